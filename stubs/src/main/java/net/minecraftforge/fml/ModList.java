// Stand-in for Forge's ModList: the mods the host loaded.
package net.minecraftforge.fml;

import java.util.*;

public final class ModList {
    private static ModList current = new ModList(Set.of());
    private final Set<String> mods;

    public ModList(Set<String> mods) {
        this.mods = Set.copyOf(mods);
    }

    public static ModList get() {
        return current;
    }

    public static void set(ModList list) {
        current = list;
    }

    public boolean isLoaded(String modId) {
        return mods.contains(modId);
    }
}
