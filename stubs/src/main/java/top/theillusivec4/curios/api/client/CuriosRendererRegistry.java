// Stand-in for Curios' CuriosRendererRegistry.
package top.theillusivec4.curios.api.client;

import java.util.*;
import java.util.function.*;
import net.minecraft.world.item.*;

public final class CuriosRendererRegistry {
    private static final Map<Item, ICurioRenderer> RENDERERS = new HashMap<>();

    private CuriosRendererRegistry() {
    }

    /**
     * Calls the supplier at once, where Curios defers that to load.
     */
    public static void register(Item item, Supplier<ICurioRenderer> renderer) { RENDERERS.put(item, renderer.get()); }
    public static Optional<ICurioRenderer> getRenderer(Item item) { return Optional.ofNullable(RENDERERS.get(item)); }
    public static void clear() { RENDERERS.clear(); }
}
