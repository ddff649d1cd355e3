// Stand-in for Cursed Fate's check: a player within 30 blocks of a laid-out domain.
package cursedfate.procedures;

import cursedfate.entity.DomainExpansionEntityEntity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.LevelAccessor;

public class ReturnPlayerNearAOpenedDomainProcedure {
    public static boolean execute(LevelAccessor world, double x, double y, double z) {
        ServerLevel level = (ServerLevel) world;
        return level.entities().stream().anyMatch(e -> e instanceof DomainExpansionEntityEntity d && d.getPersistentData().m_128471_("DomainLayedOut")
                && level.players().stream().anyMatch(p -> p.m_20280_(d) < 900));
    }
}
