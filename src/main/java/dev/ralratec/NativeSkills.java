/*
 * Lets curse NPCs use Cursed Fate ability procedures: attach gives each CurseEntity its own
 * PlayerVariables, prepare resets that state before a cast, and the caster fills in the ability
 * selection before calling the procedure. Dagon casts go through tide instead, which calls
 * Disaster Tides' spawnNpc by reflection. tick advances countdowns kept in the entity's persistent
 * data by one step per call: meteor, dash, and for bosses a one-time domain that goes from a
 * 48-step windup to a 500-step life and ends in close. nativeDamage works out the curse behind a
 * hit through source and filters or scales that damage.
 */
package dev.ralratec;

import static cursedfate.network.CursedfateModVariables.PLAYER_VARIABLES_CAPABILITY;

import cursedfate.entity.DomainClashingEntityEntity;
import cursedfate.entity.DomainExpansionEntityEntity;
import cursedfate.entity.MaximumMeteorEntity;
import cursedfate.init.CursedfateModEntities;
import cursedfate.network.CursedfateModVariables.PlayerVariables;
import cursedfate.procedures.CalamitousShrineAbilitesProcedure;
import cursedfate.procedures.DisasterFlamesAbiltiesProcedure;
import cursedfate.procedures.MaximumMeteorStartProcedure;
import cursedfate.procedures.MaximumMeteorStopProcedure;
import cursedfate.procedures.ReturnPlayerNearAOpenedDomainProcedure;
import cursedfate.procedures.StartDomainExpansionProcedure;

import java.util.Comparator;
import java.util.UUID;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.registries.ForgeRegistries;

/** Routes Curse Menagerie casts through Cursed Fate's ability procedures. */
public final class NativeSkills {
    /**
     * Only CurseEntity objects get the state, so the procedures that are given such an entity can
     * find PLAYER_VARIABLES_CAPABILITY on an NPC.
     */
    @SubscribeEvent
    public static void attach(AttachCapabilitiesEvent<Entity> event) {
        if (!(event.getObject() instanceof CurseEntity)) return;
        PlayerVariables state = new PlayerVariables();
        // One holder wraps the single state object, so every lookup returns the same instance that
        // prepare edits.
        LazyOptional<PlayerVariables> optional = LazyOptional.of(() -> state);
        event.addCapability(Menagerie.id("native_cast_state"), new ICapabilityProvider() {
            public <T> LazyOptional<T> getCapability(Capability<T> capability, Direction side) {
                // Any other capability gets an empty result; the side argument is ignored.
                return capability == PLAYER_VARIABLES_CAPABILITY ? optional.cast() : LazyOptional.empty();
            }
        });
        // Invalidating the holder along with the entity's capabilities stops old holders from
        // still yielding the state.
        event.addListener(optional::invalidate);
    }

    /**
     * Resets the shared state to fixed NPC values before each cast, so nothing from an earlier
     * procedure run carries over. It throws if attach gave the entity no capability. Callers then
     * set ability fields on the returned object, the same one the procedures reach through the
     * capability.
     */
    static PlayerVariables prepare(CurseEntity source) {
        PlayerVariables state = source.getCapability(PLAYER_VARIABLES_CAPABILITY)
                .orElseThrow(() -> new IllegalStateException("Missing NPC cast state"));
        state.CursedEnegry = 1200;
        state.Output = 0;
        state.InnateMastery = 4;
        state.DamageValue = 6;
        state.Flow = false;
        state.Chant = false;
        state.MaximumOutput = false;
        return state;
    }

    /**
     * tick checks this so a boss never starts its domain while either count is running.
     */
    static boolean busy(CurseEntity source) {
        return source.getPersistentData().m_128451_("cm_meteor") > 0
                || source.getPersistentData().m_128451_("cm_domain_windup") > 0;
    }

