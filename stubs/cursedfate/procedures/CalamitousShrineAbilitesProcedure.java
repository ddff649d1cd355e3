// Stand-in for Cursed Fate's dismantle: innate damage of DamageValue x DismantleNum to the caster's target.
package cursedfate.procedures;

import cursedfate.network.CursedfateModVariables;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.LevelAccessor;

public class CalamitousShrineAbilitesProcedure {
    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
        if (!(entity instanceof Mob caster) || caster.m_5448_() == null) return;
        CursedfateModVariables.PlayerVariables v = entity.getCapability(CursedfateModVariables.PLAYER_VARIABLES_CAPABILITY).orElseThrow(IllegalStateException::new);
        caster.m_5448_().m_6469_(caster.m_9236_().damage("cursedfate:innate", caster, caster), (float) (v.DamageValue * v.DismantleNum));
    }
}
