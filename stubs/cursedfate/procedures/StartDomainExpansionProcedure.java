// Stand-in for Cursed Fate's domain start.
package cursedfate.procedures;

import cursedfate.entity.DomainExpansionEntityEntity;
import cursedfate.init.CursedfateModEntities;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class StartDomainExpansionProcedure {
    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
        DomainExpansionEntityEntity domain = new DomainExpansionEntityEntity(CursedfateModEntities.DOMAIN_EXPANSION_ENTITY.get(), (ServerLevel) world);
        domain.m_146884_(entity.m_20182_());
        domain.getPersistentData().m_128359_("CurrentDomainOwner", entity.m_20149_());
        domain.getPersistentData().m_128359_("DomainID", entity.getPersistentData().m_128461_("DomainID"));
        ((ServerLevel) world).m_7967_(domain);
    }
}
