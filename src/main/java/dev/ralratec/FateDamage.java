/*
 * Builds Cursed Fate damage sources by looking up the "innate" or "normal_damage" damage type key
 * in the registry of the level the source entity is in. When innate is false the normal type is
 * used, and the resulting source is attributed to the given entity or entities.
 */
package dev.ralratec;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;

public final class FateDamage {
    /**
     * The single entity passed here is used for both the lookup level and the damage source's
     * attribution.
     */
    public static DamageSource of(Entity source, boolean innate) {
        var id = ResourceKey.m_135785_(
                Registries.f_268580_,
                new ResourceLocation("cursedfate",
                        innate ? "innate" : "normal_damage"));
        Holder<DamageType> holder = source.m_9236_().m_9598_()
                .m_175515_(Registries.f_268580_)
                .m_246971_(id);
        return new DamageSource(holder, source);
    }

    /**
     * Separates the direct entity from the causing source, and the damage type registry is read
     * from the causing source's level, not the direct entity's.
     */
    public static DamageSource of(Entity direct, Entity source, boolean innate) {
        var id = ResourceKey.m_135785_(
                Registries.f_268580_,
                new ResourceLocation("cursedfate",
                        innate ? "innate" : "normal_damage"));
        Holder<DamageType> holder = source.m_9236_().m_9598_()
                .m_175515_(Registries.f_268580_)
                .m_246971_(id);
        return new DamageSource(holder, direct, source);
    }

    private FateDamage() {
    }
}
