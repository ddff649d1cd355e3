// Stand-in for Minecraft's ParticleTypes.
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final SimpleParticleType f_123744_ = new SimpleParticleType(), f_123769_ = new SimpleParticleType(), f_123771_ = new SimpleParticleType(), f_123797_ = new SimpleParticleType();
}
