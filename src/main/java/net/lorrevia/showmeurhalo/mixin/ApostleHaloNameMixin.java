/*
 * Replaces the hover name of item stacks that ApostleHaloHandler.isApostle accepts with the
 * component for item.showmeurhalo.goety_revelation.broken_halo. The check runs at the start of
 * every getHoverName call.
 */
package net.lorrevia.showmeurhalo.mixin;

import net.lorrevia.showmeurhalo.apostle.ApostleHaloHandler;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.ModList;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ItemStack.class)
public abstract class ApostleHaloNameMixin {
    @Inject(method = "getHoverName", at = @At("HEAD"), cancellable = true)
    private void showmeurhalo$apostleName(CallbackInfoReturnable<Component> callbackInfo) {
        // The goety_revelation check runs on each call; without that mod the method returns
        // normally.
        if (!ModList.get().isLoaded("goety_revelation")) {
            return;
        }

        ItemStack stack = (ItemStack) (Object) this;
        // Stacks for which m_41788_ returns true keep their usual name.
        if (!stack.m_41788_() && ApostleHaloHandler.isApostle(stack)) {
            callbackInfo.setReturnValue(Component.m_237115_("item.showmeurhalo.goety_revelation.broken_halo"));
        }
    }
}
