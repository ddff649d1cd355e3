/*
 * Game tests that spawn each curse through the entity types registered in Menagerie and check
 * their behaviour in a live level. They cover per-kind stats and save/load, boss attacks and
 * spells, cleanup of an ownerless effect, and Dagon's domain at half health. Each test drives
 * CurseEntity and NativeSkills directly rather than waiting for AI decisions. It then checks
 * results immediately or after a tick delay and ends with the helper's success call. Private spell
 * selection is forced by reflection, so renaming CurseEntity's "spell" field breaks the boss test
 * at runtime, not at compile time.
 */
package dev.ralratec;

import cursedfate.entity.DomainExpansionEntityEntity;
import cursedfate.entity.MaximumMeteorEntity;

import java.lang.reflect.Field;

import net.minecraft.core.BlockPos;
import net.minecraft.gametest.framework.GameTest;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.gametest.GameTestHolder;
import net.minecraftforge.gametest.PrefixGameTestTemplate;

@GameTestHolder(Menagerie.ID)
@PrefixGameTestTemplate(false)
public class CurseGameTests {
    @GameTest(template = "empty", timeoutTicks = 60)
    public static void rosterAndSave(GameTestHelper helper) {
        // Runs over every Kind, so a newly added constant is covered automatically and must have a
        // registered type in Menagerie.MOBS.
        for (Kind kind : Kind.values()) {
            CurseEntity mob = Menagerie.MOBS.get(kind).get().m_20615_(helper.m_177100_());
            helper.m_246336_(mob != null && mob.kind == kind, "Entity factory: " + kind);
            helper.m_246336_(mob.m_21233_() == kind.health, "Attributes: " + kind);
            // Writes the mob into a fresh tag and loads it into a second, separately built entity,
            // so the checks below only pass if the kind and health come back from the saved data.
            CompoundTag data = mob.m_20240_(new CompoundTag());
            CurseEntity loaded = Menagerie.MOBS.get(kind).get().m_20615_(helper.m_177100_());
            loaded.m_20258_(data);
            helper.m_246336_(loaded.kind == kind && loaded.m_21233_() == kind.health, "Save/load: " + kind);
            // An attack state that survived the round trip would make a reloaded curse resume a
            // swing it never started, so action() must read 0.
            helper.m_246336_(loaded.action() == 0, "Reload clears transient attack");
        }
        helper.m_177412_();
    }

    @GameTest(template = "empty", timeoutTicks = 100)
    public static void bossDamageAndEffects(GameTestHelper helper) throws Exception {
        // Relative block (2,2,2) of the test structure is turned into an absolute position, and
        // the victim is placed 1.5 blocks along z from it, within punch reach of Jogo.
        Vec3 floor = Vec3.m_82539_(helper.m_177449_(new BlockPos(2, 2, 2)));
        IronGolem victim = EntityType.f_20460_.m_20615_(helper.m_177100_());
        victim.m_146884_(floor.m_82520_(0, 0, 1.5));
        victim.m_21557_(true);
        helper.m_177100_().m_7967_(victim);

        CurseEntity jogo = Menagerie.MOBS.get(Kind.JOGO).get().m_20615_(helper.m_177100_());
        jogo.m_146884_(floor);
        jogo.m_21557_(true);
        helper.m_177100_().m_7967_(jogo);
        jogo.m_6710_(victim);
        // begin must come before contact, since contact is called with the same rule the attack
        // was started with.
        jogo.begin(CombatRules.PUNCH, victim);

        float before = victim.m_21223_();
        jogo.contact(CombatRules.PUNCH);
        helper.m_246336_(victim.m_21223_() < before, "Cursed Fate normal_damage works from NPC");

        // Restores the victim's health to the value the roster test compares with kind.health, so
        // the spell loop starts from a full bar.
        victim.m_21153_(victim.m_21233_());
        victim.f_19802_ = 0;
        // spell is private in CurseEntity, so it is set by reflection to force each of the indices
        // 0 to 4 in turn instead of relying on the caster's own choice.
        Field spellField = CurseEntity.class.getDeclaredField("spell");
        spellField.setAccessible(true);
        for (Kind curseKind : new Kind[]{Kind.JOGO, Kind.DAGON}) {
            CurseEntity caster = Menagerie.MOBS.get(curseKind).get().m_20615_(helper.m_177100_());
            caster.m_21557_(true);
            caster.m_146884_(floor);
            helper.m_177100_().m_7967_(caster);
            caster.m_6710_(victim);
            for (int spell = 0; spell < 5; spell++) {
                spellField.setInt(caster, spell);
                // Index 4 is started as a HEAVY attack and indices 0 to 3 as CAST, and cast() then
                // fires immediately without waiting for a windup.
                caster.begin(spell == 4 ? CombatRules.HEAVY : CombatRules.CAST, victim);
                caster.cast();
            }
        }
        // After 35 ticks, a box around Jogo widened by 40 is searched for any entity whose type
        // name contains "tide" or any MaximumMeteorEntity. One surviving spawned effect from
        // either boss is enough to pass.
        helper.m_177306_(35, () -> {
            helper.m_246336_(!helper.m_177100_().m_6443_(Entity.class,
                    jogo.m_20191_().m_82400_(40),
                    e -> e.m_6095_().toString().contains("tide") || e instanceof MaximumMeteorEntity
            ).isEmpty(), "Native Flame/Tides effects tick and remain tracked");

            jogo.m_146870_();
            victim.m_146870_();
            helper.m_177412_();
        });
    }

