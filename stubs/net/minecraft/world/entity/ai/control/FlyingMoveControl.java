// Stand-in for Minecraft's FlyingMoveControl.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

public class FlyingMoveControl extends MoveControl {
    /**
     * maxTurn and hoversInPlace are ignored; Minecraft uses both.
     */
    public FlyingMoveControl(Mob mob, int maxTurn, boolean hoversInPlace) { super(mob); }
    @Override public void tick() {
        if (wanted == null) return;
        Vec3 d = wanted.m_82546_(mob.m_20182_());
        mob.m_20256_(d.m_82541_().m_82490_(Math.min(Math.sqrt(d.m_82556_()), mob.attribute(Attributes.f_22280_) * speed)));
        wanted = null;
    }
}
