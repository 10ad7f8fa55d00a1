/*
 * Runs ApostleHaloHandler conversion on items as they enter an inventory, whether they come
 * through add or are placed with setItem. Both hooks hand the inventory's f_35978_ field to the
 * handler.
 */
package net.lorrevia.showmeurhalo.mixin;

import net.lorrevia.showmeurhalo.apostle.ApostleHaloHandler;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Inventory.class)
public abstract class InventoryMixin {
    @Inject(method = "add(ILnet/minecraft/world/item/ItemStack;)Z", at = @At("RETURN"))
    private void showmeurhalo$convertAddedHalo(int slot, ItemStack stack,
            CallbackInfoReturnable<Boolean> callbackInfo) {
        // Only a successful add triggers conversion. The whole inventory is converted because add
        // can merge the items into other slots instead of storing the given instance.
        if (callbackInfo.getReturnValueZ()) {
            ApostleHaloHandler.convertInventory(((Inventory) (Object) this).f_35978_);
        }
    }

    @Inject(method = "setItem", at = @At("TAIL"))
    private void showmeurhalo$convertPlacedHalo(int slot, ItemStack stack, CallbackInfo callbackInfo) {
        // This is an identity comparison. Conversion runs only when the slot now holds the very
        // instance passed in, so a stack that was not stored there is left alone.
        if (((Inventory) (Object) this).m_8020_(slot) == stack) {
            ApostleHaloHandler.convert(stack, ((Inventory) (Object) this).f_35978_);
        }
    }
}
