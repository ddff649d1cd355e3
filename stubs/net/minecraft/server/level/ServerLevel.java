// Stand-in for Minecraft's ServerLevel.
package net.minecraft.server.level;

import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.Main;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.biome.MobSpawnSettings.SpawnerData;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.LevelEvent;

public class ServerLevel extends Level implements ServerLevelAccessor {
    private static final int MONSTER_CAP = 20;
    public final List<Runnable> tasks = new ArrayList<>();
    public final List<SpawnerData> monsters = new ArrayList<>();
    public final Random random = new Random(0);

    public ServerLevel() { super(f_46428_, false); }
    public Entity m_8791_(UUID id) { return entities.get(id); }
    /**
     * Sends no particles and always returns 0, where Minecraft's sendParticles reports how many
     * players the particles reached.
     */
    public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) { return 0; }

    public void tick() {
        gameTime++; dayTime++;
        for (Entity e : entities()) if (!e.m_213877_()) { e.f_19797_++; e.m_8119_(); }
        List.copyOf(tasks).forEach(Runnable::run);
        spawnMonsters();
    }

    /** The monster list as PotentialSpawns leaves it for a spawn attempt at pos. */
    public List<SpawnerData> potentialSpawns(BlockPos pos) {
        LevelEvent.PotentialSpawns event = new LevelEvent.PotentialSpawns(this, MobCategory.MONSTER, pos, monsters);
        MinecraftForge.EVENT_BUS.post(event);
        return event.getSpawnerDataList();
    }

    /** One attempt a tick: near a random player, a type picked by weight, spawned where its placement rule allows. */
    void spawnMonsters() {
        List<ServerPlayer> players = players();
        // Counts every monster in the level against a fixed cap of 20 and spawns only in the level
        // whose key is f_46428_, unlike Minecraft's natural spawner, which scales its caps by
        // loaded chunks.
        if (players.isEmpty() || !m_46472_().equals(f_46428_) || entities().stream().filter(e -> e.m_6095_().getCategory() == MobCategory.MONSTER).count() >= MONSTER_CAP) return;
        ServerPlayer player = players.get(random.nextInt(players.size()));
        double angle = random.nextDouble() * Math.PI * 2, distance = 24 + random.nextInt(16);
        BlockPos pos = BlockPos.containing(player.m_20185_() + Math.cos(angle) * distance, 0, player.m_20189_() + Math.sin(angle) * distance);
        List<SpawnerData> list = potentialSpawns(pos);
        int total = list.stream().mapToInt(d -> d.m_142631_().m_146281_()).sum();
        if (total <= 0) return;
        int roll = random.nextInt(total);
        for (SpawnerData data : list) {
            if ((roll -= data.m_142631_().m_146281_()) >= 0) continue;
            if (!SpawnPlacements.checkSpawnRules(data.f_48404_, this, MobSpawnType.NATURAL, pos, new RandomSource() {})) return;
            for (int i = data.f_48405_ + random.nextInt(data.f_48406_ - data.f_48405_ + 1); i > 0; i--) {
                Entity e = data.f_48404_.m_20615_(this);
                e.m_146884_(Vec3.m_82539_(pos).m_82520_(random.nextDouble() - .5, 0, random.nextDouble() - .5));
                m_7967_(e);
                Main.log("natural spawn " + e);
            }
            return;
        }
    }
}
