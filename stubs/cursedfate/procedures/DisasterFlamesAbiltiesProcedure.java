// Stand-in for Cursed Fate's Disaster Flames: innate damage and fire to the caster's target within 20 blocks.
package cursedfate.procedures;

import cursedfate.network.CursedfateModVariables;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.LevelAccessor;

public class DisasterFlamesAbiltiesProcedure {
    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
        if (!(entity instanceof Mob caster) || caster.m_5448_() == null || caster.m_5448_().m_20275_(x, y, z) > 400) return;
        LivingEntity target = caster.m_5448_();
        double damage = entity.getCapability(CursedfateModVariables.PLAYER_VARIABLES_CAPABILITY).orElseThrow(IllegalStateException::new).DamageValue;
        target.m_6469_(caster.m_9236_().damage("cursedfate:innate", caster, caster), (float) damage);
        target.m_20254_(5);
    }
}
