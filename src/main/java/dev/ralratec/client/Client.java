/*
 * Registers client-side renderers on the mod event bus: every entity type in Menagerie.MOBS gets a
 * CurseRenderer, and the EFFECT type gets an EffectRenderer.
 */
package dev.ralratec.client;

import dev.ralratec.Menagerie;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = Menagerie.ID, value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public final class Client {
    @SubscribeEvent
    public static void renderers(EntityRenderersEvent.RegisterRenderers event) {
        // Looping over values() means a mob added to MOBS gets the shared renderer with no change
        // here.
        for (var mob : Menagerie.MOBS.values()) event.registerEntityRenderer(mob.get(), CurseRenderer::new);
        event.registerEntityRenderer(Menagerie.EFFECT.get(), EffectRenderer::new);
    }
}
