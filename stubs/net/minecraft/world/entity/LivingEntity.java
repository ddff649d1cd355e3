// Stand-in for Minecraft's LivingEntity.
package net.minecraft.world.entity;

import java.util.*;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.Main;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public abstract class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    private final Map<MobEffect, MobEffectInstance> effects = new HashMap<>();
    private float health;
    private boolean dead;
    private int deathTime;
    public float f_20883_;
    public LivingEntity lastHurtByMob;
    public int lastHurtByMobTime;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        DefaultAttributes.getSupplier(type).values.forEach((a, v) -> attributes.put(a, new AttributeInstance(v)));
        health = m_21233_();
    }
    @Override protected void m_8097_() {}
    public AttributeInstance m_21051_(Attribute attribute) { return attributes.get(attribute); }
    public double attribute(Attribute attribute) { AttributeInstance i = attributes.get(attribute); return i == null ? attribute.defaultValue : i.getValue(); }
    public float m_21223_() { return health; }
    public final float m_21233_() { return (float) attribute(Attributes.f_22276_); }
    public void m_21153_(float health) { this.health = Math.max(0, Math.min(m_21233_(), health)); }
    @Override public boolean m_6084_() { return !m_213877_() && health > 0; }
    /**
     * Always replaces any instance of the same effect and returns true, where Minecraft's
     * addEffect checks whether the entity can be affected and merges with an existing instance.
     */
    public final boolean m_7292_(MobEffectInstance effect) { effects.put(effect.effect, effect); Main.log("effect " + effect.effect + " " + effect.duration + " on " + this); return true; }
    public boolean m_21023_(MobEffect effect) { return effects.containsKey(effect); }
    public boolean m_6040_() { return false; }
    public boolean m_142582_(Entity other) {
        return other.m_9236_() == m_9236_() && m_9236_().m_45547_(new ClipContext(m_146892_(), other.m_146892_(), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this)).m_6662_() == HitResult.Type.MISS;
    }
    /**
     * Refuses any hit while f_19802_ is above 10, where Minecraft still applies the excess of a
     * stronger hit; only LivingHurtEvent is posted, with no attack or damage event, armor or
     * knockback.
     */
    @Override public boolean m_6469_(DamageSource source, float amount) {
        if (m_9236_().f_46443_ || m_213877_() || health <= 0 || f_19802_ > 10) return false;
        String by = (source.m_7639_() == null ? "" : " by " + source.m_7639_()) + " " + source.m_19385_();
        LivingHurtEvent event = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(event)) { Main.log("hurt cancelled " + this + by); return false; }
        m_21153_(health - event.getAmount()); f_19802_ = 20;
        if (source.m_7639_() instanceof LivingEntity attacker) { lastHurtByMob = attacker; lastHurtByMobTime = f_19797_ + 1; }
        Main.log("hurt " + this + by + " " + event.getAmount() + " health " + health);
        if (health <= 0) m_6667_(source);
        return true;
    }
    /**
     * Only marks and logs the death; Minecraft's die also posts Forge's LivingDeathEvent and drops
     * loot.
     */
    public void m_6667_(DamageSource source) { if (!dead) { dead = true; Main.log("death " + this + " by " + source.m_19385_()); } }
    @Override public void m_8119_() {
        super.m_8119_();
        if (f_19802_ > 0) f_19802_--;
        effects.values().removeIf(e -> --e.duration <= 0);
        if (health <= 0) { if (++deathTime >= 20) m_146870_(); return; }
        if (this instanceof Mob mob && mob.isNoAi()) return;
        aiStep();
        Vec3 m = m_20184_();
        if (!m_20068_() && !f_19794_) m = m.m_82520_(0, -.08, 0);
        Vec3 p = m_20182_().m_82549_(m);
        // Treats y 0 as the only ground and checks no block collisions, unlike Minecraft's
        // movement.
        onGround = p.f_82480_ <= 0;
        if (onGround) { p = new Vec3(p.f_82479_, 0, p.f_82481_); m = new Vec3(m.f_82479_, 0, m.f_82481_); }
        m_146884_(p);
        double friction = onGround ? .546 : .91;
        m_20256_(m.m_82542_(friction, .98, friction));
    }
    protected void aiStep() {}
    @Override protected void m_7380_(CompoundTag tag) {
        tag.put("Health", health);
        CompoundTag a = new CompoundTag(); attributes.forEach((k, v) -> a.m_128347_(k.name, v.getValue())); tag.put("Attributes", a);
    }
    @Override protected void m_7378_(CompoundTag tag) {
        tag.getCompound("Attributes").values().forEach((k, v) -> { AttributeInstance i = attributes.get(Attribute.BY_NAME.get(k)); if (i != null) i.m_22100_(((Number) v).doubleValue()); });
        if (tag.contains("Health")) m_21153_(((Number) tag.get("Health")).floatValue());
    }
}
