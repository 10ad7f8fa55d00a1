// Stand-in for Minecraft's Ingredient: the items (or an item tag's items) a slot accepts.
package net.minecraft.world.item.crafting;

import com.google.gson.*;
import java.util.*;
import java.util.function.*;
import net.minecraft.core.registries.*;
import net.minecraft.network.*;
import net.minecraft.resources.*;
import net.minecraft.tags.*;
import net.minecraft.world.item.*;

public final class Ingredient implements Predicate<ItemStack> {
    private final List<Item> items;

    private Ingredient(List<Item> items) {
        this.items = items;
    }


    @Override
    public boolean test(ItemStack stack) { return !stack.m_41619_() && items.contains(stack.m_41720_()); }

    public static Ingredient m_43917_(JsonElement json) {
        List<Item> items = new ArrayList<>();
        for (JsonElement element : json.isJsonArray() ? json.getAsJsonArray() : List.of(json)) {
            JsonObject entry = element.getAsJsonObject();
            if (entry.has("tag")) {
                // Tag members are fixed at parse time; vanilla resolves them later.
                TagKey<Item> tag = TagKey.m_203882_(Registries.f_256913_, new ResourceLocation(entry.get("tag").getAsString()));
                BuiltInRegistries.f_257033_.entries().forEach((id, item) -> {
                    if (tag.holds(id)) items.add(item);
                });
            } else {
                items.add(ShapelessRecipe.item(entry.get("item").getAsString()));
            }
        }
        return new Ingredient(items);
    }

    /**
     * Writes item ids, where vanilla writes item stacks.
     */
    public void m_43923_(FriendlyByteBuf buffer) {
        buffer.m_130130_(items.size());
        items.forEach(item -> buffer.m_130085_(BuiltInRegistries.f_257033_.m_7981_(item)));
    }

    public static Ingredient m_43940_(FriendlyByteBuf buffer) {
        List<Item> items = new ArrayList<>();
        for (int i = buffer.m_130242_(); i > 0; i--) {
            items.add(BuiltInRegistries.f_257033_.m_7745_(buffer.m_130281_()));
        }
        if (items.contains(null)) throw new JsonSyntaxException("Unknown item");
        return new Ingredient(items);
    }
}
