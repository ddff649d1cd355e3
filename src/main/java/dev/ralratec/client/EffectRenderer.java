/*
 * A GeckoLib renderer for CurseEffect entities: it applies vertical scaling per kind, passes a
 * fixed light value to the base renderer, and swaps frustum culling for a distance check; its
 * Model resolves fx_-prefixed assets from asset().
 */
package dev.ralratec.client;

import com.mojang.blaze3d.vertex.PoseStack;

import dev.ralratec.CurseEffect;
import dev.ralratec.Menagerie;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class EffectRenderer extends GeoEntityRenderer<CurseEffect> {
    public EffectRenderer(EntityRendererProvider.Context ctx) {
        super(ctx, new Model());
        this.f_114477_ = 0f;
    }

    @Override
    public void m_7392_(CurseEffect e, float entityYaw, float partialTick, PoseStack pose,
            MultiBufferSource buffers, int light) {
        // This call and the matching m_85849_ below bracket the scaling, so it applies only to
        // this entity's render.
        pose.m_85836_();
        // A grave grows in height between ages 30 and 40
        if (e.kind() == CurseEffect.GRAVE) {
            // The factor is clamped to 0.05..1: up to age 30 it is 0.05, at age 35 with
            // partialTick 0 it is (35-30)/10 = 0.5, and from age 40 on it is 1.
            float unfurl = Math.max(0.05f, Math.min(1f, (e.age() + partialTick - 30f) / 10f));
            pose.m_85841_(1f, unfurl, 1f);
        }
        // A pillar is flattened for its first 18 ticks
        if (e.kind() == CurseEffect.PILLAR && e.age() < 18) pose.m_85841_(1f, 0.08f, 1f);
        // The incoming light value is replaced by 0xF000F0, so effects ignore the light level
        // around them.
        super.m_7392_(e, entityYaw, partialTick, pose, buffers, 0xF000F0);
        pose.m_85849_();
    }

    // Render within 128 blocks regardless of the frustum
    @Override
    public boolean m_5523_(CurseEffect e, Frustum f,
            double x, double y, double z) {
        // Compares against 128 squared, so the check needs no square root; the Frustum argument is
        // not used.
        return e.m_20275_(x, y, z) < 128.0 * 128.0;
    }

    public static class Model extends GeoModel<CurseEffect> {
        @Override public ResourceLocation getModelResource(CurseEffect e) {
            return Menagerie.id("geo/fx_" + e.asset() + ".geo.json");
        }
        @Override public ResourceLocation getTextureResource(CurseEffect e) {
            return Menagerie.id("textures/entity/fx_" + e.asset() + ".png");
        }
        @Override public ResourceLocation getAnimationResource(CurseEffect e) {
            return Menagerie.id("animations/fx_" + e.asset() + ".animation.json");
        }
    }
}
