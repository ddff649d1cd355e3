// Stand-in for Minecraft's TamableAnimal.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public abstract class TamableAnimal extends PathfinderMob {
    private UUID owner;
    protected TamableAnimal(EntityType<? extends TamableAnimal> type, Level level) { super(type, level); }
    public void m_21816_(UUID owner) { this.owner = owner; }
    /**
     * Finds any living entity, on a server level only; Minecraft looks up only players, on either
     * side.
     */
    public LivingEntity m_269323_() { return owner != null && m_9236_() instanceof ServerLevel s && s.m_8791_(owner) instanceof LivingEntity l ? l : null; }
}
