// Stand-in for Minecraft's SoundEvents (the one the mod plays).
package net.minecraft.sounds;

import net.minecraft.resources.*;

public final class SoundEvents {
    public static final SoundEvent f_11936_ = new SoundEvent(new ResourceLocation("block.fire.ambient"));

    private SoundEvents() {
    }
}
