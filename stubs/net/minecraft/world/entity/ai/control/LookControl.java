// Stand-in for Minecraft's LookControl.
package net.minecraft.world.entity.ai.control;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.world.entity.*;

public class LookControl {
    private final Mob mob;
    private Entity target;
    public LookControl(Mob mob) { this.mob = mob; }
    /**
     * Ignores the yaw and pitch turn limits Minecraft applies.
     */
    public void m_24960_(Entity target, float yaw, float pitch) { this.target = target; }
    public void tick() { if (target != null) mob.m_7618_(EntityAnchorArgument.Anchor.EYES, target.m_146892_()); target = null; }
}
