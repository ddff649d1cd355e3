// Stand-in for Forge's LevelEvent and its PotentialSpawns.
package net.minecraftforge.event.level;

import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.biome.MobSpawnSettings.SpawnerData;
import net.minecraftforge.eventbus.api.Event;

public class LevelEvent extends Event {
    private final LevelAccessor level;
    public LevelEvent(LevelAccessor level) { this.level = level; }
    public LevelAccessor getLevel() { return level; }

    public static class PotentialSpawns extends LevelEvent {
        private final MobCategory category;
        private final List<SpawnerData> list;
        /**
         * pos is dropped; Forge's event keeps it.
         */
        public PotentialSpawns(LevelAccessor level, MobCategory category, BlockPos pos, List<SpawnerData> list) { super(level); this.category = category; this.list = new ArrayList<>(list); }
        public MobCategory getMobCategory() { return category; }
        public List<SpawnerData> getSpawnerDataList() { return Collections.unmodifiableList(list); }
        public void addSpawnerData(SpawnerData data) { list.add(data); }
        public boolean removeSpawnerData(SpawnerData data) { return list.remove(data); }
    }
}
