// Stand-in for GeckoLib's GeoEntityRenderer.
package software.bernie.geckolib.renderer;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;

import com.google.gson.*;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.Main;
import net.minecraft.world.entity.Entity;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.model.GeoModel;

public class GeoEntityRenderer<T extends Entity & GeoAnimatable> extends EntityRenderer<T> {
    protected final GeoModel<T> model;
    public GeoEntityRenderer(EntityRendererProvider.Context context, GeoModel<T> model) { super(context); this.model = model; }

    /**
     * Draws nothing, unlike GeckoLib: it checks that the model, texture and animation resources
     * exist and that each controller's current animation names are in the animation file, then
     * logs.
     */
    @Override public void m_7392_(T entity, float yaw, float partialTick, PoseStack pose, MultiBufferSource buffers, int light) {
        List<String> files = new ArrayList<>(), playing = new ArrayList<>();
        JsonObject animations = null;
        for (ResourceLocation id : List.of(model.getModelResource(entity), model.getTextureResource(entity), model.getAnimationResource(entity))) {
            String path = "assets/" + id.m_135827_() + "/" + id.m_135815_();
            try (InputStream in = getClass().getClassLoader().getResourceAsStream(path)) {
                if (in == null) throw new IllegalStateException("Missing resource " + id);
                if (path.endsWith(".animation.json")) animations = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("animations");
            } catch (IOException e) { throw new IllegalStateException(e); }
            files.add(id.toString());
        }
        for (AnimationController<?> c : entity.getAnimatableInstanceCache().getManager().controllers)
            for (String name : c.current(entity.m_20184_().m_165924_() > .01).names) {
                if (!animations.has(name)) throw new IllegalStateException(files.get(2) + " has no animation " + name);
                playing.add(name);
            }
        Main.log("render " + entity + " " + String.join(" ", files) + " animation " + String.join(",", playing) + " scale " + Arrays.toString(pose.scale()) + " light 0x" + Integer.toHexString(light));
    }
}
