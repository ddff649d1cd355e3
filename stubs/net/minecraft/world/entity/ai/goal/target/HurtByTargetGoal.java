// Stand-in for Minecraft's HurtByTargetGoal.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.PathfinderMob;

public class HurtByTargetGoal extends TargetGoal {
    private int seen;
    /**
     * The classes are dropped; Minecraft skips attackers of those types.
     */
    public HurtByTargetGoal(PathfinderMob mob, Class<?>... ignore) { super(mob); }
    public boolean m_8036_() { return mob.lastHurtByMob != null && mob.lastHurtByMobTime != seen && attackable(mob.lastHurtByMob); }
    @Override public void m_8056_() { mob.m_6710_(mob.lastHurtByMob); seen = mob.lastHurtByMobTime; }
}