    /**
     * AbilityToCast is put back to 0 after the shrine procedure runs, so the state holds no
     * selection between casts.
     */
    static void dismantle(CurseEntity source, LivingEntity target) {
        source.m_7618_(EntityAnchorArgument.Anchor.EYES, target.m_146892_());
        PlayerVariables state = prepare(source);
        state.AbilityToCast = 95;
        state.DismantleNum = 1;
        CalamitousShrineAbilitesProcedure.execute(source.m_9236_(), source.m_20185_(), source.m_20186_(),
                source.m_20189_(), source);
        state.AbilityToCast = 0;
    }

    static void charge(CurseEntity source) {
        // Only Dagon has a charge effect: attack 9, offset 2.4 up from its position, with time 36.
        if (source.kind == Kind.DAGON) tide(source, 9, source.m_20182_().m_82520_(0, 2.4, 0), Vec3.f_82478_, 36, null);
    }

    static void cast(CurseEntity source, LivingEntity target, int slot) {
        source.m_7618_(EntityAnchorArgument.Anchor.EYES, target.m_146892_());
        if (source.kind == Kind.DAGON) {
            // toTarget points from the caster's eyes to the centre of the target's box; toward
            // keeps only its horizontal part, re-normalised, for ground-level attacks.
            Vec3 toTarget = target.m_20191_().m_82399_().m_82546_(source.m_146892_()).m_82541_();
            Vec3 toward = toTarget.m_82542_(1, 0, 1).m_82541_();
            switch (slot) {
                case 0 -> tide(source, 1, source.m_146892_().m_82549_(toTarget), toTarget.m_82490_(2.1), 20, null);
                case 1 -> {
                    // Slot 1 lunges with horizontal speed 1.05 and a 0.1 lift, and sets a 10-step
                    // cm_dash count that tick uses to keep steering at the target.
                    source.m_20256_(toward.m_82490_(1.05).m_82520_(0, .1, 0));
                    tide(source, 2, source.m_20182_(), toward, 20, null);
                    source.getPersistentData().m_128405_("cm_dash", 10);
                }
                case 2 -> tide(source, 3, source.m_20182_().m_82549_(toward), toward.m_82490_(.7), 32, null);
                // The attack sits 0.15 above the point source.ground returns for the target's
                // position.
                case 3 -> tide(source, 4, source.ground(target.m_20182_()).m_82520_(0, .15, 0), Vec3.f_82478_, 70, null);
                // Slot 4 and any other value fall through to attack 5 along toTarget.
                default -> tide(source, 5, source.m_146892_().m_82549_(toTarget), toTarget, 36, null);
            }
            return;
        }
        PlayerVariables state = prepare(source);
        // Slot 4 skips the procedures and spawns an NpcMeteor 14 up from the target.
        if (slot == 4) {
            state.MaximumMeteorDone = true;
            state.MaximumMeteorSize = .6;
            NpcMeteor meteor = new NpcMeteor(source);
            meteor.m_146884_(target.m_20182_().m_82520_(0, 14, 0));
            source.m_9236_().m_7967_(meteor);
            return;
        }
        // Slot 0 selects 75, slot 1 selects 76, and every other slot, 2 and 3 included, selects
        // 77; slot 3 differs from 2 only by setting Flow.
        state.AbilityToCast = slot == 0 ? 75 : slot == 1 ? 76 : 77;
        state.Flow = slot == 3;
        DisasterFlamesAbiltiesProcedure.execute(source.m_9236_(), source.m_20185_(), source.m_20186_(),
                source.m_20189_(), source);
        state.AbilityToCast = 0;
    }

