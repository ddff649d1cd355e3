/*
 * Decides which spawns count as curses and how night weights scale: curses triple, other monsters
 * double, and only when all four conditions hold.
 */
package dev.ralratec;

/** Pure policy for the night spawn boost. */
public final class NightSpawnRules {
    private NightSpawnRules() {}

    /**
     * Curses are three Cursed Fate mobs plus each non-boss Kind whose id matches.
     */
    public static boolean curse(String namespace, String path) {
        if (namespace.equals("cursedfate")) {
            return path.equals("mouth_curse") || path.equals("elephant_curse") || path.equals("rugby_curse");
        }
        if (namespace.equals(Menagerie.ID)) {
            for (Kind kind : Kind.values()) if (!kind.boss() && kind.id().equals(path)) return true;
        }
        return false;
    }

    public static int weight(int base, boolean curse) {
        // toIntExact throws if the product exceeds an int.
        return Math.toIntExact((long) base * (curse ? 3 : 2));
    }

    public static boolean active(boolean configured, boolean overworld, boolean night, boolean monster) {
        return configured && overworld && night && monster;
    }
}
