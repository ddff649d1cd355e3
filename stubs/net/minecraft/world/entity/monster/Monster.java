// Stand-in for Minecraft's Monster; its spawn rule is the dark, that is night.
package net.minecraft.world.entity.monster;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.level.*;

public abstract class Monster extends PathfinderMob {
    protected Monster(EntityType<? extends Monster> type, Level level) { super(type, level); }
    public static AttributeSupplier.Builder m_33035_() {
        AttributeSupplier.Builder b = new AttributeSupplier.Builder();
        for (var a : new Attribute[]{Attributes.f_22276_, Attributes.f_22278_, Attributes.f_22279_, Attributes.f_22284_, Attributes.f_22281_}) b.m_22268_(a, a.defaultValue);
        return b.m_22268_(Attributes.f_22277_, 16);
    }
    /**
     * Ignores difficulty, light and position; only the level's night flag decides.
     */
    public static boolean m_219013_(EntityType<? extends Monster> type, ServerLevelAccessor level, MobSpawnType reason, BlockPos pos, RandomSource random) { return ((Level) level).m_46462_(); }
    @Override public SoundSource m_5720_() { return SoundSource.HOSTILE; }
}