    /** Reflective access to Disaster Tides' NPC attack API. */
    static void tide(CurseEntity source, int attack, Vec3 origin, Vec3 velocity, int time, LivingEntity target) {
        // The class and method are looked up on every call. InvocationTargetException is also a
        // ReflectiveOperationException, so an exception thrown inside spawnNpc is wrapped the same
        // way as a missing class or method.
        try {
            Class.forName("dev.disastertides.TideEntity").getMethod("spawnNpc",
                    LivingEntity.class, int.class, Vec3.class, Vec3.class, int.class, int.class, LivingEntity.class)
                    .invoke(null, source, attack, origin, velocity, 0, time, target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Curse Menagerie requires Disaster Tides 0.3.0 NPC support", e);
        }
    }

    /**
     * Searches 110 blocks around the caster's box for a domain whose m_6084_ is true and whose
     * CurrentDomainOwner equals the caster's m_20149_ string; the first match wins, and null means
     * none.
     */
    static DomainExpansionEntityEntity anchor(CurseEntity source) {
        return source.m_9236_().m_6443_(DomainExpansionEntityEntity.class,
                source.m_20191_().m_82400_(110), entity -> entity.m_6084_()
                        && entity.getPersistentData().m_128461_("CurrentDomainOwner").equals(source.m_20149_()))
                .stream().findFirst().orElse(null);
    }

    /**
     * The order of the blocks matters: a domain started on the last windup step is picked up by
     * the life block in the same call.
     */
    static void tick(CurseEntity source) {
        CompoundTag d = source.getPersistentData();
        // When m_6084_ is false the domain is closed and no countdown advances; close does nothing
        // if no life is counting.
        if (!source.m_6084_()) {
            close(source);
            return;
        }
        int meteor = d.m_128451_("cm_meteor");
        // The start procedure runs for every remaining meteor count, and the stop procedure runs
        // once, on the call that reads 1.
        if (meteor > 0) {
            MaximumMeteorStartProcedure.execute(source.m_9236_(), source.m_20185_(), source.m_20186_(),
                    source.m_20189_(), source);
            d.m_128405_("cm_meteor", meteor - 1);
            if (meteor == 1) MaximumMeteorStopProcedure.execute(source.m_9236_(), source);
        }
        int dash = d.m_128451_("cm_dash");
        if (dash > 0) {
            d.m_128405_("cm_dash", dash - 1);
            // Each dash step re-aims horizontal velocity at the target at speed 1.05 and keeps the
            // current vertical velocity; with an invalid target the count still runs down without
            // steering.
            if (source.valid(source.m_5448_())) source.m_20256_(source.m_5448_().m_20182_().m_82546_(source.m_20182_())
                    .m_82542_(1, 0, 1).m_82541_().m_82490_(1.05).m_82520_(0, source.m_20184_().f_82480_, 0));
        }
        if (!source.kind.boss()) return;
        // cm_domain_used is only ever set to true in this class, so each boss opens at most one
        // domain, and only below half of m_21233_.
        if (source.m_21223_() < source.m_21233_() * .5f && !d.m_128471_("cm_domain_used") && source.valid(source.m_5448_())
                && !source.disabled() && !busy(source)) {
            // These checks return before cm_domain_used is set, so a boss blocked by a nearby
            // opened or laid-out domain tries again on later calls.
            if (ReturnPlayerNearAOpenedDomainProcedure.execute(source.m_9236_(), source.m_20185_(), source.m_20186_(),
                    source.m_20189_())) return;
            if (!source.m_9236_().m_6443_(DomainExpansionEntityEntity.class,
                    source.m_20191_().m_82400_(30), entity -> entity.getPersistentData().m_128471_("DomainLayedOut")).isEmpty()) return;
            d.m_128379_("cm_domain_used", true);
            d.m_128405_("cm_domain_windup", 48);
            source.domainPose(source.m_5448_());
            // A sound missing from the registry is skipped rather than played.
            SoundEvent sound = ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation(source.kind == Kind.JOGO
                    ? "cursedfate:jogodomainstart" : "disastertides:surge"));
            if (sound != null) source.m_9236_().m_5594_(null, source.m_20183_(), sound, SoundSource.HOSTILE, 1, 1);
        }
        // The 48 set above is read in the same call, so the domain starts on the 48th call
        // counting the trigger call: 48 is read first and 1 last.
        int windup = d.m_128451_("cm_domain_windup");
        if (windup > 0) {
            d.m_128405_("cm_domain_windup", windup - 1);
            source.m_21573_().m_26573_();
            // The domain settings go onto the caster's own persistent data before
            // StartDomainExpansionProcedure runs with it: Dagon gets the ocean domain, any other
            // boss the iron mountain one, both with cost 18.
            if (windup == 1) {
                prepare(source);
                boolean ocean = source.kind == Kind.DAGON;
                d.m_128359_("DomainID", ocean ? "horizon_of_the_captivating_skandha" : "ironofthecoffinmountain");
                d.m_128359_("DomainMusic", ocean ? "disastertides:ocean_domain" : "cursedfate:jogodomainost");
                d.m_128359_("DomainFloor", ocean ? "disastertides:shore_floor" : "cursedfate:coffin_of_the_iron_mountian_block");
                d.m_128359_("DomainWall", ocean ? "disastertides:horizon_wall" : "cursedfate:coffin_of_the_iron_mountian_block");
                d.m_128347_("DomainCECost", 18);
                StartDomainExpansionProcedure.execute(source.m_9236_(), source.m_20185_(), source.m_20186_(),
                        source.m_20189_(), source);
                // The life block below reads this 500 in the same call, so the life lasts 500
                // calls.
                d.m_128405_("cm_domain_life", 500);
            }
        }
        int life = d.m_128451_("cm_domain_life");
        if (life > 0) {
            // If anchor finds no domain, only the countdown continues.
            DomainExpansionEntityEntity domain = anchor(source);
            if (domain != null) {
                domain.getPersistentData().m_128347_("DomainEntityTickDown", 0);
                d.m_128362_("cm_domain_anchor", domain.m_20148_());
                boolean layout = domain.getPersistentData().m_128471_("DomainLayedOut")
                        && !domain.getPersistentData().m_128471_("DomainClashing")
                        && !domain.getPersistentData().m_128471_("forcestopdomain");
                if (layout && source.kind == Kind.DAGON) {
                    // cm_shore limits the shore attack to one per domain; close clears it for the
                    // next.
                    if (!d.m_128471_("cm_shore")) {
                        tide(source, 7, domain.m_20182_(), Vec3.f_82478_, 500, null);
                        d.m_128379_("cm_shore", true);
                    }
                    // The limit 676 is 26 squared. Counting down from 500, the first value
                    // divisible by 24 is 480, so the first strike comes twenty calls after the
                    // domain starts.
                    if (life % 24 == 0 && source.valid(source.m_5448_()) && source.m_5448_().m_20280_(domain) < 676) {
                        LivingEntity target = source.m_5448_();
                        tide(source, 6, target.m_20182_().m_82520_(3, 1, 0), Vec3.f_82478_, 40, target);
                    }
                }
            }
            // On the last tick of its life, the domain is closed while the count still runs, so
            // close() does not skip it.
            if (life == 1) close(source);
            else d.m_128405_("cm_domain_life", life - 1);
        }
    }

