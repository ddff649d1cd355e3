/*
 * Unit-checks the rule tables without booting a level: CombatRules timings, contact frames,
 * cooldowns, falloff and target validity. It also covers NightSpawnRules naming, weighting and
 * conditions, and Kind ids and weights.
 */
package dev.ralratec;

import static dev.ralratec.CombatRules.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Locale;
import java.util.stream.IntStream;

import org.junit.jupiter.api.Test;

class RulesTest {
    @Test void combatTimingsCooldownsFalloffAndTargets() {
        int[] actions = {PUNCH, UPPERCUT, BARRAGE, CAST, HEAVY};
        assertArrayEquals(new int[]{7, 10, 7, 16, 36}, IntStream.of(actions).map(CombatRules::windup).toArray());
        assertArrayEquals(new int[]{22, 22, 28, 32, 56}, IntStream.of(actions).map(CombatRules::duration).toArray());
        // BARRAGE makes contact on frames 7, 13 and 19, starting at its windup and six apart.
        // UPPERCUT makes contact only at its windup of 10.
        assertEquals(List.of(7, 13, 19), IntStream.range(0, 28).filter(f -> contact(BARRAGE, f)).boxed().toList());
        assertEquals(List.of(10), IntStream.range(0, 28).filter(f -> contact(UPPERCUT, f)).boxed().toList());
        // JOGO's slots 0 to 2 cool for 100 ticks, slot 3 for 220 and slot 4 for 420, while
        // GANESHA's slot 4 cools for 140.
        assertArrayEquals(new int[]{100, 100, 100, 220, 420}, IntStream.range(0, 5).map(t -> spellCooldown(Kind.JOGO, t)).toArray());
        assertEquals(140, spellCooldown(Kind.GANESHA, 4));
        // The four points fit 1 - 0.55 × d/r with a floor of 0.35. For example, d 3.5 of 7 gives
        // 0.725, and d 14 would give -0.1 but is held at 0.35.
        assertArrayEquals(new double[]{1, .725, .45, .35}, new double[]{falloff(0, 7), falloff(3.5, 7), falloff(7, 7), falloff(14, 7)}, 1e-9);
        assertTrue(targetValid(true, false, false));
        // Of the combinations tried, only true, false, false is valid.
        assertFalse(targetValid(false, false, false) || targetValid(true, true, false) || targetValid(true, false, true));
    }

    @Test void nightSpawnRulesNameCursesScaleWeightsAndNeedEveryCondition() {
        assertTrue(NightSpawnRules.curse("cursedfate", "rugby_curse") && NightSpawnRules.curse("ralratec", "ko_guy"));
        assertFalse(NightSpawnRules.curse("cursedfate", "yuji_itadori") || NightSpawnRules.curse("ralratec", "jogo") || NightSpawnRules.curse("minecraft", "ko_guy"));
        assertEquals(300, NightSpawnRules.weight(100, true));
        assertEquals(200, NightSpawnRules.weight(100, false));
        // Tripling Integer.MAX_VALUE / 2 (1073741823) overflows int and must throw instead of
        // wrapping; doubling it still fits.
        assertThrows(ArithmeticException.class, () -> NightSpawnRules.weight(Integer.MAX_VALUE / 2, true));
        assertTrue(NightSpawnRules.active(true, true, true, true));
        // Switching off any one of the four conditions makes active false.
        for (int off = 0; off < 4; off++) { boolean[] c = {true, true, true, true}; c[off] = false; assertFalse(NightSpawnRules.active(c[0], c[1], c[2], c[3])); }
    }

    @Test void kindsKeepTheirIdsUnderAnyLocaleAndOnlyBossesHaveNoWeight() {
        Locale before = Locale.getDefault();
        Locale.setDefault(new Locale("tr", "TR"));
        try { assertEquals("inventory_curse", Kind.INVENTORY_CURSE.id()); } finally { Locale.setDefault(before); }
        // weight is 0 exactly when the kind is a boss.
        for (Kind kind : Kind.values()) assertEquals(kind.weight == 0, kind.boss());
    }
}
