/*
 * Starts the integrated mods in a fresh game directory and checks that each part of the mod is
 * wired in. The first test loads every integrated mod and checks the event handlers, recipe
 * serializer, network channel, common config and mixins. The second test loads everything but
 * goety_revelation and checks that the apostle handlers and the serializer are left out.
 * handlers() reads what the Forge event bus holds, so both tests go through the same view.
 */
package net.lorrevia.showmeurhalo;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.*;
import java.util.*;
import net.lorrevia.showmeurhalo.apostle.*;
import net.lorrevia.showmeurhalo.compat.MaidValetteinAttackHandler;
import net.lorrevia.showmeurhalo.config.ShowMeYourHaloConfig;
import net.lorrevia.showmeurhalo.mixin.CraftingContainerAccessor;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.TransientCraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.BusBuilder;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ModStartTest {
    private static final ResourceLocation SERIALIZER = new ResourceLocation("showmeurhalo", "apostle_halo");

    @TempDir
    Path gameDir;

    /**
     * The bus holds classes for static handlers and objects for instance handlers; mapping each
     * object to its class makes both kinds comparable with a list of classes.
     */
    private static List<Class<?>> handlers() {
        return ((BusBuilder) MinecraftForge.EVENT_BUS).registered.stream()
                .map(target -> target instanceof Class<?> type ? type : target.getClass()).toList();
    }

    @Test
    void loadingWithTheIntegratedModsRegistersEveryPart() {
        World world = new World(gameDir);
        assertInstanceOf(ShowMeYourHalo.class, world.host.mods.get("showmeurhalo"));
        assertTrue(handlers().containsAll(List.of(MaidValetteinAttackHandler.class, ApostleHaloHandler.class,
                OdamaneTargetingHandler.class)));
        assertInstanceOf(ApostleHaloRecipe.Serializer.class, BuiltInRegistries.f_256769_.m_7745_(SERIALIZER));
        assertTrue(OdamaneNightVision.CHANNEL.isRegistered(OdamaneNightVision.Toggle.class));
        // A channel built for one protocol version should turn away a peer that reports "2", on
        // the server side and the client side alike.
        assertFalse(OdamaneNightVision.CHANNEL.acceptsServer("2") || OdamaneNightVision.CHANNEL.acceptsClient("2"));
        assertSame(ShowMeYourHaloConfig.COMMON_SPEC, world.host.configs.get(0).getSpec());
        // The mixins are applied to their targets as the classes load.
        assertTrue(Arrays.stream(ItemStack.class.getDeclaredMethods()).anyMatch(m -> m.getName().contains("showmeurhalo$")));
        // The accessor is an interface mixed into the target, so after loading, the vanilla
        // container class becomes assignable to it.
        assertTrue(CraftingContainerAccessor.class.isAssignableFrom(TransientCraftingContainer.class));
    }

    @Test
    void loadingWithoutGoetyRevelationLeavesTheApostlePartsOut() {
        // Excluding goety_revelation also drops the Valettein maid handler, which shows that it
        // depends on that mod as well.
        new World(gameDir, "goety_revelation");
        assertFalse(handlers().contains(ApostleHaloHandler.class));
        assertFalse(handlers().contains(MaidValetteinAttackHandler.class));
        assertNull(BuiltInRegistries.f_256769_.m_7745_(SERIALIZER));
    }
}
