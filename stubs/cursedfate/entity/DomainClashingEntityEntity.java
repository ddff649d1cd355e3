// Stand-in for Cursed Fate's domain clash entity.
package cursedfate.entity;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;

public class DomainClashingEntityEntity extends PathfinderMob {
    public DomainClashingEntityEntity(EntityType<DomainClashingEntityEntity> type, Level level) { super(type, level); }
}
