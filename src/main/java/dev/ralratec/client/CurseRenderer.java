/*
 * A GeckoLib renderer shared by all curse mob types; its nested Model builds geometry, texture and
 * animation locations from each entity's kind id, so one class serves every kind that has matching
 * asset files.
 */
package dev.ralratec.client;

import dev.ralratec.CurseEntity;
import dev.ralratec.Menagerie;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class CurseRenderer extends GeoEntityRenderer<CurseEntity> {
    public CurseRenderer(EntityRendererProvider.Context ctx) {
        super(ctx, new Model());
        // Every curse mob gets 0.65 for the inherited f_114477_ field, while EffectRenderer sets
        // it to 0.
        this.f_114477_ = 0.65f;
    }

    /** Resolves geometry, texture and animation paths from the entity's kind id. */
    public static class Model extends GeoModel<CurseEntity> {
        @Override public ResourceLocation getModelResource(CurseEntity e) {
            // For a kind id of "x", this resolves to geo/x.geo.json in the Menagerie namespace.
            return Menagerie.id("geo/" + e.kind.id() + ".geo.json");
        }
        @Override public ResourceLocation getTextureResource(CurseEntity e) {
            return Menagerie.id("textures/entity/" + e.kind.id() + ".png");
        }
        @Override public ResourceLocation getAnimationResource(CurseEntity e) {
            return Menagerie.id("animations/" + e.kind.id() + ".animation.json");
        }
    }
}
