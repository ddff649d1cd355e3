// Stand-in for Minecraft's SoundEvents.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent f_11913_ = new SoundEvent(new ResourceLocation("entity.generic.explode")), f_12277_ = new SoundEvent(new ResourceLocation("entity.player.splash")),
            f_12314_ = new SoundEvent(new ResourceLocation("entity.player.attack.knockback")), f_12316_ = new SoundEvent(new ResourceLocation("entity.player.attack.strong"));
}
