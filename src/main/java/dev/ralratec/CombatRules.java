package dev.ralratec;

/** Pure timing and damage values for curse attacks. */
public final class CombatRules {
    public static final int PUNCH = 1, UPPERCUT = 2, BARRAGE = 3, CAST = 4, HEAVY = 5;

    /** Number of ticks before the first strike frame. */
    public static int windup(int kind) { return kind == HEAVY ? 36 : kind == CAST ? 16 : kind == UPPERCUT ? 10 : 7; }
    public static int duration(int kind) { return kind == HEAVY ? 56 : kind == CAST ? 32 : kind == BARRAGE ? 28 : 22; }
    /** True on the frames where an attack connects; a barrage strikes three times. */
    public static boolean contact(int kind, int frame) {
        // Non-barrage kinds connect once, at their windup frame. A barrage connects at 7, 13 and
        // 19, all inside its 28-tick duration.
        return frame == windup(kind) || (kind == BARRAGE && (frame == 13 || frame == 19));
    }
    public static int spellCooldown(Kind kind, int tier) {
        return kind.boss() ? tier == 4 ? 420 : tier == 3 ? 220 : 100 : 140;
    }
    /**
     * Scales from 1.0 at the centre to 0.45 at the edge. The 0.35 floor applies only beyond about
     * 1.18 radii.
     */
    public static double falloff(double distance, double radius) { return Math.max(.35, 1.0 - distance / radius * .55); }
    public static boolean targetValid(boolean alive, boolean hostileFaction, boolean concealed) { return alive && !hostileFaction && !concealed; }

    private CombatRules() {}
}
