// Stand-in for Cursed Fate's entity types.
package cursedfate.init;

import cursedfate.entity.*;

import net.minecraft.world.entity.*;
import net.minecraftforge.registries.*;

public class CursedfateModEntities {
    public static final DeferredRegister<EntityType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "cursedfate");
    public static final RegistryObject<EntityType<MaximumMeteorEntity>> MAXIMUM_METEOR = REGISTRY.register("maximum_meteor",
            () -> EntityType.Builder.<MaximumMeteorEntity>m_20704_(MaximumMeteorEntity::new, MobCategory.MISC).m_20699_(2, 2).m_20712_("cursedfate:maximum_meteor"));
    public static final RegistryObject<EntityType<DomainExpansionEntityEntity>> DOMAIN_EXPANSION_ENTITY = REGISTRY.register("domain_expansion_entity",
            () -> EntityType.Builder.<DomainExpansionEntityEntity>m_20704_(DomainExpansionEntityEntity::new, MobCategory.MISC).m_20699_(.6f, 1.8f).m_20712_("cursedfate:domain_expansion_entity"));
    public static final RegistryObject<EntityType<DomainClashingEntityEntity>> DOMAIN_CLASHING_ENTITY = REGISTRY.register("domain_clashing_entity",
            () -> EntityType.Builder.<DomainClashingEntityEntity>m_20704_(DomainClashingEntityEntity::new, MobCategory.MISC).m_20699_(.6f, 1.8f).m_20712_("cursedfate:domain_clashing_entity"));
    public static final RegistryObject<EntityType<PathfinderMob>> YUJI_ITADORI = REGISTRY.register("yuji_itadori",
            () -> EntityType.Builder.<PathfinderMob>m_20704_((type, level) -> new PathfinderMob(type, level) {}, MobCategory.CREATURE).m_20699_(.6f, 1.8f).m_20712_("cursedfate:yuji_itadori"));
}
