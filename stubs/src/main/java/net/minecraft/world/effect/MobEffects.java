// Stand-in for Minecraft's MobEffects (a few vanilla effects, registered as vanilla does).
package net.minecraft.world.effect;

import net.minecraft.core.registries.*;
import net.minecraft.resources.*;

public final class MobEffects {
    /**
     * No attribute modifiers are attached here, so speed and strength change no attribute, unlike
     * Minecraft.
     */
    public static final MobEffect MOVEMENT_SPEED = register("speed", MobEffect.Category.BENEFICIAL);
    public static final MobEffect DAMAGE_BOOST = register("strength", MobEffect.Category.BENEFICIAL);
    public static final MobEffect POISON = register("poison", MobEffect.Category.HARMFUL);
    public static final MobEffect f_19611_ = register("night_vision", MobEffect.Category.BENEFICIAL);
    public static final MobEffect f_19619_ = register("glowing", MobEffect.Category.NEUTRAL);

    private MobEffects() {
    }

    private static MobEffect register(String name, MobEffect.Category category) {
        return BuiltInRegistries.f_256974_.register(new ResourceLocation(name), new MobEffect(category));
    }
}
