// Stand-in for Minecraft's SoundEvent.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvent {
    private final ResourceLocation id;
    public SoundEvent(ResourceLocation id) { this.id = id; }
    @Override public String toString() { return id.toString(); }
}
