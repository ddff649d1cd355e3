// Stand-in for Cursed Fate's meteor: falls; at the floor hurts the living within 4 blocks but its owner.
package cursedfate.entity;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;

public class MaximumMeteorEntity extends TamableAnimal {
    public MaximumMeteorEntity(EntityType<MaximumMeteorEntity> type, Level level) { super(type, level); }
    @Override public void m_8119_() {
        super.m_8119_();
        if (!onGround || m_213877_()) return;
        for (LivingEntity e : m_9236_().m_6443_(LivingEntity.class, m_20191_().m_82400_(4), e -> e != this && e != m_269323_() && e.m_20280_(this) < 16))
            e.m_6469_(m_9236_().damage("cursedfate:innate", this, this), 20);
        m_146870_();
    }
}
