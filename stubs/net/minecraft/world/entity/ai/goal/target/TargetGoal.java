// Stand-in for Minecraft's TargetGoal.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;

public abstract class TargetGoal extends Goal {
    protected final Mob mob;
    protected TargetGoal(Mob mob) { this.mob = mob; m_7021_(EnumSet.of(Flag.TARGET)); }
    protected boolean attackable(LivingEntity t) {
        double range = mob.attribute(Attributes.f_22277_);
        // There is no line-of-sight, team or unseen-target check, which Minecraft's TargetGoal
        // makes.
        return t != mob && t.m_6084_() && t.m_9236_() == mob.m_9236_() && mob.m_20280_(t) <= range * range && !(t instanceof Player p && (p.m_7500_() || p.m_5833_()));
    }
    @Override public boolean m_8045_() { return mob.m_5448_() != null && attackable(mob.m_5448_()); }
    @Override public void m_8041_() { mob.m_6710_(null); }
}
