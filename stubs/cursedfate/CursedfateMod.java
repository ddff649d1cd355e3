// Stand-in for the Cursed Fate mod.
package cursedfate;

import cursedfate.init.CursedfateModEntities;

import net.minecraft.core.particles.*;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.monster.Monster;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.*;
import net.minecraftforge.registries.*;

public class CursedfateMod {
    public static final String MODID = "cursedfate";
    static final DeferredRegister<MobEffect> EFFECTS = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, MODID);
    static final DeferredRegister<ParticleType<?>> PARTICLES = DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, MODID);
    static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, MODID);
    static {
        for (String id : new String[]{"unlimited_void_effect", "ability_disable", "movement_stun"}) EFFECTS.register(id, () -> new MobEffect(MODID + ":" + id));
        for (String id : new String[]{"melee", "melees"}) PARTICLES.register(id, SimpleParticleType::new);
        SOUNDS.register("jogodomainstart", () -> new SoundEvent(new ResourceLocation(MODID, "jogodomainstart")));
    }

    public static void init(IEventBus bus) {
        for (String id : new String[]{"innate", "normal_damage"}) ForgeRegistry.of(Registries.f_268580_).register(new ResourceLocation(MODID, id), new DamageType(id));
        EFFECTS.register(bus); PARTICLES.register(bus); SOUNDS.register(bus); CursedfateModEntities.REGISTRY.register(bus);
        bus.register(CursedfateMod.class);
    }

    @SubscribeEvent
    public static void attributes(EntityAttributeCreationEvent event) {
        event.put(CursedfateModEntities.MAXIMUM_METEOR.get(), Monster.m_33035_().m_22265_());
        event.put(CursedfateModEntities.DOMAIN_EXPANSION_ENTITY.get(), Monster.m_33035_().m_22265_());
        event.put(CursedfateModEntities.DOMAIN_CLASHING_ENTITY.get(), Monster.m_33035_().m_22265_());
        event.put(CursedfateModEntities.YUJI_ITADORI.get(), Monster.m_33035_().m_22265_());
    }
}
