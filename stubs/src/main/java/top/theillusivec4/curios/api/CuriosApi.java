// Stand-in for Curios' CuriosApi: every player has a curios inventory (head and necklace slots)
// while Curios is loaded.
package top.theillusivec4.curios.api;

import java.util.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraftforge.common.util.*;
import net.minecraftforge.fml.*;
import top.theillusivec4.curios.api.type.capability.*;

public final class CuriosApi {
    private static final Map<LivingEntity, ICuriosItemHandler> INVENTORIES = new WeakHashMap<>();

    private CuriosApi() {
    }

    public static LazyOptional<ICuriosItemHandler> getCuriosInventory(LivingEntity entity) {
        if (!ModList.get().isLoaded("curios") || !(entity instanceof Player)) {
            return LazyOptional.empty();
        }
        return LazyOptional.of(INVENTORIES.computeIfAbsent(entity, owner -> new ICuriosItemHandler(owner, "head", "necklace")));
    }
}
