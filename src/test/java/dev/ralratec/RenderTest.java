/*
 * Boots the level as a client and runs the render command, which prints each entity's model,
 * texture and animation files, animation name, scale and light. The output is checked for every
 * Kind, for a striking curse, for one at zero health and for growing effects.
 */
package dev.ralratec;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class RenderTest extends WorldTest {
    /**
     * This static method hides WorldTest.boot, so JUnit runs only this one. It calls the parent
     * boot itself after switching side, and WorldTest.boot reads side when starting.
     */
    @BeforeAll static void boot() throws Exception {
        side = Dist.CLIENT;
        WorldTest.boot();
    }

    @Test void eachEntityRendersItsFilesAnimationScaleAndLightUnlessFar() {
        IronGolem golem = golem(0, -5);
        for (Kind kind : Kind.values()) still(add(kind, 2 * kind.ordinal(), 0, 0));
        CurseEntity striker = still(add(Kind.KO_GUY, 0, 0, 3)), dead = still(add(Kind.GANESHA, 0, 0, 6));
        striker.begin(CombatRules.PUNCH, golem);
        dead.m_21153_(0);
        CurseEffect.launch(striker, golem, CurseEffect.GRAVE, new Vec3(0, 0, -5), Vec3.f_82478_, 65);
        CurseEffect.launch(striker, golem, CurseEffect.PILLAR, new Vec3(3, 0, -5), Vec3.f_82478_, 65);
        // The EMBER at x 130 is far from the render point (0, 1, 0), and nothing named fx_ember
        // may appear.
        CurseEffect.launch(striker, golem, CurseEffect.EMBER, new Vec3(130, 1, 0), Vec3.f_82478_, 65);
        String out = run("render 0 1 0");
        // Every Kind renders idle at scale 1 with light 0xf00000, while effects get 0xf000f0.
        for (Kind kind : Kind.values()) assertTrue(out.contains(" ralratec:geo/" + kind.id() + ".geo.json ralratec:textures/entity/" + kind.id() + ".png ralratec:animations/"
                + kind.id() + ".animation.json animation idle scale [1.0, 1.0, 1.0] light 0xf00000"), kind.id());
        assertTrue(out.matches("(?s).*render " + striker + " \\S+ \\S+ \\S+ animation attack .*") && out.matches("(?s).*render " + dead + " \\S+ \\S+ \\S+ animation death .*"));
        // GRAVE grows along y over time: 0.05 at first, 0.5 after 35 ticks and 1.0 after 40.
        // LOG.reset between renders keeps earlier output from matching.
        assertTrue(out.contains("fx_grave.animation.json animation idle scale [1.0, 0.05, 1.0] light 0xf000f0"));
        assertTrue(out.contains("fx_pillar.animation.json animation idle scale [1.0, 0.08, 1.0] light 0xf000f0"));
        assertFalse(out.contains("fx_ember"));
        LOG.reset();
        assertTrue(run("tick 35", "render 0 1 0").contains("fx_grave.animation.json animation idle scale [1.0, 0.5, 1.0]"));
        LOG.reset();
        assertTrue(run("tick 5", "render 0 1 0").contains("fx_grave.animation.json animation idle scale [1.0, 1.0, 1.0]"));
    }
}
