// Stand-in for Minecraft's EntityRenderer.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity> {
    protected float f_114477_;
    protected EntityRenderer(EntityRendererProvider.Context context) {}
    /**
     * Ignores the frustum, which Minecraft also checks the entity's bounding box against before
     * drawing.
     */
    public boolean m_5523_(T entity, Frustum frustum, double x, double y, double z) { double d = entity.m_20191_().size() * 64; return entity.m_20275_(x, y, z) < d * d; }
    public void m_7392_(T entity, float yaw, float partialTick, PoseStack pose, MultiBufferSource buffers, int light) {}
}
