// Stand-in for Minecraft's Projectile.
package net.minecraft.world.entity.projectile;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;

public abstract class Projectile extends Entity {
    private UUID owner;
    protected Projectile(EntityType<? extends Projectile> type, Level level) { super(type, level); }
    public void setOwner(Entity owner) { this.owner = owner == null ? null : owner.m_20148_(); }
    public Entity m_19749_() { return owner != null && m_9236_() instanceof ServerLevel s ? s.m_8791_(owner) : null; }
    @Override protected void m_8097_() {}
    /**
     * Empty here, so the owner is neither saved nor loaded, unlike Minecraft.
     */
    @Override protected void m_7378_(CompoundTag tag) {}
    @Override protected void m_7380_(CompoundTag tag) {}
}
