// Stand-in for the game's start (the server; with "client" the client): loads the mods as Forge does, makes the overworld, runs console commands.
package net.minecraft.server;

import java.io.*;
import java.net.URL;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import com.google.gson.*;
import com.mojang.blaze3d.vertex.PoseStack;

import cursedfate.CursedfateMod;
import dev.disastertides.TideEntity;

import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.core.registries.Registries;
import net.minecraft.gametest.framework.GameTestRunner;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.*;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.biome.MobSpawnSettings.SpawnerData;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.*;
import net.minecraftforge.event.entity.*;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.gametest.GameTestHolder;
import net.minecraftforge.registries.*;

public class Main {
    public static ServerLevel level;
    public static Dist dist;
    public static final Map<EntityType<?>, EntityRenderer<Entity>> RENDERERS = new LinkedHashMap<>();
    private static final List<Path> ROOTS = new ArrayList<>();

    public static void main(String[] args) throws Exception {
        boot(args.length > 0 && args[0].equals("client") ? Dist.CLIENT : Dist.DEDICATED_SERVER, Path.of("."));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) run(line);
    }

    public static void log(String line) { System.out.println((level == null ? "" : "[" + level.m_46467_() + "] ") + line); }

    /** Loads the mods, runs the registry phase, reads the configs from dir/config, makes the overworld. */
    @SuppressWarnings("unchecked")
    public static ServerLevel boot(Dist side, Path dir) throws Exception {
        dist = side;
        IEventBus modBus = new EventBus();
        CursedfateMod.init(modBus);
        TideEntity.init(modBus);
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        for (URL url : Collections.list(loader.getResources("META-INF/mods.toml"))) {
            Path root = Path.of(url.toURI()).getParent().getParent();
            ROOTS.add(root);
            List<Class<?>> classes = new ArrayList<>();
            try (Stream<Path> files = Files.walk(root)) {
                for (Path f : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator)
                    classes.add(Class.forName(root.relativize(f).toString().replaceAll("\\.class$", "").replace(File.separatorChar, '.'), false, loader));
            }
            Config toml;
            try (InputStream in = url.openStream()) { toml = new TomlParser().parse(in); }
            for (Config mod : toml.<List<Config>>get("mods")) {
                String id = mod.get("modId");
                ModLoadingContext.modId = id;
                FMLJavaModLoadingContext.modBus = modBus;
                for (Class<?> c : classes) if (c.isAnnotationPresent(Mod.class) && c.getAnnotation(Mod.class).value().equals(id)) c.getConstructor().newInstance();
                for (Class<?> c : classes) {
                    Mod.EventBusSubscriber s = c.getAnnotation(Mod.EventBusSubscriber.class);
                    if (s != null && s.modid().equals(id) && Arrays.asList(s.value()).contains(side)) (s.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
                    if (c.isAnnotationPresent(GameTestHolder.class) && c.getAnnotation(GameTestHolder.class).value().equals(id)) GameTestRunner.HOLDERS.add(c);
                }
            }
        }
        ForgeRegistry<DamageType> damageTypes = ForgeRegistry.of(Registries.f_268580_);
        // Only these three damage types exist in this registry; Minecraft registers every vanilla
        // type, such as fall and drown.
        for (String id : new String[]{"generic", "generic_kill", "mob_attack"}) damageTypes.register(new ResourceLocation(id), new DamageType(id));
        modBus.post(new RegisterEvent());
        modBus.post(new EntityAttributeCreationEvent());
        modBus.post(new SpawnPlacementRegisterEvent());
        loadConfigs(dir);
        if (side == Dist.CLIENT) {
            EntityRenderersEvent.RegisterRenderers event = new EntityRenderersEvent.RegisterRenderers();
            modBus.post(event);
            event.providers.forEach((type, provider) -> RENDERERS.put(type, (EntityRenderer<Entity>) provider.create(new EntityRendererProvider.Context())));
        }
        level = new ServerLevel();
        // Zombies at weight 100 are the only built-in monster spawn; Minecraft's overworld biomes
        // also list skeletons, spiders, creepers and more.
        level.monsters.add(new SpawnerData(EntityType.ZOMBIE, 100, 4, 4));
        for (Path root : ROOTS) addSpawns(root.resolve("data"));
        System.out.println("ready (" + side + ")");
        return level;
    }

    /** Reads dir/config/<modid>-common.toml; a missing file or key keeps the default. */
    public static void loadConfigs(Path dir) throws IOException {
        for (ModConfig c : ModLoadingContext.CONFIGS) {
            if (c.type != ModConfig.Type.COMMON) continue;
            Path file = dir.resolve("config").resolve(c.getFileName());
            Config read = Config.inMemory();
            // A missing file is just read as empty, whereas Forge also writes a new one holding
            // the defaults.
            if (Files.exists(file)) try (BufferedReader in = Files.newBufferedReader(file)) { read = new TomlParser().parse(in); }
            for (ForgeConfigSpec.ConfigValue<?> v : c.spec.values) v.load(read.get(v.path));
        }
    }

    /** The monsters of each data/<ns>/forge/biome_modifier/<file>.json of type forge:add_spawns. */
    private static void addSpawns(Path data) throws IOException {
        if (!Files.isDirectory(data)) return;
        try (Stream<Path> files = Files.walk(data)) {
            for (Path f : (Iterable<Path>) files.filter(f -> data.relativize(f).toString().replace(File.separatorChar, '/').matches("[^/]+/forge/biome_modifier/[^/]+\\.json"))::iterator) {
                JsonObject modifier = JsonParser.parseString(Files.readString(f)).getAsJsonObject();
                if (!modifier.get("type").getAsString().equals("forge:add_spawns")) continue;
                JsonElement spawners = modifier.get("spawners");
                for (JsonElement e : (Iterable<JsonElement>) (spawners.isJsonArray() ? spawners.getAsJsonArray() : List.of(spawners))) {
                    JsonObject s = e.getAsJsonObject();
                    EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(s.get("type").getAsString()));
                    // The modifier's biomes are ignored and only monster-category types are kept;
                    // Forge adds each spawner under its own category in the listed biomes.
                    if (type.getCategory() == MobCategory.MONSTER) level.monsters.add(new SpawnerData(type, s.get("weight").getAsInt(), s.get("minCount").getAsInt(), s.get("maxCount").getAsInt()));
                }
            }
        }
    }

    /** Runs one console command; bad input prints an error line. */
    public static void run(String line) {
        String[] a = line.trim().split("\\s+");
        if (a[0].isEmpty()) return;
        try {
            switch (a[0]) {
                case "summon" -> {
                    EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(a[1]));
                    Entity e = type == null ? null : type.m_20615_(level);
                    if (e == null) throw new IllegalArgumentException("Unknown entity type " + a[1]);
                    // Coordinates are required here, whereas Minecraft's summon defaults to the
                    // command source's position.
                    e.m_146884_(vec(a, 2));
                    level.m_7967_(e);
                }
                case "player" -> { ServerPlayer p = new ServerPlayer(level, a[1]); p.m_146884_(vec(a, 2)); level.m_7967_(p); }
                case "gamemode" -> { GameType mode = GameType.valueOf(a[1].toUpperCase(Locale.ROOT)); ((Player) entity(a[2])).gameMode = mode; log(a[2] + " is in " + mode); }
                // Only day, night and plain tick counts parse; Minecraft also takes noon, midnight
                // and unit suffixes.
                case "time" -> { check(a[1], "set"); level.dayTime = a[2].equals("day") ? 1000 : a[2].equals("night") ? 13000 : Long.parseLong(a[2]); log("time " + level.dayTime); }
                case "tick" -> { for (int i = Integer.parseInt(a[1]); i > 0; i--) level.tick(); }
                case "damage" -> ((LivingEntity) entity(a[1])).m_6469_(level.damage("generic", null, null), Float.parseFloat(a[2]));
                case "kill" -> { Entity e = entity(a[1]); if (e instanceof LivingEntity l) { l.f_19802_ = 0; l.m_6469_(level.damage("generic_kill", null, null), Float.MAX_VALUE); } else e.m_146870_(); }
                // Prints the bare tag, without the line Minecraft adds naming the entity.
                case "data" -> { check(a[1], "get"); check(a[2], "entity"); System.out.println(entity(a[3]).m_20240_(new CompoundTag())); }
                case "reload" -> reload();
                case "test" -> { check(a[1], "runall"); GameTestRunner.runAll(level); }
                case "render" -> render(vec(a, 1));
                default -> throw new IllegalArgumentException("Unknown command " + a[0]);
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            System.out.println("error: " + line.trim() + ": missing argument");
        } catch (RuntimeException e) {
            System.out.println("error: " + line.trim() + ": " + e.getMessage());
        }
    }

    private static void check(String word, String expected) { if (!word.equals(expected)) throw new IllegalArgumentException("Expected " + expected + " at " + word); }
    private static Vec3 vec(String[] a, int i) { return new Vec3(Double.parseDouble(a[i]), Double.parseDouble(a[i + 1]), Double.parseDouble(a[i + 2])); }
    private static Entity entity(String s) {
        Entity e = s.contains("-") ? level.m_8791_(UUID.fromString(s)) : level.players().stream().filter(p -> p.getScoreboardName().equals(s)).findFirst().orElse(null);
        if (e == null) throw new IllegalArgumentException("No entity " + s);
        return e;
    }

    /** As a world reload: each entity but players is saved, goes, and is loaded into a new one. */
    private static void reload() {
        // Minecraft's reload command reloads data packs instead and leaves entities in place.
        for (Entity e : level.entities()) {
            if (e instanceof Player) continue;
            CompoundTag tag = e.m_142391_() ? e.m_20240_(new CompoundTag()) : null;
            e.m_146870_();
            if (tag == null) continue;
            Entity loaded = e.m_6095_().m_20615_(level);
            loaded.m_20258_(tag);
            if (!loaded.m_213877_()) level.m_7967_(loaded);
        }
    }

    /** One frame from cam: each entity whose renderer's shouldRender passes. */
    private static void render(Vec3 cam) {
        if (dist != Dist.CLIENT) throw new IllegalStateException("render needs the client: start with the argument client");
        for (Entity e : level.entities()) {
            EntityRenderer<Entity> r = RENDERERS.get(e.m_6095_());
            if (r != null && r.m_5523_(e, new Frustum(), cam.f_82479_, cam.f_82480_, cam.f_82481_)) r.m_7392_(e, e.m_146908_(), 0, new PoseStack(), null, level.m_46462_() ? 0x400000 : 0xF00000);
        }
    }
}
