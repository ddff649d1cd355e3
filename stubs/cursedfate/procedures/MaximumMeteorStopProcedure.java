// Stand-in for Cursed Fate's meteor stop; nothing reaches it.
package cursedfate.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class MaximumMeteorStopProcedure {
    public static void execute(LevelAccessor world, Entity entity) {}
}
