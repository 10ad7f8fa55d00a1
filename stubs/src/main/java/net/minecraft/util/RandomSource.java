// Stand-in for Minecraft's RandomSource (a seeded java.util.Random).
package net.minecraft.util;

import java.util.*;

public final class RandomSource {
    private final Random random;

    private RandomSource(long seed) {
        this.random = new Random(seed);
    }

    public static RandomSource m_216335_(long seed) { return new RandomSource(seed); }
    public boolean m_188499_() { return random.nextBoolean(); }
    public float m_188501_() { return random.nextFloat(); }
}
