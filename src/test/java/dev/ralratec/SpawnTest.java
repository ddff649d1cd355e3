/*
 * Checks natural curse spawning at night in the booted level. It covers which kinds sit in
 * level.monsters and at what weight, their placement rules, the naturalSpawns and
 * nightCurseSpawnBoost config switches, and how potentialSpawns raises weights after dark.
 */
package dev.ralratec;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.biome.MobSpawnSettings.SpawnerData;
import org.junit.jupiter.api.Test;

class SpawnTest extends WorldTest {
    @Test void cursesSpawnAtNightAtTheirWeightsButNeverBossesNorWhenSwitchedOff() throws Exception {
        // With day time at 0, 50 ticks bring no natural spawn at all.
        assertFalse(run("player p1 0 0 0", "gamemode creative p1", "tick 50").contains("natural spawn"));
        String out = run("time set night", "tick 100");
        assertTrue(out.contains("natural spawn ralratec:") && out.contains("natural spawn minecraft:zombie"));
        for (Kind kind : Kind.values()) {
            EntityType<CurseEntity> type = Menagerie.MOBS.get(kind).get();
            // Each non-boss kind appears once in level.monsters at its own weight. Bosses appear
            // zero times and fail checkSpawnRules.
            assertEquals(kind.boss() ? 0 : 1, level.monsters.stream().filter(d -> d.f_48404_ == type && d.m_142631_().m_146281_() == kind.weight).count());
            assertEquals(!kind.boss(), SpawnPlacements.checkSpawnRules(type, level, MobSpawnType.NATURAL, new BlockPos(0, 0, 0), null));
        }
        // config keeps only this line; clear is called by hand to wipe entities, time and log in
        // the middle of the test.
        config("naturalSpawns = false");
        clear();
        out = run("player p1 0 0 0", "gamemode creative p1", "time set night", "tick 100");
        assertTrue(out.contains("natural spawn minecraft:zombie") && !out.contains("natural spawn ralratec:"));
    }

    @Test void nightBoostTriplesCursesAndDoublesTheRestAtNightOnly() throws Exception {
        BlockPos pos = new BlockPos(0, 0, 0);
        // At dayTime 0 the list equals level.monsters; 13000 counts as night here.
        assertEquals(level.monsters, level.potentialSpawns(pos));
        level.dayTime = 13000;
        List<SpawnerData> night = level.potentialSpawns(pos);
        for (int i = 0; i < night.size(); i++) {
            SpawnerData old = level.monsters.get(i), boosted = night.get(i);
            assertSame(old.f_48404_, boosted.f_48404_);
            // Zombie weight doubles and curse weights triple.
            assertEquals(old.m_142631_().m_146281_() * (old.f_48404_ == EntityType.ZOMBIE ? 2 : 3), boosted.m_142631_().m_146281_());
            // A second call hands back the very same boosted SpawnerData, so the night list is
            // kept, not rebuilt.
            assertSame(boosted, level.potentialSpawns(pos).get(i));
        }
        config("nightCurseSpawnBoost = false");
        // With the boost switched off, the plain list returns even at night.
        assertEquals(level.monsters, level.potentialSpawns(pos));
    }
}
