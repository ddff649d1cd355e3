/*
 * Shared base for the world tests. It boots one level per test class and sends standard output
 * into LOG, so commands and the game's reports can be asserted as text. Before each test it wipes
 * entities, day time and log. Helpers run commands, tick the level, add entities by id or Kind,
 * and reload the COMMON config from a new file.
 */
package dev.ralratec;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.Main;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;

/** Starts the stand-in game once a test class, as its start does, and keeps its log. */
abstract class WorldTest {
    /**
     * Read by boot; RenderTest sets it to CLIENT before calling boot.
     */
    static Dist side = Dist.DEDICATED_SERVER;
    static final ByteArrayOutputStream LOG = new ByteArrayOutputStream();
    static ServerLevel level;

    @BeforeAll static void boot() throws Exception {
        // Redirects System.out for the rest of the JVM run, so all later prints land in LOG
        // instead of the console.
        System.setOut(new PrintStream(LOG, true));
        // The game runs with target as its directory.
        level = Main.boot(side, Path.of("target"));
    }
    /**
     * Entities are removed one by one rather than the level rebuilt, since boot runs once per
     * class. dayTime goes back to 0, so every test starts by day.
     */
    @BeforeEach void clear() { level.entities().forEach(Entity::m_146870_); level.dayTime = 0; LOG.reset(); }

    static String log() { return LOG.toString(); }
    /** Loads the COMMON config again from a config file holding these lines. */
    static void config(String lines) throws Exception {
        // A new temp directory on each call means only the lines given reach the loader.
        Path dir = Files.createTempDirectory("game");
        Files.createDirectories(dir.resolve("config"));
        Files.writeString(dir.resolve("config/ralratec-common.toml"), lines);
        Main.loadConfigs(dir);
    }
    /**
     * Commands run in order. The return is the whole log since the last reset, including output
     * from earlier calls.
     */
    static String run(String... commands) { for (String c : commands) Main.run(c); return log(); }
    static void tick(int n) { for (int i = 0; i < n; i++) level.tick(); }
    /**
     * The cast to T is unchecked. A wrong T fails with ClassCastException where the caller uses
     * the result.
     */
    @SuppressWarnings("unchecked") static <T extends Entity> T add(String type, double x, double y, double z) {
        Entity e = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(type)).m_20615_(level);
        e.m_146884_(new Vec3(x, y, z));
        level.m_7967_(e);
        return (T) e;
    }
    /** The entities of this type in the level. */
    static <T> List<T> all(Class<T> type) { return level.entities().stream().filter(type::isInstance).map(type::cast).toList(); }
    static CurseEntity add(Kind kind, double x, double y, double z) { return add("ralratec:" + kind.id(), x, y, z); }
    /**
     * Returns the same mob after m_21557_(true), so it can wrap add calls inline.
     */
    static <T extends Mob> T still(T mob) { mob.m_21557_(true); return mob; }
    /**
     * Golems stand at y 0 and always pass through still.
     */
    static IronGolem golem(double x, double z) { return still(add("minecraft:iron_golem", x, 0, z)); }
}
