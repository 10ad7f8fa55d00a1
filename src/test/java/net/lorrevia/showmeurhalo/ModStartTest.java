package net.lorrevia.showmeurhalo;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import java.nio.file.*;
import java.util.*;
import net.lorrevia.showmeurhalo.apostle.*;
import net.lorrevia.showmeurhalo.client.*;
import net.lorrevia.showmeurhalo.compat.*;
import net.lorrevia.showmeurhalo.config.*;
import net.lorrevia.showmeurhalo.mixin.*;
import net.minecraft.client.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.*;
import net.minecraftforge.common.*;
import net.minecraftforge.eventbus.api.*;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.*;
import standin.*;
import net.minecraftforge.fml.loading.*;

class ModStartTest {
    static final Set<String> ALL = Set.of(FMLLoader.INTEGRATED_MODS.split(","));

    @TempDir
    Path gameDir;

    private static List<Class<?>> handlers() {
        return ((BusBuilder) MinecraftForge.EVENT_BUS).registered.stream()
                .map(target -> target instanceof Class<?> type ? type : target.getClass()).toList();
    }

    @Test
    void loadingWithTheIntegratedModsRegistersEveryPart() {
        Host host = Host.load(gameDir, ALL);

        assertInstanceOf(ShowMeYourHalo.class, host.mods.get("showmeurhalo"));
        assertTrue(handlers().containsAll(List.of(MaidValetteinAttackHandler.class, ApostleHaloHandler.class,
                OdamaneTargetingHandler.class)));
        assertInstanceOf(ApostleHaloRecipe.Serializer.class,
                BuiltInRegistries.f_256769_.m_7745_(new ResourceLocation("showmeurhalo", "apostle_halo")));
        assertTrue(OdamaneNightVision.CHANNEL.isRegistered(OdamaneNightVision.Toggle.class));
        assertTrue(host.configs.get(0).getSpec() == ShowMeYourHaloConfig.COMMON_SPEC);
        assertTrue(Files.exists(gameDir.resolve("config/showmeurhalo-common.toml")));
        assertTrue(Minecraft.m_91087_().m_167973_().roots.containsKey(HaloModelRegistry.PLAYER_HALO_MODEL));
        // The mixins are applied to their targets as the classes load.
        assertTrue(Arrays.stream(ItemStack.class.getDeclaredMethods()).anyMatch(m -> m.getName().contains("showmeurhalo$")));
        assertTrue(CraftingContainerAccessor.class.isAssignableFrom(TransientCraftingContainer.class));
    }

    @Test
    void loadingWithoutGoetyRevelationLeavesTheApostlePartsOut() {
        Set<String> mods = new java.util.HashSet<>(ALL);
        mods.remove("goety_revelation");
        Host.load(gameDir, mods);

        assertFalse(handlers().contains(ApostleHaloHandler.class));
        assertFalse(handlers().contains(MaidValetteinAttackHandler.class));
        assertNull(BuiltInRegistries.f_256769_.m_7745_(new ResourceLocation("showmeurhalo", "apostle_halo")));
    }
}
