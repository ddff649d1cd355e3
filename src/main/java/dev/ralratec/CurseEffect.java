/*
 * Runs short-lived curse projectiles, traps and auras whose behaviour is chosen by a synced kind
 * number. A caster spawns one through launch, which fixes its owner, target, kind, birth time and
 * lifetime. Each server tick then takes one of three branches: a riptide follows its caster, a
 * stationary kind arms after a delay and then damages or pulls at set intervals, and every other
 * kind is a swept projectile that may home, pierce or burst. Hits pass through a per-victim
 * cooldown map, and damage is scaled by CombatRules.falloff.
 */
package dev.ralratec;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

/** Lightweight projectile or trap whose behaviour is chosen by its synced kind. */
public class CurseEffect extends Entity implements GeoEntity {
    /**
     * Kind ids index NAMES, so the two lists must stay in the same order.
     */
    public static final int EMBER=0, MOLTEN=1, PILLAR=2, FLAME_JET=3, METEOR=4, LANCE=5, RIPTIDE=6, WAVE=7, VORTEX=8,
            CATACLYSM=9, FISH=10, MIASMA=11, SHOCK=12, CURSE_BOLT=13, SLASH=14, GRAVE=15, SWARM=16, GRAVITY=17;
    public static final String[] NAMES = {"ember", "molten", "pillar", "flame_jet", "meteor", "lance", "riptide", "wave",
            "vortex", "cataclysm", "fish", "miasma", "shock", "curse_bolt", "slash", "grave", "swarm", "gravity"};
    /**
     * Kind and birth tick are synced so the client can pick the asset and work out the age as
     * well.
     */
    private static final EntityDataAccessor<Integer> KIND = SynchedEntityData.m_135353_(CurseEffect.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Long> BORN = SynchedEntityData.m_135353_(CurseEffect.class, EntityDataSerializers.f_244073_);
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * The hits map keys victims by UUID and stores the age of their last hit; it is not written to
     * save data.
     */
    private UUID owner, target; private int life; private final Map<UUID, Integer> hits = new HashMap<>();

    public CurseEffect(EntityType<? extends CurseEffect> type, Level level) { super(type, level); this.f_19794_ = true; }
    @Override protected void m_8097_() { f_19804_.m_135372_(KIND, 0); f_19804_.m_135372_(BORN, 0L); }
    public int kind() { return this.f_19804_.m_135370_(KIND); }
    /**
     * Age is the world's game time minus the birth tick, so it advances even on ticks when this
     * entity does not tick.
     */
    public int age() { return (int) (m_9236_().m_46467_() - this.f_19804_.m_135370_(BORN)); }
    /**
     * Clamps out-of-range kinds to the first or last name instead of throwing.
     */
    public String asset() { return NAMES[Math.max(0, Math.min(NAMES.length - 1, kind()))]; }

    /**
     * Target is stored only as a UUID and is looked up again on every tick, so a target that has
     * despawned just turns off homing.
     */
    public static void launch(CurseEntity caster, LivingEntity target, int kind, Vec3 origin, Vec3 velocity, int life) {
        CurseEffect effect = new CurseEffect(Menagerie.EFFECT.get(), caster.m_9236_());
        effect.owner = caster.m_20148_(); effect.target = target.m_20148_();
        effect.f_19804_.m_135381_(KIND, kind); effect.f_19804_.m_135381_(BORN, caster.m_9236_().m_46467_());
        effect.life = life; effect.m_146884_(origin); effect.m_20256_(velocity); effect.orient(); caster.m_9236_().m_7967_(effect);
    }
    /**
     * Yaw comes from atan2(x, z) and pitch from the vertical component against horizontal speed;
     * near-zero velocity keeps the old facing.
     */
    void orient() { Vec3 v = m_20184_(); if (v.m_82556_() > .001) { m_146922_((float) Math.toDegrees(Math.atan2(v.f_82479_, v.f_82481_))); m_146926_((float) -Math.toDegrees(Math.atan2(v.f_82480_, v.m_165924_()))); } }
    boolean stationary() { return switch (kind()) { case PILLAR, VORTEX, MIASMA, SHOCK, GRAVE, GRAVITY -> true; default -> false; }; }
    /**
     * Also sets the ring radius and the pull and search range of the stationary kinds.
     */
    double radius() { return switch (kind()) { case METEOR -> 7.0; case CATACLYSM -> 7.0; case VORTEX, GRAVITY -> 5.0; case FLAME_JET, WAVE -> 3.0; case SHOCK -> 3.2; case MIASMA -> 2.5; case PILLAR -> 1.7; case GRAVE -> 2.0; default -> .6; }; }

    @Override public void m_8119_() {
        // All behaviour runs on the server only; clients only render.
        super.m_8119_(); if (m_9236_().f_46443_) return; ServerLevel level = (ServerLevel) m_9236_();
        if (owner == null) { m_146870_(); return; }
        CurseEntity caster = level.m_8791_(owner) instanceof CurseEntity c && c.m_6084_() ? c : null;
        // The effect is removed once its caster is gone or dead or its lifetime has passed.
        if (caster == null || age() > life) { m_146870_(); return; }
        int kind = kind(), age = age(); LivingEntity tracker = level.m_8791_(target) instanceof LivingEntity l ? l : null;
        // Riptide is snapped to the caster each tick and pulses a 2.2 radius area every 5 ticks.
        if (kind == RIPTIDE) { m_146884_(caster.m_20182_()); if (age % 5 == 0) area(caster, 2.2, 7, .45); }
        else if (stationary()) {
            // A 16-point particle ring marks the danger zone during the arming delay and after it.
            if (age % 4 == 0) ring(level, radius(), kind == PILLAR ? ParticleTypes.f_123744_ : kind == VORTEX ? ParticleTypes.f_123769_ : ParticleTypes.f_123771_);
            // Arming delay in ticks: grave 40, pillar 18, shock 16, the rest 20.
            int start = kind == GRAVE ? 40 : kind == PILLAR ? 18 : kind == SHOCK ? 16 : 20;
            if (age >= start) {
                if ((kind == VORTEX || kind == GRAVITY) && age % 2 == 0) for (LivingEntity other : level.m_6443_(LivingEntity.class, m_20191_().m_82400_(radius()), e -> enemy(caster, e))) {
                    // The pull damps the victim's velocity to 88% and adds a horizontal step of
                    // 0.09 toward the centre plus a 0.018 lift.
                    if (other.m_20280_(this) < radius() * radius() && visible(other)) { Vec3 p = m_20182_().m_82546_(other.m_20182_()).m_82542_(1, 0, 1).m_82541_().m_82490_(.09); other.m_20256_(other.m_20184_().m_82490_(.88).m_82549_(p).m_82520_(0, .018, 0)); other.f_19864_ = true; }
                }
                // Grave and shock fire once, exactly on the arming tick; pillar, vortex, gravity
                // and miasma repeat on age multiples.
                if (kind == GRAVE && age == start) area(caster, 2, 24, .7); else if (kind == SHOCK && age == start) area(caster, 3.2, 16, .65);
                else if (kind == PILLAR && age % 10 == 0) area(caster, 1.7, 12, .3); else if ((kind == VORTEX || kind == GRAVITY) && age % 14 == 0) area(caster, 5, 4, .08); else if (kind == MIASMA && age % 14 == 0) area(caster, 2.5, 5, .05);
            }
        } else {
            // Homing starts after age 5 and moves 11% of the way each tick toward a vector of
            // length .75 for fish and .55 otherwise.
            if ((kind == EMBER || kind == FISH || kind == SWARM) && tracker != null && enemy(caster, tracker) && age > 5) { Vec3 hom = tracker.m_20191_().m_82399_().m_82546_(m_20182_()).m_82541_().m_82490_(kind == FISH ? .75 : .55); m_20256_(m_20184_().m_165921_(hom, .11)); }
            // This tick's movement is swept against blocks first; on a miss the hit location is
            // the end point, so hit is always where the effect ends up.
            Vec3 a = m_20182_(), b = a.m_82549_(m_20184_()); BlockHitResult block = level.m_45547_(new ClipContext(a, b, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
            Vec3 hit = block.m_82450_(); boolean blocked = block.m_6662_() != HitResult.Type.MISS;
            double expand = kind == WAVE || kind == FLAME_JET ? 2.8 : kind == METEOR ? 1.1 : kind == CATACLYSM ? 1.0 : .4;
            // Only entities clipped no farther than the block hit can count, and the nearest one
            // wins.
            LivingEntity entityHit = null; double nearest = a.m_82557_(hit);
            for (LivingEntity other : level.m_6443_(LivingEntity.class, new AABB(a, hit).m_82400_(expand), e -> enemy(caster, e))) {
                Optional<Vec3> clip = other.m_20191_().m_82400_(expand).m_82371_(a, hit); if (clip.isPresent() && a.m_82557_(clip.get()) <= nearest && visible(other)) { nearest = a.m_82557_(clip.get()); entityHit = other; }
            }
            m_146884_(hit); orient();
            if (entityHit != null) {
                // Wave and flame jet pierce: they damage and keep flying, and the hits map stops
                // repeat hits.
                if (kind == WAVE || kind == FLAME_JET) damage(caster, entityHit, kind == WAVE ? 25 : 14, 1);
                else if (kind == METEOR || kind == CATACLYSM || kind == MOLTEN || kind == EMBER) { area(caster, kind == METEOR || kind == CATACLYSM ? 7 : 2.5, kind == METEOR ? 40 : kind == CATACLYSM ? 31 : 12, .9); impact(level); m_146870_(); return; }
                else { damage(caster, entityHit, kind == LANCE ? 16 : kind == FISH ? 6 : 12, .3); impact(level); m_146870_(); return; }
            }
            // Bursting kinds explode on terrain too; all other moving kinds simply vanish on a
            // block hit.
            if (blocked) { if (kind == METEOR || kind == CATACLYSM || kind == MOLTEN || kind == EMBER) area(caster, kind == METEOR || kind == CATACLYSM ? 7 : 2.5, kind == METEOR ? 40 : kind == CATACLYSM ? 31 : 12, 1); impact(level); m_146870_(); return; }
        }
        // Trail particle type follows kind ranges: 0 to 4, 5 to 10, then 11 upward.
        if (age % 3 == 0) level.m_8767_(kind <= METEOR ? ParticleTypes.f_123744_ : kind <= FISH ? ParticleTypes.f_123769_ : ParticleTypes.f_123771_, m_20185_(), m_20186_() + .4, m_20189_(), 3, .2, .25, .2, .02);
    }
    /**
     * Another curse entity counts only when it is the caster's current target, so allied curses
     * are spared.
     */
    boolean enemy(CurseEntity caster, LivingEntity other) { return other != caster && caster.valid(other) && (!(other instanceof CurseEntity) || other == caster.m_5448_()); }
    /**
     * Line of sight is a block-only ray from 0.3 above the effect to the centre of the victim's
     * box.
     */
    boolean visible(LivingEntity other) { return m_9236_().m_45547_(new ClipContext(m_20182_().m_82520_(0, .3, 0), other.m_20191_().m_82399_(), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this)).m_6662_() == HitResult.Type.MISS; }
    void damage(CurseEntity caster, LivingEntity victim, float amount, double push) {
        // With the -999 default and a 1000 gap, a wave or flame jet can first hit at age 1 and
        // then never hits that victim again, while other kinds can hit again every 12 ticks.
        int last = hits.getOrDefault(victim.m_20148_(), -999); int gap = kind() == WAVE || kind() == FLAME_JET ? 1000 : 12; if (age() - last < gap) return; hits.put(victim.m_20148_(), age());
        // Final damage is 35% of the amount, so a wave's 25 deals 8.75; knockback is horizontal
        // away from the effect, with lift capped at 0.5.
        if (victim.m_6469_(FateDamage.of(this, caster, true), amount * .35f)) { Vec3 p = victim.m_20182_().m_82546_(m_20182_()).m_82542_(1, 0, 1).m_82541_(); victim.m_5997_(p.f_82479_ * push, Math.min(.5, push * .4), p.f_82481_ * push); victim.f_19864_ = true; if (kind() <= METEOR) victim.m_20254_(3); if (kind() == MIASMA || kind() == SWARM || kind() == GRAVE) victim.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 60, 0)); }
    }
    /**
     * Uses distance to the victim's box centre; for example a meteor with impact 40 and radius 7
     * at distance 3.5 gets falloff 1 - 0.5 × 0.55 = 0.725, which gives 29 before the 35% scale.
     */
    void area(CurseEntity caster, double radius, float impact, double push) { for (LivingEntity victim : m_9236_().m_6443_(LivingEntity.class, m_20191_().m_82400_(radius), e -> enemy(caster, e))) { double distance = victim.m_20191_().m_82399_().m_82554_(m_20182_()); if (distance < radius && visible(victim)) damage(caster, victim, (float) (impact * CombatRules.falloff(distance, radius)), push); } }
    void impact(ServerLevel level) { level.m_8767_(kind() <= METEOR ? ParticleTypes.f_123744_ : ParticleTypes.f_123769_, m_20185_(), m_20186_(), m_20189_(), 24, 1, 1, 1, .12); level.m_5594_(null, m_20183_(), kind() <= METEOR ? SoundEvents.f_11913_ : SoundEvents.f_12277_, SoundSource.HOSTILE, .9f, .8f); }
    /**
     * Sixteen points spaced π/8 apart close the full circle just above the effect's feet.
     */
    void ring(ServerLevel level, double radius, ParticleOptions particle) { for (int i = 0; i < 16; i++) { double a = i * Math.PI / 8; level.m_8767_(particle, m_20185_() + Math.cos(a) * radius, m_20186_() + .12, m_20189_() + Math.sin(a) * radius, 1, 0, 0, 0, 0); } }
    /**
     * Loading saved data removes the effect, so effects never outlive a reload, and nothing is
     * written.
     */
    @Override protected void m_7378_(CompoundTag tag) { m_146870_(); } @Override protected void m_7380_(CompoundTag tag) {}
    /**
     * Spawning goes through Forge's entity spawn packet so the client receives the modded entity.
     */
    @Override public boolean m_142391_() { return false; } @Override public Packet<ClientGamePacketListener> m_5654_() { return NetworkHooks.getEntitySpawningPacket(this); }
    @Override public void registerControllers(AnimatableManager.ControllerRegistrar controllers) { controllers.add(new AnimationController<>(this, "effect", 0, state -> state.setAndContinue(RawAnimation.begin().thenLoop("idle")))); }
    @Override public AnimatableInstanceCache getAnimatableInstanceCache() { return cache; }
}
