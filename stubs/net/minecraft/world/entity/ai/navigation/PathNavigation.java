// Stand-in for Minecraft's PathNavigation: no paths; it steers straight at the followed entity.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;

public class PathNavigation {
    protected final Mob mob;
    private Entity target;
    private double speed;
    public PathNavigation(Mob mob, Level level) { this.mob = mob; }
    /**
     * Always reports success; Minecraft returns false when no path is found.
     */
    public boolean m_5624_(Entity target, double speed) { this.target = target; this.speed = speed; return true; }
    public void m_26573_() { target = null; }
    public void tick() {
        if (target != null && (target.m_213877_() || mob.m_20280_(target) < 1)) target = null;
        if (target != null) mob.m_21566_().m_6849_(target.m_20185_(), target.m_20186_(), target.m_20189_(), speed);
    }
}
