/*
 * Checks what loading the mod registers, what a summoned curse takes from its Kind, and what
 * survives saving. Registration covers entity types, spawn eggs and their colours, the curses
 * creative tab, spawn placements and config values. The summon test also checks boss bars. The
 * save tests cover how reload and NBT load treat cast state, cooldowns and older saves. The last
 * test runs the mod's own game tests through test runall.
 */
package dev.ralratec;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.UUID;

import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import org.junit.jupiter.api.Test;

class StartTest extends WorldTest {
    @Test void loadingRegistersTypesEggsTabAttributesPlacementsAndConfig() throws Exception {
        for (Kind kind : Kind.values()) {
            // For each kind, the registered type creates a CurseEntity of that kind and has a
            // placement rule. Its spawn egg reports kind.egg for index 0 and kind.spot for index
            // 1.
            EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(Menagerie.id(kind.id()));
            assertEquals(kind, ((CurseEntity) type.m_20615_(level)).kind);
            assertTrue(SpawnPlacements.RULES.containsKey(type));
            ForgeSpawnEggItem egg = (ForgeSpawnEggItem) ForgeRegistries.ITEMS.getValue(Menagerie.id(kind.id() + "_spawn_egg"));
            assertEquals(kind.egg, egg.m_43211_(0));
            assertEquals(kind.spot, egg.m_43211_(1));
        }
        assertSame(Menagerie.EFFECT.get(), ForgeRegistries.ENTITY_TYPES.getValue(Menagerie.id("curse_effect")));
        CreativeModeTab tab = ForgeRegistry.of(Registries.f_279569_).getValue(Menagerie.id("curses"));
        // The tab lists the eggs in Kind declaration order, and its icon is the JOGO egg.
        assertEquals(Arrays.stream(Kind.values()).map(k -> ForgeRegistries.ITEMS.getValue(Menagerie.id(k.id() + "_spawn_egg"))).toList(),
                tab.getDisplayItems().stream().map(ItemStack::getItem).toList());
        assertSame(Menagerie.EGGS.get(Kind.JOGO).get(), tab.getIconItem().getItem());
        assertTrue(Menagerie.NATURAL.get() && Menagerie.NIGHT_BOOST.get());

        // A config file holding only naturalSpawns = false turns that switch off and leaves
        // NIGHT_BOOST true.
        config("naturalSpawns = false");
        assertFalse(Menagerie.NATURAL.get());
        assertTrue(Menagerie.NIGHT_BOOST.get());
    }

    @Test void summonedCurseHasItsKindsValuesAndABossShowsItsBar() {
        // Two of the summons are an unknown id and a command missing z. Each logs its own error
        // line while the other commands still run.
        String out = run("summon ralratec:jogo 0 0 0", "summon ralratec:dagon 0 0 3", "player p1 5 0 0", "summon ralratec:nope 0 0 0", "summon ralratec:jogo 0 0", "tick 1");
        for (String line : new String[]{"boss bar Jogo (RED) shown to p1", "boss bar Dagon (BLUE) shown to p1", "error: summon ralratec:nope 0 0 0: Unknown entity type", "error: summon ralratec:jogo 0 0: missing argument"})
            assertTrue(out.contains(line), line);
        CurseEntity jogo = (CurseEntity) level.entities().get(0);
        // entities().get(0) is the first summon, jogo. After 10 damage its bar shows progress 0.9.
        assertTrue(run("damage " + jogo.m_20149_() + " 10", "tick 1").contains("boss bar Jogo (RED) progress 0.9"));

        for (Kind kind : Kind.values()) {
            CurseEntity curse = add(kind, 100, 0, 100);
            tick(1);
            String data = run("data get entity " + curse.m_20149_());
            // Each kind's saved data must hold its health as a float and its attack damage, armor
            // and movement and flying speeds from its Kind.
            for (String value : new String[]{"Health: " + (float) kind.health + "f", "generic.attack_damage: " + kind.damage + "d",
                    "generic.armor: " + kind.armor() + "d", "generic.movement_speed: " + kind.speed + "d", "generic.flying_speed: " + kind.speed + "d"}) assertTrue(data.contains(value), kind + " " + value);
            assertEquals(kind.flying(), curse.m_20068_(), kind + " flies");
            // Only bosses give false from m_6785_(100).
            assertEquals(kind.boss(), !curse.m_6785_(100), kind + " persists");
        }
    }

    @Test void reloadKeepsCastStateDropsEffectsAndRescalesOldSavesOnce() {
        CurseEntity maw = add(Kind.GOGGLE_MAW, 0, 0, 0);
        IronGolem golem = golem(10, 0);
        maw.m_6710_(golem);
        // After 110 ticks an effect exists. reload removes every CurseEffect but keeps CastCycle 1
        // and a SpellCooldown between 40 and 139.
        tick(110);
        assertFalse(all(CurseEffect.class).isEmpty());
        String out = run("reload", "data get entity " + maw.m_20149_());
        assertTrue(all(CurseEffect.class).isEmpty());
        assertTrue(out.contains("CastCycle: 1,"));
        int cooldown = Integer.parseInt(out.replaceAll("(?s).*SpellCooldown: (\\d+).*", "$1"));
        assertTrue(cooldown >= 40 && cooldown < 140, "" + cooldown);

        // copy loads a tag saved mid-UPPERCUT with SpellCooldown forced to 5. The action comes
        // back as 0 and the cooldown is raised to 40.
        CurseEntity loaded = (CurseEntity) level.m_8791_(maw.m_20148_()), copy = (CurseEntity) loaded.m_6095_().m_20615_(level);
        loaded.begin(CombatRules.UPPERCUT, golem);
        CompoundTag tag = loaded.m_20240_(new CompoundTag());
        tag.m_128405_("SpellCooldown", 5);
        copy.m_20258_(tag);
        assertEquals(0, copy.action());
        assertEquals(40, copy.m_20240_(new CompoundTag()).m_128451_("SpellCooldown"));

        // The tag becomes an older save: a new UUID, empty ForgeData, max health 50, armor 2 and
        // health 25.
        tag.m_128362_("UUID", UUID.randomUUID());
        tag.put("ForgeData", new CompoundTag());
        CompoundTag attributes = tag.getCompound("Attributes");
        attributes.m_128347_("generic.max_health", 50);
        attributes.m_128347_("generic.armor", 2);
        tag.put("Health", 25f);
        CurseEntity old = (CurseEntity) loaded.m_6095_().m_20615_(level);
        old.m_20258_(tag);
        level.m_7967_(old);
        tick(1);
        // After one tick the loaded curse has max health 65, armor 18 and health 32.5. The health
        // keeps its share: 25/50 × 65 = 32.5.
        assertEquals(65, old.m_21233_());
        assertEquals(32.5f, old.m_21223_());
        assertEquals(18, old.attribute(Attributes.f_22284_));
        // Max health set back to 50 afterwards stays 50 through the next tick, so the rescale runs
        // only once.
        old.m_21051_(Attributes.f_22276_).m_22100_(50);
        tick(1);
        assertEquals(50, old.m_21233_());
    }

    /**
     * Passes only when the output holds a line starting "4 passed, 0 failed". The whole log is the
     * failure message.
     */
    @Test void theModsGameTestsAllPass() { assertTrue(run("test runall").contains("\n4 passed, 0 failed"), log()); }
}