    /**
     * Server-side only, and a no-op when no life is counting. A clashing domain passes to the
     * participant within 27 blocks with the highest DomainDamage, so the clash goes on without the
     * caster. With no heir, or with no clash, the domain is flagged forcestopdomain. The caster's
     * counters are cleared even when anchor finds nothing.
     */
    static void close(CurseEntity source) {
        if (source.m_9236_().f_46443_) return;
        CompoundTag d = source.getPersistentData();
        if (d.m_128451_("cm_domain_life") == 0) return;
        DomainExpansionEntityEntity domain = anchor(source);
        if (domain != null) {
            if (domain.getPersistentData().m_128471_("DomainClashing")) {
                d.m_128379_("DomainClashing", false);
                d.m_128379_("DomainLayedOut", false);
                d.m_128347_("DomainDamage", -1);
                // Domain and clash entities are excluded, so only creatures taking part in the
                // clash can inherit.
                LivingEntity heir = source.m_9236_().m_6443_(LivingEntity.class, domain.m_20191_().m_82400_(27),
                        entity -> entity != source && entity.m_6084_() && entity.getPersistentData().m_128471_("DomainClashing")
                                && !(entity instanceof DomainExpansionEntityEntity)
                                && !(entity instanceof DomainClashingEntityEntity)).stream()
                        .max(Comparator.comparingDouble(entity -> entity.getPersistentData().m_128459_("DomainDamage")))
                        .orElse(null);
                if (heir != null) domain.getPersistentData().m_128359_("CurrentDomainOwner", heir.m_20149_());
                else domain.getPersistentData().m_128379_("forcestopdomain", true);
            } else domain.getPersistentData().m_128379_("forcestopdomain", true);
        }
        d.m_128405_("cm_domain_life", 0);
        d.m_128473_("cm_domain_anchor");
        d.m_128473_("cm_shore");
    }

