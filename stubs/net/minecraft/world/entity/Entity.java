// Stand-in for Minecraft's Entity.
package net.minecraft.world.entity;

import java.util.*;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.*;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.*;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;

public abstract class Entity implements ICapabilityProvider {
    private final EntityType<?> type;
    private final Level level;
    private final List<ICapabilityProvider> caps;
    private final List<Runnable> capListeners;
    private Vec3 position = Vec3.f_82478_, motion = Vec3.f_82478_;
    private float yRot, xRot;
    private UUID uuid = UUID.randomUUID();
    private boolean removed, noGravity;
    private CompoundTag persistentData = new CompoundTag();
    protected final SynchedEntityData f_19804_ = new SynchedEntityData();
    public boolean f_19794_, f_19864_, onGround;
    public int f_19797_, f_19802_, fireTicks;

    public Entity(EntityType<?> type, Level level) {
        this.type = type; this.level = level;
        m_8097_();
        AttachCapabilitiesEvent<Entity> event = new AttachCapabilitiesEvent<>(Entity.class, this);
        MinecraftForge.EVENT_BUS.post(event);
        caps = new ArrayList<>(event.caps.values()); capListeners = event.listeners;
    }
    protected abstract void m_8097_();
    protected abstract void m_7378_(CompoundTag tag);
    protected abstract void m_7380_(CompoundTag tag);

    public Level m_9236_() { return level; }
    public EntityType<?> m_6095_() { return type; }
    public UUID m_20148_() { return uuid; }
    public String m_20149_() { return uuid.toString(); }
    public Vec3 m_20182_() { return position; }
    public final void m_146884_(Vec3 pos) { position = pos; }
    public BlockPos m_20183_() { return BlockPos.containing(position.f_82479_, position.f_82480_, position.f_82481_); }
    public double m_20185_() { return position.f_82479_; }
    public double m_20186_() { return position.f_82480_; }
    public double m_20189_() { return position.f_82481_; }
    public Vec3 m_20184_() { return motion; }
    public void m_20256_(Vec3 motion) { this.motion = motion; }
    public void m_5997_(double x, double y, double z) { motion = motion.m_82520_(x, y, z); }
    public float m_20205_() { return type.getWidth(); }
    public float m_20206_() { return type.getHeight(); }
    public final AABB m_20191_() { double w = m_20205_() / 2; return new AABB(m_20185_() - w, m_20186_(), m_20189_() - w, m_20185_() + w, m_20186_() + m_20206_(), m_20189_() + w); }
    public final Vec3 m_146892_() { return position.m_82520_(0, m_20206_() * .85, 0); }
    public float m_20270_(Entity o) { return (float) Math.sqrt(m_20280_(o)); }
    public double m_20280_(Entity o) { return position.m_82557_(o.position); }
    public double m_20275_(double x, double y, double z) { return position.m_82557_(new Vec3(x, y, z)); }
    public float m_146908_() { return yRot; }
    public void m_146922_(float yRot) { this.yRot = yRot; }
    public void m_146926_(float xRot) { this.xRot = xRot; }
    public void m_7618_(EntityAnchorArgument.Anchor anchor, Vec3 at) {
        Vec3 d = at.m_82546_(anchor == EntityAnchorArgument.Anchor.EYES ? m_146892_() : position);
        m_146926_((float) -Math.toDegrees(Math.atan2(d.f_82480_, d.m_165924_()))); m_146922_((float) Math.toDegrees(Math.atan2(d.f_82481_, d.f_82479_)) - 90);
    }
    public boolean m_20068_() { return noGravity; }
    public void m_20242_(boolean noGravity) { this.noGravity = noGravity; }
    public void m_20254_(int seconds) { fireTicks = Math.max(fireTicks, seconds * 20); }
    public boolean m_6084_() { return !removed; }
    public boolean m_213877_() { return removed; }
    public boolean m_5833_() { return false; }
    /**
     * Always false, ignoring the scoreboard teams that Minecraft's check compares.
     */
    public boolean m_7307_(Entity other) { return false; }
    public boolean m_6469_(DamageSource source, float amount) { return false; }
    public boolean m_142535_(float distance, float multiplier, DamageSource source) { return false; }
    public SoundSource m_5720_() { return SoundSource.NEUTRAL; }
    public Packet<ClientGamePacketListener> m_5654_() { return null; }
    public void m_6457_(ServerPlayer player) {}
    public void m_6452_(ServerPlayer player) {}
    /**
     * Always true, where Minecraft's returns false for passengers and for entities removed with a
     * reason that does not save.
     */
    public boolean m_142391_() { return true; }
    public void m_146870_() { if (removed) return; removed = true; capListeners.forEach(Runnable::run); level.removeEntity(this); }
    /**
     * Only counts fire down; Minecraft's base tick also burns the entity and handles water, lava,
     * portals and other state.
     */
    public void m_8119_() { if (fireTicks > 0) fireTicks--; }
    public CompoundTag getPersistentData() { return persistentData; }
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        for (ICapabilityProvider p : caps) { LazyOptional<T> o = p.getCapability(cap, side); if (o.isPresent()) return o; }
        return LazyOptional.empty();
    }
    /**
     * Writes only position, motion, UUID, ForgeData and the subclass data, where Minecraft also
     * saves rotation, fire, air, the on-ground flag and more.
     */
    public CompoundTag m_20240_(CompoundTag tag) {
        tag.put("Pos", new double[]{m_20185_(), m_20186_(), m_20189_()}); tag.put("Motion", new double[]{motion.f_82479_, motion.f_82480_, motion.f_82481_});
        tag.m_128362_("UUID", uuid); tag.put("ForgeData", persistentData.copy()); m_7380_(tag); return tag;
    }
    public void m_20258_(CompoundTag tag) {
        double[] p = (double[]) tag.get("Pos"), m = (double[]) tag.get("Motion");
        position = new Vec3(p[0], p[1], p[2]); motion = new Vec3(m[0], m[1], m[2]); uuid = tag.getUUID("UUID"); persistentData = tag.getCompound("ForgeData"); m_7378_(tag);
    }
    @Override public String toString() { return type + " " + uuid; }
}
