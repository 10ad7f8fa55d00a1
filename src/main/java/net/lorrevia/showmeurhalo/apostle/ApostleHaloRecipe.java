/*
 * Defines a shapeless crafting recipe with its own serializer that turns one unmarked Broken Halo
 * into a marked copy for a player who already has an End halo. The serializer reads recipes
 * through the vanilla shapeless serializer and rejects any whose result is not exactly one Broken
 * Halo. When crafting, the match check and the result builder both first require the
 * goety_revelation mod and a crafting player with an End halo. The match then accepts a single
 * eligible halo, the result copies it with an added MONITOR tag, and the remainder list leaves the
 * halo's slot empty.
 */
package net.lorrevia.showmeurhalo.apostle;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import net.lorrevia.showmeurhalo.mixin.CraftingContainerAccessor;
import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.ShapelessRecipe;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ApostleHaloRecipe extends ShapelessRecipe {
    public static final DeferredRegister<RecipeSerializer<?>> SERIALIZERS =
            DeferredRegister.create(ForgeRegistries.RECIPE_SERIALIZERS, "showmeurhalo");
    /**
     * Resolved lazily: the serializer getter below calls get(), which only works once the
     * SERIALIZERS register has been attached and has fired.
     */
    public static final RegistryObject<RecipeSerializer<ApostleHaloRecipe>> SERIALIZER =
            SERIALIZERS.register("apostle_halo", ApostleHaloRecipe.Serializer::new);

    public ApostleHaloRecipe(
            ResourceLocation id,
            String group,
            CraftingBookCategory category,
            ItemStack result,
            NonNullList<Ingredient> ingredients
    ) {
        super(id, group, category, result, ingredients);
    }

    @Override
    public boolean m_5818_(CraftingContainer grid, Level level) {
        // Without the mod, or without a crafting player who holds an End halo, nothing matches,
        // whatever the grid holds.
        if (!canCraft(grid)) {
            return false;
        }

        // Counts Broken Halos and returns false as soon as a second one appears or any one is
        // already marked; with two halos the count reaches 2 on the second and the check fails.
        int halos = 0;
        for (final ItemStack stack : grid.m_280657_()) {
            if (stack.m_41619_() || !ApostleHaloHandler.isBrokenHalo(stack)) {
                continue;
            }
            halos++;
            // Only a single Broken Halo that is neither monitored nor already an Apostle halo is accepted.
            if (halos != 1 || ApostleHaloHandler.isMonitored(stack) || ApostleHaloHandler.isApostle(stack)) {
                return false;
            }
        }

        // Requires exactly one halo and then the ordinary shapeless ingredient check, so a grid
        // with no halo fails here even if the ingredients alone would pass.
        return halos == 1 && super.m_5818_(grid, level);
    }

    @Override
    public ItemStack m_5874_(CraftingContainer grid, RegistryAccess registries) {
        // Repeats the mod and player gate, so the result is empty whenever the match would fail on
        // that gate.
        if (!canCraft(grid)) {
            return ItemStack.f_41583_;
        }

        for (final ItemStack stack : grid.m_280657_()) {
            if (ApostleHaloHandler.isBrokenHalo(stack)) {
                // Copies the first Broken Halo found with its count forced to 1 and adds an empty
                // compound under MONITOR; the match check has already ruled out halos that are
                // monitored or already Apostle halos.
                ItemStack result = stack.m_255036_(1);
                result.m_41784_().m_128365_(ApostleHaloHandler.MONITOR, new CompoundTag());
                return result;
            }
        }

        return ItemStack.f_41583_;
    }

    public NonNullList<ItemStack> getRemainingItems(CraftingContainer grid) {
        // The consumed Broken Halo is reassembled by assemble(); reassembling again would duplicate it.
        NonNullList<ItemStack> remaining = NonNullList.m_122780_(grid.m_6643_(), ItemStack.f_41583_);
        // Halo slots stay empty, and every other non-empty slot gets Forge's crafting remainder
        // for its item.
        for (int slot = 0; slot < grid.m_6643_(); slot++) {
            ItemStack stack = grid.m_8020_(slot);
            if (!stack.m_41619_() && !ApostleHaloHandler.isBrokenHalo(stack)) {
                remaining.set(slot, ForgeHooks.getCraftingRemainingItem(stack));
            }
        }

        return remaining;
    }

    private static boolean canCraft(CraftingContainer grid) {
        if (!ModList.get().isLoaded("goety_revelation")) {
            return false;
        }

        Player player = craftingPlayer(grid);
        return player != null && ApostleHaloHandler.hasEndHalo(player);
    }

    private static Player craftingPlayer(CraftingContainer grid) {
        // Forge sets this while a player is crafting; otherwise the player is recovered from the
        // menu behind the grid.
        Player player = ForgeHooks.getCraftingPlayer();
        if (player != null) {
            return player;
        }

        if (grid instanceof CraftingContainerAccessor accessor) {
            // Takes the owner of the first slot backed by a player inventory; a menu with no such
            // slot, or a grid without the accessor, yields null, and canCraft then returns false.
            for (Slot slot : accessor.showmeurhalo$getMenu().f_38839_) {
                if (slot.f_40218_ instanceof Inventory inventory) {
                    return inventory.f_35978_;
                }
            }
        }

        return null;
    }

    @Override
    public boolean m_5598_() {
        return true;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return SERIALIZER.get();
    }

    @Override
    public NonNullList<ItemStack> m_7457_(CraftingContainer container) {
        // Routes the vanilla remainder call to the halo-aware version above.
        return getRemainingItems(container);
    }

    public static final class Serializer implements RecipeSerializer<ApostleHaloRecipe> {
        private static final ShapelessRecipe.Serializer VANILLA = new ShapelessRecipe.Serializer();

        @Override
        public ApostleHaloRecipe m_6729_(ResourceLocation id, JsonObject json) {
            // Parses the JSON as a vanilla shapeless recipe, then validates and converts it.
            return convert(VANILLA.m_6729_(id, json));
        }

        @Override
        public ApostleHaloRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buffer) {
            return convert(VANILLA.m_8005_(id, buffer));
        }

        @Override
        public void m_6178_(FriendlyByteBuf buffer, ApostleHaloRecipe recipe) {
            // Written in plain shapeless form, so the network reader above reads it back through
            // the same vanilla reader.
            VANILLA.m_6178_(buffer, recipe);
        }

        private static ApostleHaloRecipe convert(ShapelessRecipe recipe) {
            // The result is read with an empty registry access; any other result, or a count other
            // than 1, is rejected with a parse exception on both JSON and network loads.
            final ItemStack result = recipe.m_8043_(RegistryAccess.f_243945_);
            if (!ApostleHaloHandler.isBrokenHalo(result) || result.m_41613_() != 1) {
                throw new JsonParseException("End Apostle recipes must produce exactly one Broken Halo");
            }
            return new ApostleHaloRecipe(
                    recipe.m_6423_(),
                    recipe.m_6076_(),
                    recipe.m_245232_(),
                    result,
                    recipe.m_7527_()
            );
        }
    }
}
