/*
 * Mod entry point that registers one monster entity type and one spawn egg per Kind, plus a shared
 * effect entity, a creative tab and a common config. Static initialisers fill the deferred
 * registers and the MOBS and EGGS maps when the class loads, before the constructor runs. The
 * constructor then attaches those registers and the attribute and spawn placement listeners to the
 * mod event bus. It also puts NativeSkills and NightSpawns on the Forge event bus and registers
 * the config. Entity types are only resolved through RegistryObject suppliers, so nothing calls
 * get() until registration events fire.
 */
package dev.ralratec;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod(Menagerie.ID)
public class Menagerie {
    public static final String ID = "ralratec";

    public static ResourceLocation id(String path) {
        return new ResourceLocation(ID, path);
    }

    public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, ID);
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, ID);
    public static final DeferredRegister<CreativeModeTab> TABS = DeferredRegister.create(Registries.f_279569_, ID);

    /**
     * EnumMap iterates in Kind declaration order, which fixes the order of attribute registration,
     * placement registration and creative tab entries.
     */
    public static final Map<Kind, RegistryObject<EntityType<CurseEntity>>> MOBS = new EnumMap<>(Kind.class);

    public static final Map<Kind, RegistryObject<Item>> EGGS = new EnumMap<>(Kind.class);

    public static final RegistryObject<EntityType<CurseEffect>> EFFECT = ENTITIES.register("curse_effect", () ->
            EntityType.Builder.<CurseEffect>m_20704_(CurseEffect::new, MobCategory.MISC)
                    .m_20699_(0.4f, 0.4f).m_20702_(12)
                    .m_20717_(1).m_20712_(ID + ":curse_effect"));

    /**
     * The config static block comes before the registration block, so NATURAL already exists when
     * the placement predicates that read it are built.
     */
    public static final ForgeConfigSpec CONFIG;
    public static final ForgeConfigSpec.BooleanValue NATURAL;
    public static final ForgeConfigSpec.BooleanValue NIGHT_BOOST;
    static {
        ForgeConfigSpec.Builder b = new ForgeConfigSpec.Builder();
        NATURAL = b.comment("Allow natural curse spawns. Bosses are spawn-egg/summon encounters only.").define("naturalSpawns", true);
        NIGHT_BOOST = b.comment("Give regular Menagerie and native Cursed Fate curses 50% more relative spawn weight at night in the Overworld. Normal caps and placement rules still apply.").define("nightCurseSpawnBoost", true);
        CONFIG = b.build();
    }

    static {
        for (Kind kind : Kind.values()) {
            // Each kind is registered under its id(), and the lambda captures kind so every
            // factory builds a CurseEntity of that kind.
            MOBS.put(kind, ENTITIES.register(kind.id(), () -> {
                EntityType.Builder<CurseEntity> builder = EntityType.Builder.<CurseEntity>m_20704_(
                                (t, l) -> new CurseEntity(t, l, kind), MobCategory.MONSTER)
                        .m_20699_(kind.width, kind.height).m_20702_(12);
                // Every curse type gets the same value 2 here, and only Jogo's builder also gets
                // the m_20719_ call.
                builder.m_20717_(2);
                if (kind == Kind.JOGO) {
                    builder.m_20719_();
                }
                return builder.m_20712_(ID + ":" + kind.id());
            }));
            // The egg is given the MOBS RegistryObject rather than a built type, so the egg can be
            // created before the entity type is resolved.
            EGGS.put(kind, ITEMS.register(kind.id() + "_spawn_egg", () ->
                    new ForgeSpawnEggItem(MOBS.get(kind), kind.egg, kind.spot, new Item.Properties())));
        }
        // Jogo's egg is the tab icon, and the tab lists all eggs in Kind order.
        TABS.register("curses", () -> CreativeModeTab.builder()
                .m_257941_(Component.m_237115_("itemGroup." + ID))
                .m_257737_(() -> new ItemStack(EGGS.get(Kind.JOGO).get()))
                .m_257501_((parameters, output) -> EGGS.values().forEach(e -> output.m_246326_(e.get())))
                .m_257652_());
    }

    public Menagerie() {
        MinecraftForge.EVENT_BUS.register(NativeSkills.class);
        MinecraftForge.EVENT_BUS.register(NightSpawns.class);
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        ENTITIES.register(bus);
        ITEMS.register(bus);
        TABS.register(bus);
        bus.addListener(this::attributes);
        bus.addListener(this::placements);
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, CONFIG);
    }

    /**
     * Each type gets the attribute set CurseEntity.attributes builds for its kind, without which
     * the types would have no registered attributes.
     */
    private void attributes(EntityAttributeCreationEvent event) {
        MOBS.forEach((kind, supplier) ->
                event.put(supplier.get(), CurseEntity.attributes(kind).m_22265_()));
    }

    /**
     * REPLACE overrides any existing placement for these types. The predicate reads NATURAL at
     * each spawn check, so bosses never pass and regular kinds must also pass the standard monster
     * spawn rule.
     */
    private void placements(SpawnPlacementRegisterEvent event) {
        MOBS.forEach((kind, supplier) -> event.register(supplier.get(), SpawnPlacements.Type.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                (type, level, reason, pos, random) ->
                        NATURAL.get() && !kind.boss() && Monster.m_219013_(
                                type, level, reason, pos, random),
                SpawnPlacementRegisterEvent.Operation.REPLACE));
    }
}
