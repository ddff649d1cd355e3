/*
 * Checks how curses choose targets, walk and strike, and how FateDamage from a curse is cancelled
 * or scaled depending on the victim. The tests mix commands sent through WorldTest.run with direct
 * calls. They read results from the log and from m_21223_. The hurt helper resets the victim
 * before every hit, so each amount can be compared on its own.
 */
package dev.ralratec;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

class CombatTest extends WorldTest {
    @Test void curseWalksToASurvivalPlayerHitsAndKnocksBack() {
        CurseEntity ray = add(Kind.CRIMSON_RAY, 50, 0, 0);
        // ko_guy at x 0 reaches p1 at x 6 and logs normal_damage 12.0. The assertions then need p1
        // pushed past x 6 and the CRIMSON_RAY at x 50 risen above y 0.5 and past z 8, toward p2 at
        // z 20.
        String out = run("summon ralratec:ko_guy 0 0 0", "player p1 6 0 0", "player p2 50 0 20", "tick 40");
        assertTrue(out.matches("(?s).*hurt p1 by ralratec:ko_guy \\S+ normal_damage 12.0 .*"), out);
        assertTrue(level.players().get(0).m_20185_() > 6);
        assertTrue(ray.m_20189_() > 8 && ray.m_20186_() > .5, "" + ray.m_20182_());
    }

    @Test void targetsOnlyPlayersInSurvivalAttackersAndCursedFateFighters() {
        CurseEntity curse = add(Kind.KO_GUY, 0, 0, 0);
        IronGolem golem = golem(3, 0);
        run("player p1 4 0 0", "gamemode creative p1", "player p2 0 0 4", "gamemode spectator p2", "tick 40");
        // A creative player, a spectator player and the golem 3 blocks away draw no target in 40
        // ticks.
        assertNull(curse.m_5448_());
        assertFalse(log().contains("hurt p"));
        Mob yuji = add("cursedfate:yuji_itadori", -3, 0, 0);
        tick(2);
        // A cursedfate:yuji_itadori becomes the target within 2 ticks. A hit from the golem then
        // switches the target to the golem.
        assertSame(yuji, curse.m_5448_());
        curse.m_6469_(level.damage("minecraft:mob_attack", golem, golem), 1);
        tick(1);
        assertSame(golem, curse.m_5448_());
    }

    @Test void poisonersPoisonAndADisabledCurseStops() {
        add(Kind.KUCHISAKE_ONNA, 0, 0, 0);
        add(Kind.KUROURUSHI, 0, 0, 50);
        CurseEntity stopped = add(Kind.KO_GUY, 100, 0, 0);
        // ability_disable is looked up by id. With it for 100 ticks, the KO_GUY never hurts p3
        // standing 2 blocks away.
        stopped.m_7292_(new MobEffectInstance(ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation("cursedfate:ability_disable")), 100, 0));
        String out = run("player p1 2 0 0", "player p2 2 0 50", "player p3 102 0 0", "tick 40");
        // Each poisoner gives poison for 60 ticks to the player 2 blocks from it.
        assertTrue(out.contains("effect minecraft:poison 60 on p1") && out.contains("effect minecraft:poison 60 on p2"));
        assertFalse(out.contains("hurt p3"));
    }

    @Test void curseCausedDamageIsCancelledOrScaledByItsRules() {
        CurseEntity curse = still(add(Kind.KO_GUY, 0, 0, 0)), other = still(add(Kind.GANESHA, 3, 0, 0));
        IronGolem golem = golem(0, 3), bearer = golem(0, 9);
        // A curse cannot hurt itself. It cannot hurt another curse either until that curse has
        // been passed to its m_6710_.
        assertFalse(curse.m_6469_(FateDamage.of(curse, false), 5));
        assertFalse(other.m_6469_(FateDamage.of(curse, false), 5));
        curse.m_6710_(other);
        assertTrue(other.m_6469_(FateDamage.of(curse, false), 5));
        run("player p1 0 0 -3", "gamemode creative p1", "player p2 0 0 -6", "gamemode spectator p2");
        // Creative and spectator players both refuse FateDamage.
        for (ServerPlayer p : level.players()) assertFalse(p.m_6469_(FateDamage.of(curse, true), 5));
        // With the flag true, 10 becomes 3.5 and 30 becomes 8. The flag false, damage through an
        // effect entity, and plain generic damage all pass unchanged.
        assertEquals(3.5f, hurt(golem, FateDamage.of(curse, true), 10));
        assertEquals(8f, hurt(golem, FateDamage.of(curse, true), 30));
        assertEquals(10f, hurt(golem, FateDamage.of(curse, false), 10));
        assertEquals(10f, hurt(golem, FateDamage.of(Menagerie.EFFECT.get().m_20615_(level), curse, true), 10));
        assertEquals(30f, hurt(golem, level.damage("generic", null, null), 30));
        // A generic hit from a golem whose PlayerUUID holds the curse's UUID is cut like the
        // curse's own, 10 to 3.5. A PlayerUUID that is not a UUID leaves it at 10.
        bearer.getPersistentData().m_128359_("PlayerUUID", curse.m_20149_());
        assertEquals(3.5f, hurt(golem, level.damage("generic", bearer, bearer), 10));
        bearer.getPersistentData().m_128359_("PlayerUUID", "not-a-uuid");
        assertEquals(10f, hurt(golem, level.damage("generic", bearer, bearer), 10));
    }

    /**
     * Zeroes f_19802_ and sets m_21153_(100) first so earlier hits don't carry over. It then
     * returns how far m_21223_ fell below 100.
     */
    static float hurt(LivingEntity victim, DamageSource source, float amount) {
        victim.f_19802_ = 0;
        victim.m_21153_(100);
        victim.m_6469_(source, amount);
        return 100 - victim.m_21223_();
    }
}