    @GameTest(template = "empty", timeoutTicks = 60)
    public static void orphanEffectCleanup(GameTestHelper helper) {
        // Spawned with no owner ever set, this CurseEffect is expected to remove itself within 3
        // ticks.
        CurseEffect effect = Menagerie.EFFECT.get().m_20615_(helper.m_177100_());
        effect.m_146884_(Vec3.m_82539_(helper.m_177449_(new BlockPos(2, 2, 2))));
        helper.m_177100_().m_7967_(effect);
        helper.m_177306_(3, () -> {
            helper.m_246336_(effect.m_213877_(), "Unowned effects cannot survive");
            helper.m_177412_();
        });
    }

    /**
     * Uses its own batch and a 220-tick timeout so the 165-tick wait below fits and the domain
     * does not overlap the other tests.
     */
    @GameTest(template = "empty", timeoutTicks = 220, batch = "menagerie_domains")
    public static void halfHealthDomain(GameTestHelper helper) {
        CurseEntity dagon = Menagerie.MOBS.get(Kind.DAGON).get().m_20615_(helper.m_177100_());
        dagon.m_21557_(true);
        dagon.m_146884_(Vec3.m_82539_(helper.m_177449_(new BlockPos(2, 2, 2))));
        helper.m_177100_().m_7967_(dagon);

        IronGolem victim = EntityType.f_20460_.m_20615_(helper.m_177100_());
        victim.m_21557_(true);
        victim.m_146884_(dagon.m_20182_().m_82520_(3, 0, 0));
        helper.m_177100_().m_7967_(victim);
        dagon.m_6710_(victim);

        // Dagon's kind health is 100, so 50 is exactly half and must not set cm_domain_used, while
        // 49 is below half and must set it.
        dagon.m_21153_(50.0F);
        NativeSkills.tick(dagon);
        helper.m_246336_(!dagon.getPersistentData().m_128471_("cm_domain_used"),
                "Exactly half HP does not trigger");
        dagon.m_21153_(49.0F);
        NativeSkills.tick(dagon);
        helper.m_246336_(dagon.getPersistentData().m_128471_("cm_domain_used"),
                "Below half HP begins expansion");

        // 165 ticks gives the native barrier time to finish laying out before its anchor's
        // persistent flags are read.
        helper.m_177306_(165, () -> {
            DomainExpansionEntityEntity anchor = NativeSkills.anchor(dagon);
            helper.m_246336_(anchor != null, "Native domain anchor exists");
            helper.m_246336_(anchor.getPersistentData().m_128471_("DomainLayedOut"),
                    "Native barrier completed");
            helper.m_246336_(anchor.getPersistentData().m_128461_("CurrentDomainOwner")
                    .equals(dagon.m_20149_()), "NPC owns barrier");

            // Closing only sets forcestopdomain on the anchor, and the terrain restoration it
            // requests is left to that native entity.
            NativeSkills.close(dagon);
            helper.m_246336_(anchor.getPersistentData().m_128471_("forcestopdomain"),
                    "Closing requests native terrain restoration");

            dagon.m_146870_();
            victim.m_146870_();
            helper.m_177412_();
        });
    }
}
