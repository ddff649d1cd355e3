/*
 * Per-curse stat table covering fourteen kinds, read when Menagerie builds entity types,
 * attributes and spawn eggs. Each constant's arguments map in order to title, max health, damage,
 * speed, hitbox width and height, spawn egg base and spot colours, and weight. The two bosses
 * carry weight 0 and are also the only kinds boss() accepts.
 */
package dev.ralratec;

import java.util.Locale;

public enum Kind {

    FLY_HEAD("Fly Head", 12, 2, 0.28, 0.65f, 0.65f, 0x627863, 0xE4DEC5, 14),

    INVENTORY_CURSE("Inventory Curse", 18, 2, 0.23, 0.95f, 0.7f, 0x8D6C94, 0xCBAFD2, 10),

    KO_GUY("Ko-Guy", 70, 12, 0.34, 0.90f, 2.4f, 0x758354, 0xC9AF71, 5),

    FINGER_BEARER("Finger Bearer", 85, 13, 0.30, 1.00f, 2.4f, 0xC1BBA9, 0x562D49, 3),

    RAINBOW_DRAGON("Rainbow Dragon", 95, 14, 0.30, 1.30f, 1.9f, 0xC4C9C5, 0xC9A86D, 2),

    KUCHISAKE_ONNA("Kuchisake-Onna", 70, 12, 0.27, 0.85f, 2.7f, 0x4B344F, 0xDBB8AD, 3),

    SMALLPOX_DEITY("Smallpox Deity", 90, 13, 0.23, 1.50f, 3.0f, 0x796749, 0xBFB69A, 2),

    KUROURUSHI("Kurourushi", 90, 14, 0.32, 1.00f, 2.25f, 0x352E36, 0xBAAF85, 2),

    GANESHA("Ganesha", 95, 14, 0.23, 1.55f, 2.7f, 0xAD9696, 0xD0B271, 1),

    TAMAMO_NO_MAE("Tamamo-no-Mae", 90, 13, 0.29, 1.00f, 2.65f, 0xDACBB2, 0xA73448, 1),

    GOGGLE_MAW("Goggle Maw", 65, 10, 0.27, 1.10f, 2.2f, 0x403036, 0xA7B783, 4),

    CRIMSON_RAY("Crimson Ray", 40, 9, 0.30, 1.70f, 0.5f, 0xB86C74, 0xF2B4BC, 5),

    JOGO("Jogo", 100, 14, 0.34, 0.60f, 1.8f, 0xAFA979, 0x493F37, 0),

    DAGON("Dagon", 100, 13, 0.30, 0.60f, 1.8f, 0xB84D42, 0xE0B891, 0);

    public final String title;

    /**
     * health is the max health the game tests compare against, e.g. 100 for Jogo and Dagon.
     */
    public final double health, damage, speed;

    /**
     * Passed straight to the entity type builder's size call in Menagerie.
     */
    public final float width, height;

    /**
     * egg and spot are RGB colours given to ForgeSpawnEggItem, and weight is 0 only for the two
     * bosses.
     */
    public final int egg, spot, weight;

    Kind(String title, double health, double damage, double speed,
         float width, float height, int egg, int spot, int weight) {
        this.title = title;
        this.health = health;
        this.damage = damage;
        this.speed = speed;
        this.width = width;
        this.height = height;
        this.egg = egg;
        this.spot = spot;
        this.weight = weight;
    }

    /**
     * The switch expression over the enum must be exhaustive, so adding a constant without an
     * armor case fails to compile.
     */
    public double armor() {
        return switch (this) {
            case KO_GUY -> 20;
            case FINGER_BEARER -> 20;
            case RAINBOW_DRAGON -> 25;
            case KUCHISAKE_ONNA -> 20;
            case SMALLPOX_DEITY -> 22;
            case KUROURUSHI -> 24;
            case GANESHA -> 25;
            case TAMAMO_NO_MAE -> 22;
            case GOGGLE_MAW -> 18;
            case CRIMSON_RAY -> 15;
            case JOGO -> 30;
            case DAGON -> 30;
            case FLY_HEAD -> 15;
            case INVENTORY_CURSE -> 15;
        };
    }

    /**
     * Lower-cased constant name used as the registry path, so FLY_HEAD becomes "fly_head" for the
     * entity and "fly_head_spawn_egg" for its egg.
     */
    public String id() {
        return name().toLowerCase(Locale.ROOT);
    }

    /**
     * Menagerie's spawn placement rule refuses natural spawns for any kind this accepts.
     */
    public boolean boss() {
        return this == JOGO || this == DAGON;
    }

    public boolean flying() {
        return this == CRIMSON_RAY || this == FLY_HEAD || this == RAINBOW_DRAGON;
    }
}
