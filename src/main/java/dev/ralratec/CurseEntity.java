/*
 * A hostile mob whose Kind sets its attributes, flying or walking movement, boss status and spell
 * set. CombatGoal picks a target and starts a melee, cast or heavy action through begin, which
 * stores the victim, the victim's position and a synced action code. Each server tick counts down
 * cooldowns, ages the action, fires contact or cast when CombatRules reports the contact age, and
 * clears the action once its duration passes. The same action code drives the GeckoLib animation,
 * and boss kinds show a boss bar to the players tracking them.
 */
package dev.ralratec;

import java.util.EnumSet;
import java.util.UUID;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.BossEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.FlyingMoveControl;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.navigation.FlyingPathNavigation;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.registries.ForgeRegistries;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class CurseEntity extends Monster implements GeoEntity {
    /**
     * Synced action code: 0 means idle, codes up to CombatRules.BARRAGE are melee hits and higher
     * codes are spells.
     */
    private static final EntityDataAccessor<Integer> ACTION = SynchedEntityData.m_135353_(CurseEntity.class, EntityDataSerializers.f_135028_);
    public final Kind kind;
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Built with a placeholder name; the constructor renames it to kind.title and recolours it.
     */
    private final ServerBossEvent bar = new ServerBossEvent(Component.m_237113_("Curse"), BossEvent.BossBarColor.RED, BossEvent.BossBarOverlay.PROGRESS);
    /**
     * Ticks since begin; begin and cancel both reset it to 0.
     */
    private int actionAge;
    /**
     * Starting delays in ticks before the first melee and first spell after spawning.
     */
    private int meleeCooldown = 30;
    private int spellCooldown = 65;
    /**
     * Spell index 0 to 4, taken from casts modulo 5; casts is saved as CastCycle so the rotation
     * resumes after reload.
     */
    private int spell;
    /**
     * Steps boss melee through three codes starting at PUNCH.
     */
    private int combo;
    private int casts;
    /**
     * Target position captured at begin, so area spells land where the target stood when the cast
     * started.
     */
    private Vec3 locked = Vec3.f_82478_;
    /**
     * Stored as a UUID and looked up again on each use by victim().
     */
    private UUID victim;

    /**
     * The reward field is 80 for bosses, 20 for kinds with at least 60 health and 8 otherwise.
     * Flying kinds replace movement control and navigation; only DAGON gets a blue bar.
     */
    public CurseEntity(EntityType<? extends CurseEntity> type, Level level, Kind kind) { super(type,level); this.kind=kind; this.f_21364_=kind.boss()?80:(kind.health>=60?20:8); if(kind.boss()) m_21530_(); if(kind.flying()){ this.f_21342_=new FlyingMoveControl(this,20,true); this.f_21344_=new FlyingPathNavigation(this,level); } bar.m_6456_(Component.m_237113_(kind.title)); bar.m_6451_(kind==Kind.DAGON?BossEvent.BossBarColor.BLUE:BossEvent.BossBarColor.RED); }

    /**
     * The same kind.speed value goes into two attributes; a fixed 40.0 and a boss-dependent 0.8 or
     * 0.3 fill two more.
     */
    public static AttributeSupplier.Builder attributes(Kind kind){ return Monster.m_33035_().m_22268_(Attributes.f_22276_, kind.health).m_22268_(Attributes.f_22281_, kind.damage).m_22268_(Attributes.f_22279_, kind.speed).m_22268_(Attributes.f_22280_, kind.speed).m_22268_(Attributes.f_22277_,40.0).m_22268_(Attributes.f_22284_,kind.armor()).m_22268_(Attributes.f_22278_,kind.boss()?0.8:0.3); }
    /**
     * The action code starts at 0 (idle) on both sides.
     */
    @Override protected void m_8097_(){ super.m_8097_(); this.f_19804_.m_135372_(ACTION,0); }
    /**
     * The third targeting goal accepts only mobs whose registry id is in the cursedfate namespace
     * and whose path contains "showdown" or equals "yuji_itadori"; a missing id is rejected.
     */
    @Override protected void m_8099_(){ this.f_21345_.m_25352_(0,new FloatGoal(this)); this.f_21345_.m_25352_(2,new CombatGoal()); this.f_21345_.m_25352_(7,new WaterAvoidingRandomStrollGoal(this,0.7)); this.f_21345_.m_25352_(8,new LookAtPlayerGoal(this,Player.class,10)); this.f_21345_.m_25352_(9,new RandomLookAroundGoal(this)); this.f_21346_.m_25352_(1,new HurtByTargetGoal(this)); this.f_21346_.m_25352_(2,new NearestAttackableTargetGoal<>(this,Player.class,true)); this.f_21346_.m_25352_(3,new NearestAttackableTargetGoal<>(this,Mob.class,20,true,false,e->{ ResourceLocation id=ForgeRegistries.ENTITY_TYPES.getKey(e.m_6095_()); return id!=null && id.m_135827_().equals("cursedfate") && (id.m_135815_().contains("showdown")||id.m_135815_().equals("yuji_itadori")); })); }
    @Override public Packet<ClientGamePacketListener> m_5654_(){ return NetworkHooks.getEntitySpawningPacket(this); }
    public int action(){ return this.f_19804_.m_135370_(ACTION); }

    // One-time rescale of stored attributes to the current kind values, keeping the health fraction.
    @Override public void m_8119_(){ super.m_8119_(); if(this.m_9236_().f_46443_) return; if(!this.getPersistentData().m_128471_("cm_balance_v121")){ float ratio=this.m_21223_()/this.m_21233_(); this.m_21051_(Attributes.f_22276_).m_22100_(kind.health); this.m_21051_(Attributes.f_22281_).m_22100_(kind.damage); this.m_21051_(Attributes.f_22284_).m_22100_(kind.armor()); this.m_21153_(Math.min((float)kind.health,ratio*(float)kind.health)); this.getPersistentData().m_128379_("cm_balance_v121",true); }
        // The rescale above sets health to the old fraction times kind.health, capped at
        // kind.health: 30 of 60 with kind.health 100 gives 50. This second flag reapplies armor
        // alone, so entities that already carry the first flag still pick up the current armor
        // value.
        if(!this.getPersistentData().m_128471_("cm_armor_v124")){ this.m_21051_(Attributes.f_22284_).m_22100_(kind.armor()); this.getPersistentData().m_128379_("cm_armor_v124",true); }
        // NativeSkills.tick runs before the alive and disabled checks. Flying kinds pass their
        // alive state to m_20242_ each tick.
        NativeSkills.tick(this); if(kind.boss()) bar.m_142711_(Math.max(0.0F,this.m_21223_()/this.m_21233_())); if(kind.flying()) this.m_20242_(this.m_6084_());
        // Cooldowns drop by one per tick only while alive and never go below 0.
        if(!this.m_6084_()){ cancel(); return; } if(meleeCooldown>0)meleeCooldown--; if(spellCooldown>0)spellCooldown--;
        // Cooldowns have already ticked down, so time spent disabled still counts toward the next
        // attack.
        if(disabled()){ cancel(); this.m_21573_().m_26573_(); return; }
        // actionAge is raised before the contact check, so the first tick after begin tests age 1.
        // Spell codes fire only when NativeSkills is not busy; either way the action ends when its
        // age reaches CombatRules.duration.
        if(action()>0){ int a=action(); actionAge++; if(CombatRules.contact(a,actionAge)){ if(a<=CombatRules.BARRAGE) contact(a); else if(!NativeSkills.busy(this)) cast(); } if(actionAge>=CombatRules.duration(a)) cancel(); }
    }
    /**
     * Effect ids that are not registered are skipped rather than counted.
     */
    boolean disabled(){ for(String s:new String[]{"unlimited_void_effect","ability_disable","movement_stun"}){ MobEffect e=ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation("cursedfate",s)); if(e!=null&&this.m_21023_(e)) return true; } return false; }
    /**
     * A null entity, one in another level, or one m_7307_ reports as allied is invalid; the rest
     * goes to CombatRules.targetValid.
     */
    boolean valid(LivingEntity e){ return e!=null&&CombatRules.targetValid(e.m_6084_(),e instanceof Player p&&p.m_7500_(),e.m_5833_())&&e.m_9236_()==this.m_9236_()&&!this.m_7307_(e); }
    /**
     * Cooldowns set by begin are left as they are, so a cancelled action still costs its cooldown.
     */
    void cancel(){ this.f_19804_.m_135381_(ACTION,0); actionAge=0; victim=null; }
    /**
     * Reuses the HEAVY begin path, which also calls NativeSkills.charge.
     */
    void domainPose(LivingEntity target){ begin(CombatRules.HEAVY,target); }
    /**
     * The melee cooldown is the action's duration plus 12, so the next hit can start no sooner
     * than 12 ticks after this one ends. The spell cooldown reads the current spell, so the caller
     * must set spell first.
     */
    void begin(int action,LivingEntity target){ if(action==CombatRules.HEAVY) NativeSkills.charge(this); victim=target.m_20148_(); locked=target.m_20182_(); this.f_19804_.m_135381_(ACTION,action); actionAge=0; this.m_21573_().m_26573_(); this.m_7618_(EntityAnchorArgument.Anchor.EYES,target.m_146892_()); this.f_20883_=this.m_146908_(); if(action<=CombatRules.BARRAGE) meleeCooldown=CombatRules.duration(action)+12; else spellCooldown=CombatRules.spellCooldown(kind,spell); }
    /**
     * Returns null on the client, when no victim is stored, or when the UUID no longer resolves to
     * a living entity.
     */
    LivingEntity victim(){ return this.m_9236_() instanceof ServerLevel sl&&victim!=null&&sl.m_8791_(victim) instanceof LivingEntity le?le:null; }
    /**
     * Reach is half of both widths plus 2.2: two 0.6-wide entities get 2.8. With damage 10, a
     * barrage hit deals 5.5 and an uppercut 12. Knockback uses the flattened, normalized direction
     * times 0.35, with upward 0.6 for uppercuts and 0.12 otherwise. Sound, particles and the two
     * kinds' 60-tick effect follow only a successful hurt.
     */
    void contact(int action){ LivingEntity t=victim(); if(!valid(t)||!this.m_142582_(t)||this.m_20270_(t)>this.m_20205_()/2+t.m_20205_()/2+2.2) return; float damage=(float)(kind.damage*(action==CombatRules.BARRAGE?0.55:action==CombatRules.UPPERCUT?1.2:1)); if(t.m_6469_(FateDamage.of(this,false),damage)){ Vec3 d=t.m_20182_().m_82546_(this.m_20182_()).m_82542_(1,0,1).m_82541_(); t.m_5997_(d.f_82479_*0.35,action==CombatRules.UPPERCUT?0.6:0.12,d.f_82481_*0.35); t.f_19864_=true; this.m_9236_().m_5594_(null,this.m_20183_(),action==CombatRules.UPPERCUT?SoundEvents.f_12314_:SoundEvents.f_12316_,this.m_5720_(),1,0.9F); ((ServerLevel)this.m_9236_()).m_8767_(nativeMelee(action),t.m_20185_(),t.m_20186_()+t.m_20206_()*0.6,t.m_20189_(),8,0.25,0.25,0.25,0.12); if(kind==Kind.KUCHISAKE_ONNA||kind==Kind.KUROURUSHI) t.m_7292_(new MobEffectInstance(MobEffects.f_19614_,60,0)); } }
    /**
     * Falls back to a vanilla particle when the cursedfate particle is missing or is not a
     * SimpleParticleType.
     */
    SimpleParticleType nativeMelee(int action){ return ForgeRegistries.PARTICLE_TYPES.getValue(new ResourceLocation("cursedfate",action==CombatRules.BARRAGE?"melees":"melee")) instanceof SimpleParticleType s?s:ParticleTypes.f_123797_; }
    /**
     * Range (40) and line of sight are checked again at firing time, not only at begin. Bosses
     * hand their spell index to NativeSkills. Spreads loop i from -1 to 1, giving three shots
     * rotated by i times the step. FLY_HEAD lunges and then uses the PUNCH contact, so melee reach
     * still applies. Kinds not listed do nothing.
     */
    void cast(){ LivingEntity t=victim(); if(!valid(t)||this.m_20270_(t)>40||!this.m_142582_(t)) return; if(kind.boss()){ NativeSkills.cast(this,t,spell); return; } switch(kind){ case GOGGLE_MAW->CurseEffect.launch(this,t,CurseEffect.SHOCK,locked,Vec3.f_82478_,28); case CRIMSON_RAY->{ this.m_20256_(t.m_20182_().m_82546_(this.m_20182_()).m_82541_().m_82490_(0.85)); CurseEffect.launch(this,t,CurseEffect.SLASH,eye(),towards(t).m_82490_(0.8),30);} case FLY_HEAD->{ this.m_20256_(t.m_146892_().m_82546_(this.m_20182_()).m_82541_().m_82490_(0.7)); contact(CombatRules.PUNCH);} case INVENTORY_CURSE->{ t.m_7292_(new MobEffectInstance(MobEffects.f_19597_,65,1)); CurseEffect.launch(this,t,CurseEffect.MIASMA,locked,Vec3.f_82478_,35);} case KO_GUY->{ this.m_20256_(t.m_20182_().m_82546_(this.m_20182_()).m_82541_().m_82490_(0.7).m_82520_(0,0.5,0)); CurseEffect.launch(this,t,CurseEffect.SHOCK,locked,Vec3.f_82478_,28);} case FINGER_BEARER -> NativeSkills.dismantle(this,t); case RAINBOW_DRAGON->{ this.m_20256_(t.m_20182_().m_82546_(this.m_20182_()).m_82541_().m_82490_(0.9)); CurseEffect.launch(this,t,CurseEffect.SHOCK,locked,Vec3.f_82478_,32);} case KUCHISAKE_ONNA->{ for(int i=-1;i<=1;i++) CurseEffect.launch(this,t,CurseEffect.SLASH,eye(),towards(t).m_82524_(i*0.25F).m_82490_(0.7),30); } case SMALLPOX_DEITY->CurseEffect.launch(this,t,CurseEffect.GRAVE,ground(locked),Vec3.f_82478_,65); case KUROURUSHI->{ for(int i=-1;i<=1;i++) CurseEffect.launch(this,t,CurseEffect.SWARM,eye(),towards(t).m_82524_(i*0.30F).m_82490_(0.4),70); } case GANESHA->CurseEffect.launch(this,t,CurseEffect.GRAVITY,ground(locked),Vec3.f_82478_,65); case TAMAMO_NO_MAE->{ for(int i=-1;i<=1;i++) CurseEffect.launch(this,t,CurseEffect.CURSE_BOLT,eye().m_82520_(i,0,0),towards(t).m_82524_(i*0.2F).m_82490_(0.65),60); } default->{} } }
    /**
     * Traces block colliders from 3 above to 5 below the point and lifts the result by 0.05.
     */
    Vec3 ground(Vec3 p){ return this.m_9236_().m_45547_(new ClipContext(p.m_82520_(0,3,0),p.m_82520_(0,-5,0),ClipContext.Block.COLLIDER,ClipContext.Fluid.NONE,this)).m_82450_().m_82520_(0,0.05,0); }
    /**
     * The eye point is at 70% of the height; towards gives a unit vector from it to the centre of
     * the target's bounding box.
     */
    Vec3 eye(){ return this.m_20182_().m_82520_(0,this.m_20206_()*0.7,0); } Vec3 towards(LivingEntity t){ return t.m_20191_().m_82399_().m_82546_(eye()).m_82541_(); }
    /**
     * DAGON always answers true to m_6040_; flying kinds always return false from m_142535_,
     * skipping the inherited handling.
     */
    @Override public boolean m_6040_(){ return kind==Kind.DAGON||super.m_6040_(); } @Override public boolean m_142535_(float f,float d,DamageSource s){ return kind.flying()?false:super.m_142535_(f,d,s); }
    /**
     * Players are added only for boss kinds, while removal is called for every kind.
     */
    @Override public void m_6457_(ServerPlayer p){ super.m_6457_(p); if(kind.boss()) bar.m_6543_(p); } @Override public void m_6452_(ServerPlayer p){ super.m_6452_(p); bar.m_6539_(p); }
    /**
     * NativeSkills.close runs before the inherited death handling; afterwards the bar is cleared
     * and any action is dropped.
     */
    @Override public void m_6667_(DamageSource s){ NativeSkills.close(this); super.m_6667_(s); bar.m_7706_(); cancel(); }
    /**
     * Only the cast rotation and spell cooldown are saved; melee cooldown and combo restart at
     * their defaults.
     */
    @Override public void m_7380_(CompoundTag t){ super.m_7380_(t); t.m_128405_("CastCycle",casts); t.m_128405_("SpellCooldown",spellCooldown); }
    /**
     * The loaded spell cooldown is floored at 40, so a missing tag (read as 0) still gives 40
     * ticks. cancel drops any action, since age and victim are not saved.
     */
    @Override public void m_7378_(CompoundTag t){ super.m_7378_(t); casts=t.m_128451_("CastCycle"); spellCooldown=Math.max(40,t.m_128451_("SpellCooldown")); cancel(); }
    /**
     * Bosses return false and other kinds true, whatever the distance.
     */
    @Override public boolean m_6785_(double d){ return !kind.boss(); }
    /**
     * Death overrides the action code. Idle and walk loop; every other animation plays once, with
     * a 3-tick transition.
     */
    @Override public void registerControllers(AnimatableManager.ControllerRegistrar controllers){ controllers.add(new AnimationController<>(this,"body",3,state->{ String anim=!this.m_6084_()?"death":switch(action()){ case CombatRules.PUNCH->"attack"; case CombatRules.UPPERCUT->"uppercut"; case CombatRules.BARRAGE->"barrage"; case CombatRules.CAST->"cast"; case CombatRules.HEAVY->"heavy"; default->state.isMoving()?"walk":"idle"; }; return state.setAndContinue(anim.equals("idle")||anim.equals("walk")?RawAnimation.begin().thenLoop(anim):RawAnimation.begin().thenPlay(anim)); })); }
    @Override public AnimatableInstanceCache getAnimatableInstanceCache(){ return cache; }

    /**
     * The goal keeps running only while the target stays valid and its squared distance is under
     * 2500 (50 blocks). While NativeSkills is busy or an action runs, it only looks at the target.
     * Spells come first, within 26 blocks: casts 9 gives spell 4, which bosses turn into HEAVY.
     * Melee starts at half widths plus 1.5, inside the 2.2 hit reach. Otherwise flyers steer to
     * 1.1 above the target (1.3 for FLY_HEAD) and walkers path at speed 1.1.
     */
    private class CombatGoal extends Goal{ CombatGoal(){ m_7021_(EnumSet.of(Flag.MOVE,Flag.LOOK)); } @Override public boolean m_8036_(){ return valid(m_5448_()); } @Override public boolean m_8045_(){ return m_8036_()&&m_20280_(m_5448_())<2500; } @Override public void m_8041_(){ m_21573_().m_26573_(); cancel(); } @Override public void m_8037_(){ LivingEntity target=m_5448_(); if(!valid(target)||disabled()) return; m_21563_().m_24960_(target,30,30); if(NativeSkills.busy(CurseEntity.this)) return; if(action()!=0){ m_21573_().m_26573_(); return; } double d=m_20270_(target); if(spellCooldown<=0&&d<26&&m_142582_(target)){ spell=casts++%5; begin((spell==4&&kind.boss())?CombatRules.HEAVY:CombatRules.CAST,target); return; } if(d<m_20205_()/2+target.m_20205_()/2+1.5&&meleeCooldown<=0&&m_142582_(target)){ begin(kind.boss()?CombatRules.PUNCH+(combo++)%3:CombatRules.PUNCH,target); return; } if(kind.flying()) m_21566_().m_6849_(target.m_20185_(),target.m_20186_()+(kind==Kind.FLY_HEAD?1.3:1.1),target.m_20189_(),1); else m_21573_().m_5624_(target,1.1); } }
}
