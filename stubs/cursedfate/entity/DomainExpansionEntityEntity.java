// Stand-in for Cursed Fate's domain: lays out at 40 ticks, goes when force-stopped or its tick-down passes 100.
package cursedfate.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;

public class DomainExpansionEntityEntity extends PathfinderMob {
    public DomainExpansionEntityEntity(EntityType<DomainExpansionEntityEntity> type, Level level) { super(type, level); m_20242_(true); }
    @Override public boolean m_6469_(DamageSource source, float amount) { return false; }
    @Override public void m_8119_() {
        super.m_8119_();
        CompoundTag d = getPersistentData();
        if (f_19797_ >= 40) d.m_128379_("DomainLayedOut", true);
        d.m_128347_("DomainEntityTickDown", d.m_128459_("DomainEntityTickDown") + 1);
        if (d.m_128471_("forcestopdomain") || d.m_128459_("DomainEntityTickDown") > 100) m_146870_();
    }
}
