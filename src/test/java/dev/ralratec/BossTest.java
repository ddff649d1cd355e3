/*
 * Runs the two boss kinds, JOGO and DAGON, through their native skills, their domain and a domain
 * clash in the level that WorldTest boots. Results are read from entity state, from NBT persistent
 * data and from the printed log. Each test builds its own entities after the per-test clear, then
 * advances time with tick or run("tick n"). The order of casts and ticks in each test is what the
 * assertions count on.
 */
package dev.ralratec;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import cursedfate.entity.DomainExpansionEntityEntity;
import cursedfate.entity.MaximumMeteorEntity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class BossTest extends WorldTest {
    @Test void jogoCastsDisasterFlamesAndACasterBoundMeteor() {
        // The domain test below leaves DAGON out of still, and there the domain opens with no
        // explicit cast.
        CurseEntity jogo = still(add(Kind.JOGO, 0, 0, 0));
        IronGolem golem = golem(2, 0);
        jogo.m_6710_(golem);
        for (int slot = 0; slot < 4; slot++) {
            // Zeroing f_19802_ before each cast lets every cast count. The expected value drops by
            // a further 2.1 per slot, so it is 97.9 after slot 0 and 91.6 after slot 3.
            golem.f_19802_ = 0;
            NativeSkills.cast(jogo, golem, slot);
            assertEquals(100 - 2.1f * (slot + 1), golem.m_21223_(), 1e-4);
        }
        assertTrue(golem.fireTicks > 0);
        NativeSkills.cast(jogo, golem, 4);
        // Index 2 assumes the level's list holds jogo, then the golem, then the meteor that slot 4
        // just added.
        MaximumMeteorEntity meteor = (MaximumMeteorEntity) level.entities().get(2);
        // The meteor starts at m_20186_ 14 although jogo stands at y 0.
        assertEquals(14, meteor.m_20186_());
        golem.f_19802_ = 0;
        // After 30 ticks the meteor has gone and the golem is 7 lower than after the flames: 100 -
        // 8.4 - 7 = 84.6.
        tick(30);
        assertTrue(meteor.m_213877_());
        assertEquals(100 - 2.1f * 4 - 7, golem.m_21223_(), 1e-4);
        // A second meteor is cast and its caster is then removed. One tick later no
        // MaximumMeteorEntity remains, so the meteor goes with jogo.
        NativeSkills.cast(jogo, golem, 4);
        jogo.m_146870_();
        tick(1);
        assertTrue(all(MaximumMeteorEntity.class).isEmpty());
    }

    @Test void dagonCastsTidesChargesOneAndReaimsItsDash() {
        CurseEntity dagon = still(add(Kind.DAGON, 0, 0, 0));
        IronGolem golem = golem(4, 0);
        dagon.m_6710_(golem);
        // Slots 0 to 4 are cast back to back and then domainPose is called. After three ticks the
        // log must name tide attacks 1, 2, 3, 4, 5 and 9.
        for (int slot = 0; slot < 5; slot++) NativeSkills.cast(dagon, golem, slot);
        dagon.domainPose(golem);
        tick(3);
        String out = log();
        // The (?s) flag lets .* cross the newlines of the multi-line log. The attack number is
        // passed as the message, so a failure names it.
        for (int attack : new int[]{1, 2, 3, 4, 5, 9}) assertTrue(out.matches("(?s).*added disastertides:tide \\S+ attack " + attack + " at.*"), "" + attack);
        assertTrue(out.matches("(?s).*hurt minecraft:iron_golem \\S+ by disastertides:tide \\S+ attack \\d mob_attack .*"));
        // Moves the golem from x 4 to z 4. After one tick dagon's m_20184_ must point along +z (z
        // above 1, x about 0), so the dash follows the new spot.
        golem.m_146884_(new Vec3(0, 0, 4));
        tick(1);
        Vec3 dash = dagon.m_20184_();
        assertTrue(dash.f_82481_ > 1 && Math.abs(dash.f_82479_) < 1e-6, "" + dash);
    }

    @Test void belowHalfHealthDagonOpensItsDomainUntilItsEndOrDeath() {
        CurseEntity dagon = add(Kind.DAGON, 0, 0, 0);
        IronGolem golem = golem(4, 0);
        dagon.m_6710_(golem);
        // 51 damage and then 47 ticks still give no domain; it appears on the 48th tick.
        run("damage " + dagon.m_20149_() + " 51", "tick 47");
        assertTrue(all(DomainExpansionEntityEntity.class).isEmpty());
        run("tick 1");
        DomainExpansionEntityEntity domain = all(DomainExpansionEntityEntity.class).get(0);
        // The domain's persistent data names dagon's UUID string as CurrentDomainOwner and carries
        // the DomainID string.
        assertEquals(dagon.m_20149_(), domain.getPersistentData().m_128461_("CurrentDomainOwner"));
        assertEquals("horizon_of_the_captivating_skandha", domain.getPersistentData().m_128461_("DomainID"));
        // Over the next 90 ticks the domain lays out, and the log shows exactly one attack 7 and
        // at least one attack 6.
        String out = run("tick 90");
        assertTrue(domain.getPersistentData().m_128471_("DomainLayedOut"));
        assertEquals(1, out.lines().filter(l -> l.contains(" attack 7 at")).count());
        assertTrue(out.contains(" attack 6 at"));
        // The end is exact to the tick: the domain is still present after 90 + 408 = 498 further
        // ticks and gone after 499.
        run("tick 408");
        assertFalse(domain.m_213877_());
        run("tick 1");
        assertTrue(domain.m_213877_());

        // JOGO at x 50 gets the same 51 damage and is killed 60 ticks later. One tick after that,
        // no domain entity remains and the log records its removal.
        CurseEntity jogo = add(Kind.JOGO, 50, 0, 0);
        jogo.m_6710_(golem(54, 0));
        run("damage " + jogo.m_20149_() + " 51", "tick 60", "kill " + jogo.m_20149_(), "tick 1");
        assertTrue(all(DomainExpansionEntityEntity.class).isEmpty());
        assertTrue(log().contains("removed cursedfate:domain_expansion_entity"));
    }

    @Test void closingAClashHandsTheDomainToTheStrongestClasher() {
        CurseEntity jogo = still(add(Kind.JOGO, 0, 0, 0));
        // The domain entity is added by hand and its owner and clash flags are written directly,
        // so close is tested without the domain-opening path.
        DomainExpansionEntityEntity domain = add("cursedfate:domain_expansion_entity", 0, 0, 0);
        IronGolem weak = golem(5, 0), strong = golem(0, 5);
        CompoundTag d = domain.getPersistentData();
        d.m_128359_("CurrentDomainOwner", jogo.m_20149_());
        d.m_128379_("DomainClashing", true);
        // weak gets DomainDamage 3 and strong gets 7, and close must hand the domain to the
        // larger.
        for (IronGolem clasher : List.of(weak, strong)) {
            clasher.getPersistentData().m_128379_("DomainClashing", true);
            clasher.getPersistentData().m_128347_("DomainDamage", clasher == weak ? 3 : 7);
        }
        jogo.getPersistentData().m_128405_("cm_domain_life", 10);
        NativeSkills.close(jogo);
        assertEquals(strong.m_20149_(), d.m_128461_("CurrentDomainOwner"));
        // When a clasher takes over, jogo's DomainDamage is left at -1 and forcestopdomain stays
        // false.
        assertEquals(-1, jogo.getPersistentData().m_128459_("DomainDamage"));
        assertFalse(d.m_128471_("forcestopdomain"));
        // Ownership goes back to jogo and both clashers are removed. close then finds no one to
        // hand over to and sets forcestopdomain instead.
        d.m_128359_("CurrentDomainOwner", jogo.m_20149_());
        weak.m_146870_();
        strong.m_146870_();
        jogo.getPersistentData().m_128405_("cm_domain_life", 10);
        NativeSkills.close(jogo);
        assertTrue(d.m_128471_("forcestopdomain"));
    }
}
