// Stand-in for Mojang's InputConstants: the keys the window holds down (set by a run).
package com.mojang.blaze3d.platform;

import java.util.*;

public final class InputConstants {
    public static final int KEY_N = 78;
    public static final int KEY_LSHIFT = 340;
    public static final int KEY_LALT = 342;
    private static final Set<Integer> HELD = new HashSet<>();

    private InputConstants() {
    }

    public static boolean isKeyDown(int key) { return HELD.contains(key); }
    public static void press(int key) { HELD.add(key); }
    public static void release(int key) { HELD.remove(key); }
}
