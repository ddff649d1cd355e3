// Stand-in for Cursed Fate's meteor start; nothing reaches it.
package cursedfate.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class MaximumMeteorStartProcedure {
    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {}
}
