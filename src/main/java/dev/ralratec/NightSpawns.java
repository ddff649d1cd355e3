/*
 * Rescales monster spawn weights in server levels when the night boost applies. Each entry is
 * replaced by a copy with its weight tripled for curses and doubled otherwise, and replacement
 * reuses copies through a weak cache.
 */
package dev.ralratec;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.MobSpawnSettings.SpawnerData;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.registries.ForgeRegistries;

/** At night in the overworld, rescales monster spawn weights so curses gain 50% relative to other monsters. */
public final class NightSpawns {
    /**
     * Keys are the original entries; slot 0 holds the doubled copy and slot 1 the tripled one.
     * Weak keys let an entry drop out once nothing else refers to the original.
     */
    private static final Map<SpawnerData, SpawnerData[]> CACHE = new WeakHashMap<>();

    private static synchronized SpawnerData replacement(SpawnerData old, boolean curse) {
        SpawnerData[] pair = CACHE.computeIfAbsent(old, ignored -> new SpawnerData[2]);
        int index = curse ? 1 : 0;
        if (pair[index] == null) pair[index] = new SpawnerData(old.f_48404_,
                NightSpawnRules.weight(old.m_142631_().m_146281_(), curse), old.f_48405_, old.f_48406_);
        return pair[index];
    }

    @SubscribeEvent
    public static void potential(LevelEvent.PotentialSpawns event) {
        if (!(event.getLevel() instanceof ServerLevel level) || !NightSpawnRules.active(Menagerie.NIGHT_BOOST.get(),
                level.m_46472_().equals(Level.f_46428_),
                level.m_46462_(), event.getMobCategory() == MobCategory.MONSTER)) return;
        // The loop below iterates this copy while the event's own list changes through
        // removeSpawnerData and addSpawnerData.
        List<SpawnerData> mutable = new ArrayList<>(event.getSpawnerDataList());
        boolean[] desired = new boolean[mutable.size()];
        boolean any = false;
        long total = 0;
        for (int i = 0; i < mutable.size(); i++) {
            SpawnerData data = mutable.get(i);
            var key = ForgeRegistries.ENTITY_TYPES.getKey(data.f_48404_);
            desired[i] = key != null && NightSpawnRules.curse(key.m_135827_(), key.m_135815_());
            any |= desired[i];
            // The rescaled weights must still fit in an int.
            total += (long) data.m_142631_().m_146281_() * (desired[i] ? 3 : 2);
        }
        // With no curse present, doubling every weight changes no proportion, so nothing is
        // replaced. A sum that fits in an int also keeps weight from throwing. For example, a
        // zombie at 100 and a curse at 100 become 200 and 300.
        if (!any || total > Integer.MAX_VALUE) return;
        for (int i = 0; i < mutable.size(); i++) {
            SpawnerData old = mutable.get(i);
            event.removeSpawnerData(old);
            event.addSpawnerData(replacement(old, desired[i]));
        }
    }
}
