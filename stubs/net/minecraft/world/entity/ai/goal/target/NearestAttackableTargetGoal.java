// Stand-in for Minecraft's NearestAttackableTargetGoal.
package net.minecraft.world.entity.ai.goal.target;

import java.util.Comparator;
import java.util.function.Predicate;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends TargetGoal {
    private final Class<T> type;
    private final boolean mustSee;
    private final Predicate<LivingEntity> filter;
    private LivingEntity found;
    public NearestAttackableTargetGoal(Mob mob, Class<T> type, boolean mustSee) { this(mob, type, 10, mustSee, false, null); }
    /**
     * interval and mustReach are ignored, so the search runs every tick with no reach check,
     * unlike Minecraft.
     */
    public NearestAttackableTargetGoal(Mob mob, Class<T> type, int interval, boolean mustSee, boolean mustReach, Predicate<LivingEntity> filter) { super(mob); this.type = type; this.mustSee = mustSee; this.filter = filter; }
    public boolean m_8036_() {
        found = mob.m_9236_().m_6443_(type, mob.m_20191_().m_82400_(mob.attribute(Attributes.f_22277_)), e -> attackable(e) && (filter == null || filter.test(e)) && (!mustSee || mob.m_142582_(e)))
                .stream().min(Comparator.comparingDouble(mob::m_20280_)).orElse(null);
        return found != null;
    }
    @Override public void m_8056_() { mob.m_6710_(found); }
}
