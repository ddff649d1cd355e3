// Stand-in for Minecraft's MoveControl.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

public class MoveControl {
    protected final Mob mob;
    protected Vec3 wanted;
    protected double speed;
    public MoveControl(Mob mob) { this.mob = mob; }
    public void m_6849_(double x, double y, double z, double speed) { wanted = new Vec3(x, y, z); this.speed = speed; }
    public void tick() {
        if (wanted == null) return;
        Vec3 d = wanted.m_82546_(mob.m_20182_()).m_82542_(1, 0, 1);
        // Sets horizontal velocity directly; Minecraft instead turns the mob and sets its movement
        // speed.
        if (d.m_82556_() > 1e-4) { Vec3 v = d.m_82541_().m_82490_(Math.min(d.m_165924_(), mob.attribute(Attributes.f_22279_) * speed)); mob.m_20256_(new Vec3(v.f_82479_, mob.m_20184_().f_82480_, v.f_82481_)); }
        wanted = null;
    }
}
