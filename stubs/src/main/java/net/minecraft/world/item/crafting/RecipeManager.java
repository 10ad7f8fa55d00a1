// Stand-in for Minecraft's RecipeManager: reads data/*/recipes/*.json from the class path through
// the serializer registered under each recipe's type; a recipe that fails to load is left out.
package net.minecraft.world.item.crafting;

import com.google.gson.*;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import standin.*;

public class RecipeManager {
    private final Map<ResourceLocation, Recipe<?>> recipes = new LinkedHashMap<>();
    public final Map<ResourceLocation, String> errors = new LinkedHashMap<>();

    /**
     * Loads all recipes on construction, where vanilla fills the manager on a data reload; a
     * failed recipe's message goes into errors instead of vanilla's log.
     */
    public RecipeManager() {
        Resources.list("data", "[^/]+/recipes/.+\\.json").forEach((path, file) -> {
            ResourceLocation id = new ResourceLocation(path.substring(0, path.indexOf('/')),
                    path.substring(path.indexOf("/recipes/") + 9, path.length() - 5));
            try {
                JsonObject json = Resources.json(file).getAsJsonObject();
                RecipeSerializer<?> serializer = BuiltInRegistries.f_256769_.m_7745_(new ResourceLocation(json.get("type").getAsString()));
                if (serializer == null) throw new IllegalArgumentException("Invalid or unsupported recipe type '" + json.get("type") + "'");
                recipes.put(id, serializer.m_6729_(id, json));
            } catch (RuntimeException e) {
                errors.put(id, e.getMessage());
            }
        });
    }

    public Set<ResourceLocation> ids() { return recipes.keySet(); }

    public Optional<? extends Recipe<?>> m_44043_(ResourceLocation id) { return Optional.ofNullable(recipes.get(id)); }

    @SuppressWarnings("unchecked")
    public <C extends Container, T extends Recipe<C>> Optional<T> m_44015_(RecipeType<T> type, C container, Level level) {
        return recipes.values().stream().filter(recipe -> recipe.m_6671_() == type)
                .map(recipe -> (T) recipe).filter(recipe -> recipe.m_5818_(container, level)).findFirst();
    }

    public <C extends Container, T extends Recipe<C>> NonNullList<ItemStack> m_44069_(RecipeType<T> type, C container, Level level) {
        return m_44015_(type, container, level).map(recipe -> recipe.m_7457_(container)).orElseGet(() -> {
            NonNullList<ItemStack> remaining = NonNullList.m_122780_(container.m_6643_(), ItemStack.f_41583_);
            for (int slot = 0; slot < remaining.size(); slot++) remaining.set(slot, container.m_8020_(slot));
            return remaining;
        });
    }
}
