// Stand-in for Minecraft's GoalSelector: a lower priority number takes shared flags over.
package net.minecraft.world.entity.ai.goal;

import java.util.*;

public class GoalSelector {
    private static final class Entry { final int priority; final Goal goal; boolean running; Entry(int p, Goal g) { priority = p; goal = g; } }
    private final List<Entry> goals = new ArrayList<>();
    public void m_25352_(int priority, Goal goal) { goals.add(new Entry(priority, goal)); goals.sort(Comparator.comparingInt(e -> e.priority)); }
    public void tick() {
        for (Entry e : goals) if (e.running && !e.goal.m_8045_()) { e.running = false; e.goal.m_8041_(); }
        for (Entry e : goals) {
            // A running goal of equal or lower number sharing a flag blocks a start;
            // interruptibility is never consulted, unlike Minecraft.
            if (e.running || goals.stream().anyMatch(o -> o.running && o.priority <= e.priority && !Collections.disjoint(o.goal.flags, e.goal.flags)) || !e.goal.m_8036_()) continue;
            for (Entry o : goals) if (o.running && !Collections.disjoint(o.goal.flags, e.goal.flags)) { o.running = false; o.goal.m_8041_(); }
            e.running = true; e.goal.m_8056_();
        }
        for (Entry e : goals) if (e.running) e.goal.m_8037_();
    }
}
