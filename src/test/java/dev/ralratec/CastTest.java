/*
 * Checks the curse effects that casts and CurseEffect.launch spawn. It covers which effect kinds
 * each Kind produces, the delay between an effect appearing and its hit, and how launched effects
 * move and deal damage. It also covers when effects are removed. Log lines start with [n], the
 * level time, which the time helper parses. Damage is read as the fall in m_21223_ and compared
 * against falloff arithmetic.
 */
package dev.ralratec;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class CastTest extends WorldTest {
    @Test void goggleMawCastsAShockTrapThatHurtsAfterItsWarning() {
        String out = run("summon ralratec:goggle_maw 0 0 0", "player p1 12 0 0", "tick 110");
        // time takes only the first matching line. The first innate line must therefore come
        // exactly 16 ticks after the first curse_effect line.
        assertEquals(time(out, "added ralratec:curse_effect") + 16, time(out, "innate"));
    }

    @Test void eachKindCastsItsOwnAttack() {
        IronGolem golem = golem(0, 6);
        // Each entry maps a Kind to the comma-joined kind() numbers of the CurseEffect entities
        // that one cast leaves; the three-number kinds leave three effects. Map.of gives no fixed
        // order, so every pass removes its effects and its caster before the next one counts.
        Map.of(Kind.GOGGLE_MAW, "12", Kind.CRIMSON_RAY, "14", Kind.INVENTORY_CURSE, "11", Kind.KO_GUY, "12", Kind.RAINBOW_DRAGON, "12", Kind.KUCHISAKE_ONNA, "14,14,14",
                Kind.SMALLPOX_DEITY, "15", Kind.KUROURUSHI, "16,16,16", Kind.GANESHA, "17", Kind.TAMAMO_NO_MAE, "13,13,13").forEach((kind, effects) -> {
            CurseEntity curse = still(add(kind, 0, 0, 0));
            curse.begin(CombatRules.CAST, golem);
            curse.cast();
            assertEquals(effects, all(CurseEffect.class).stream().map(e -> "" + e.kind()).collect(Collectors.joining(",")), kind.id());
            level.entities().stream().filter(e -> e instanceof CurseEffect || e == curse).forEach(Entity::m_146870_);
        });
        // One of the casts above gives the golem slowness for 65 ticks.
        assertTrue(log().contains("effect minecraft:slowness 65 on minecraft:iron_golem"));
        CurseEntity bearer = still(add(Kind.FINGER_BEARER, 0, 0, 0));
        // FINGER_BEARER is given the golem through m_6710_ before casting. Its cast logs an innate
        // 2.1 hit from the bearer itself.
        bearer.m_6710_(golem);
        bearer.begin(CombatRules.CAST, golem);
        bearer.cast();
        assertTrue(log().matches("(?s).*hurt minecraft:iron_golem \\S+ by ralratec:finger_bearer \\S+ innate 2.1.*"));
    }

    @Test void effectsPierceExplodeHomeAndKeepTheirDamageGap() {
        CurseEntity caster = still(add(Kind.KO_GUY, 0, 0, -30));
        IronGolem pierced = golem(0, 5), struck = golem(10, 5), blasted = golem(20, 5), homed = golem(40, 5), pulsed = golem(50, 5);
        CurseEffect.launch(caster, pierced, CurseEffect.WAVE, new Vec3(0, 1, 1), new Vec3(0, 0, 1), 20);
        CurseEffect.launch(caster, struck, CurseEffect.LANCE, new Vec3(10, 1, 1), new Vec3(0, 0, 1), 20);
        CurseEffect.launch(caster, blasted, CurseEffect.METEOR, new Vec3(20, 1, 1), new Vec3(0, 0, 1), 20);
        CurseEffect.launch(caster, blasted, CurseEffect.EMBER, new Vec3(30, 1, 0), new Vec3(0, -2, 0), 20);
        CurseEffect.launch(caster, homed, CurseEffect.EMBER, new Vec3(40, 1, -5), new Vec3(.5, 0, 0), 20);
        CurseEffect.launch(caster, pulsed, CurseEffect.PILLAR, pulsed.m_20182_(), Vec3.f_82478_, 50);
        long born = level.m_46467_();
        tick(4);
        // WAVE and LANCE both scale by 0.35: pierced loses 25 × 0.35 = 8.75 and struck loses 16 ×
        // 0.35 = 5.6.
        assertEquals(100 - 25 * .35f, pierced.m_21223_(), 1e-4);
        assertEquals(100 - 16 * .35f, struck.m_21223_(), 1e-4);
        // The middle factor has the shape of falloff(d, 7) from RulesTest with d = √(0.35² + 1) ≈
        // 1.06. That gives 1 - 1.06/7 × 0.55 ≈ 0.917, so the loss is 40 × 0.917 × 0.35 ≈ 12.84.
        assertEquals(100 - 40 * (1 - Math.sqrt(.35 * .35 + 1) / 7 * .55) * .35, blasted.m_21223_(), 1e-3);
        assertTrue(blasted.fireTicks > 0);
        // Of the six effects launched, three remain after four ticks.
        assertEquals(3, all(CurseEffect.class).size());
        tick(6);
        // The EMBER launched at z -5 moving along +x is found near homed, and it has moved to z
        // above -5, toward the golem at z 5.
        CurseEffect ember = level.m_6443_(CurseEffect.class, homed.m_20191_().m_82400_(20), e -> e.kind() == CurseEffect.EMBER).get(0);
        assertTrue(ember.m_20189_() > -5);
        tick(40);
        String out = log();
        assertEquals(2, out.lines().filter(l -> l.contains("hurt " + pulsed)).count());
        // born is read after the launches. The PILLAR given 50 hurts pulsed exactly twice in the
        // 50 ticks run, 20 and 40 ticks after launch.
        assertTrue(out.contains("[" + (born + 20) + "] hurt " + pulsed) && out.contains("[" + (born + 40) + "] hurt " + pulsed));
    }

    @Test void effectsGoWhenExpiredOrTheirCasterDies() {
        CurseEntity caster = add(Kind.KO_GUY, 0, 0, 0);
        IronGolem golem = golem(5, 5);
        CurseEffect.launch(caster, golem, CurseEffect.SHOCK, new Vec3(5, 0, 0), Vec3.f_82478_, 5);
        CurseEffect.launch(caster, golem, CurseEffect.VORTEX, new Vec3(5, 0, 0), Vec3.f_82478_, 100);
        // After six ticks the SHOCK given 5 is gone and the VORTEX given 100 remains; killing the
        // caster then removes it within a tick.
        tick(6);
        assertEquals(1, all(CurseEffect.class).size());
        run("kill " + caster.m_20149_(), "tick 1");
        assertTrue(all(CurseEffect.class).isEmpty());
    }

    /**
     * Returns the leading [n] of the first line containing what. With no match, orElseThrow throws
     * NoSuchElementException. A matching line without a leading number makes parseLong throw
     * NumberFormatException.
     */
    static long time(String out, String what) { return Long.parseLong(out.lines().filter(l -> l.contains(what)).findFirst().orElseThrow().replaceAll("^\\[(\\d+)].*", "$1")); }
}
