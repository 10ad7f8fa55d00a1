// Stand-in for Minecraft's Holder: a registered value with its key.
package net.minecraft.core;

import net.minecraft.resources.*;

public record Holder<T>(ResourceKey<T> key, T value) {
}