    /**
     * A meteor whose owner is the CurseEntity that cast it; it removes itself once that caster is
     * gone.
     */
    private static final class NpcMeteor extends MaximumMeteorEntity {
        private final CurseEntity caster;

        NpcMeteor(CurseEntity source) {
            super(CursedfateModEntities.MAXIMUM_METEOR.get(), source.m_9236_());
            caster = source;
            m_21816_(source.m_20148_());
        }

        /**
         * Returns the caster kept at construction instead of looking one up.
         */
        public LivingEntity m_269323_() {
            return caster;
        }

        @Override
        public void m_8119_() {
            // This runs before the parent tick, so a meteor whose caster is null or not m_6084_,
            // or whose f_19797_ passes 180, does nothing more.
            if (caster == null || !caster.m_6084_() || this.f_19797_ > 180) {
                m_146870_();
                return;
            }
            super.m_8119_();
        }

        public boolean m_142391_() {
            return false;
        }
    }

    /**
     * The curse is the entity itself, the owner of a projectile or tamable animal, or, on a server
     * level, the entity found for the id stored under PlayerUUID. An id that cannot be parsed
     * yields null.
     */
    static CurseEntity source(Entity entity) {
        if (entity instanceof CurseEntity curse) return curse;
        if (entity instanceof Projectile projectile && projectile.m_19749_() instanceof CurseEntity curse) return curse;
        if (entity instanceof TamableAnimal pet && pet.m_269323_() instanceof CurseEntity curse) return curse;
        if (entity != null && entity.m_9236_() instanceof ServerLevel level) {
            String id = entity.getPersistentData().m_128461_("PlayerUUID");
            try {
                return level.m_8791_(UUID.fromString(id)) instanceof CurseEntity curse ? curse : null;
            } catch (IllegalArgumentException ignored) {
                return null;
            }
        }
        return null;
    }

    @SubscribeEvent
    public static void nativeDamage(LivingHurtEvent event) {
        // The causing entity is checked first and the direct entity second; damage with no curse
        // behind either is left unchanged.
        CurseEntity attacker = source(event.getSource().m_7639_());
        if (attacker == null) attacker = source(event.getSource().m_7640_());
        if (attacker == null) return;
        // A curse never hurts itself or any curse other than its current target.
        if (event.getEntity() == attacker || (event.getEntity() instanceof CurseEntity && event.getEntity() != attacker.m_5448_())) {
            event.setCanceled(true);
            return;
        }
        if (event.getEntity() instanceof Player player && (player.m_7500_() || player.m_5833_())) {
            event.setCanceled(true);
            return;
        }
        // Other curse damage drops to 35% capped at 8 unless it comes directly from a CurseEffect
        // or has message id normal_damage: 20 becomes 7, while 30 would be 10.5 and is capped to
        // 8.
        if (!(event.getSource().m_7640_() instanceof CurseEffect) && !event.getSource().m_19385_().equals("normal_damage"))
            event.setAmount(Math.min(8f, event.getAmount() * .35f));
    }
}
