// Stand-in for Minecraft's MemoryModuleType.
package net.minecraft.world.entity.ai.memory;

import net.minecraft.world.entity.*;

/**
 * Unregistered and without a codec here, unlike Minecraft's.
 */
public final class MemoryModuleType<U> {
    public static final MemoryModuleType<LivingEntity> f_26372_ = new MemoryModuleType<>();
    public static final MemoryModuleType<Boolean> f_26373_ = new MemoryModuleType<>();
}
