// Stand-in for Minecraft's GameTestHelper.
package net.minecraft.gametest.framework;

import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;

public class GameTestHelper {
    private final ServerLevel level;
    private final BlockPos origin;
    private final List<Map.Entry<Long, Runnable>> tasks = new ArrayList<>();
    boolean done;
    Throwable error;

    GameTestHelper(ServerLevel level, BlockPos origin) { this.level = level; this.origin = origin; }
    public ServerLevel m_177100_() { return level; }
    /**
     * Only adds the origin; Minecraft also applies the test's rotation.
     */
    public BlockPos m_177449_(BlockPos pos) { return origin.offset(pos); }
    public void m_177306_(long delay, Runnable task) { tasks.add(Map.entry(level.m_46467_() + delay, task)); }
    public void m_177412_() { done = true; }
    /**
     * Throws IllegalStateException where Minecraft throws GameTestAssertException.
     */
    public void m_246336_(boolean condition, String message) { if (!condition) throw new IllegalStateException(message); }
    void tick() {
        for (Map.Entry<Long, Runnable> t : List.copyOf(tasks)) {
            if (done || error != null || t.getKey() > level.m_46467_()) continue;
            tasks.remove(t);
            try { t.getValue().run(); } catch (Throwable x) { error = x; }
        }
    }
}
