// Stand-in for Forge's FMLLoader: the loading mod list, fixed for the run before any mod class
// loads (system property standin.mods, default every integrated mod).
package net.minecraftforge.fml.loading;

import java.util.*;

public final class FMLLoader {
    public static final String INTEGRATED_MODS =
            "curios,goety,goety_revelation,revelationfix,touhou_little_maid,alexsmobs,endermanoverhaul,starfantasy_goety,yes_steve_model";
    private static LoadingModList list;

    private FMLLoader() {
    }

    public static synchronized LoadingModList getLoadingModList() {
        if (list == null) {
            String mods = "showmeurhalo," + System.getProperty("standin.mods", INTEGRATED_MODS);
            list = new LoadingModList(Arrays.stream(mods.split(","))
                    .map(String::trim).filter(id -> !id.isEmpty()).map(ModInfo::new).toList());
        }
        return list;
    }

    public record ModInfo(String getModId) {
    }

    public record LoadingModList(List<ModInfo> getMods) {
    }
}
