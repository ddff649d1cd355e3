// Stand-in for Minecraft's game-test runner.
package net.minecraft.gametest.framework;

import java.lang.reflect.*;
import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraftforge.gametest.*;

public class GameTestRunner {
    public static final List<Class<?>> HOLDERS = new ArrayList<>();

    /** Runs them all, prints a line a test and the totals, and returns {passed, failed}. */
    public static int[] runAll(ServerLevel level) {
        List<Method> tests = new ArrayList<>();
        for (Class<?> holder : HOLDERS) for (Method m : holder.getMethods()) if (m.isAnnotationPresent(GameTest.class)) tests.add(m);
        tests.sort(Comparator.comparing((Method m) -> m.getAnnotation(GameTest.class).batch()).thenComparing(Method::getName));
        int passed = 0, failed = 0;
        for (Method m : tests) {
            GameTest spec = m.getAnnotation(GameTest.class);
            Class<?> holder = m.getDeclaringClass();
            PrefixGameTestTemplate prefix = holder.getAnnotation(PrefixGameTestTemplate.class);
            // An empty template yields only the class prefix here, whereas Minecraft falls back to
            // the lowercased class and method name.
            String template = (prefix == null || prefix.value() ? holder.getSimpleName().toLowerCase(Locale.ROOT) + "." : "") + spec.template();
            String namespace = holder.getAnnotation(GameTestHolder.class).value();
            GameTestHelper helper = new GameTestHelper(level, new BlockPos(10000 + 200 * (passed + failed), 0, 10000));
            Runnable task = helper::tick;
            try {
                if (holder.getClassLoader().getResource("data/" + namespace + "/structures/" + template + ".nbt") == null) throw new IllegalStateException("Missing template " + namespace + ":" + template);
                m.invoke(null, helper);
                level.tasks.add(task);
                for (int t = 0; !helper.done && helper.error == null && t < spec.timeoutTicks(); t++) level.tick();
                if (helper.error != null) throw helper.error;
                if (!helper.done) throw new IllegalStateException("Timed out after " + spec.timeoutTicks() + " ticks");
                passed++;
                System.out.println("test " + m.getName() + " passed");
            } catch (Throwable x) {
                failed++;
                Throwable cause = x instanceof InvocationTargetException i ? i.getCause() : x;
                System.out.println("test " + m.getName() + " failed: " + cause);
            } finally {
                level.tasks.remove(task);
            }
        }
        System.out.println(passed + " passed, " + failed + " failed");
        return new int[]{passed, failed};
    }
}
