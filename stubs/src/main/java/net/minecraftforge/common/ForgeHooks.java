// Stand-in for Forge's ForgeHooks: the crafting player and crafting remainders.
package net.minecraftforge.common;

import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;

public final class ForgeHooks {
    private static final ThreadLocal<Player> CRAFTING_PLAYER = new ThreadLocal<>();

    private ForgeHooks() {
    }

    public static void setCraftingPlayer(Player player) { CRAFTING_PLAYER.set(player); }
    public static Player getCraftingPlayer() { return CRAFTING_PLAYER.get(); }

    public static ItemStack getCraftingRemainingItem(ItemStack stack) {
        // Omits Forge's emptying of a remainder damaged past its maximum.
        return stack.m_41720_().getCraftingRemainingItem(stack);
    }
}
