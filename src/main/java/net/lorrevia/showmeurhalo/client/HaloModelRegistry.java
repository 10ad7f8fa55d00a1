/*
 * Registers client pieces on the mod bus: the night-vision key mapping, the player halo model
 * layer and, at client setup, listeners on the game bus. Each client tick polls the key and sends
 * one Toggle packet to the server for each press it reports. HaloRenderer and ApostleHaloTooltip
 * are registered only when curios is loaded, the tooltip also needs goety_revelation, and the
 * model layer needs only goety_revelation.
 */
package net.lorrevia.showmeurhalo.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.lorrevia.showmeurhalo.OdamaneNightVision;
import net.lorrevia.showmeurhalo.client.model.PlayerHaloModel;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

/** Registers client-only rendering hooks and the player halo model layer. */
@Mod.EventBusSubscriber(modid = "showmeurhalo", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public final class HaloModelRegistry {
    /**
     * Layer id showmeurhalo:player_halo with layer name main, the same constant that
     * registerLayerDefinitions registers.
     */
    public static final ModelLayerLocation PLAYER_HALO_MODEL = new ModelLayerLocation(
            ResourceLocation.fromNamespaceAndPath("showmeurhalo", "player_halo"), "main");

    /** Toggles the Odamane night vision on the server. */
    public static final KeyMapping NIGHT_VISION_KEY = new KeyMapping(
            "key.showmeurhalo.night_vision", InputConstants.KEY_N, "key.categories.showmeurhalo");

    private HaloModelRegistry() {}

    /**
     * The key mapping is registered whichever optional mods are loaded.
     */
    @SubscribeEvent
    public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
        event.register(NIGHT_VISION_KEY);
    }

    /** Sends one toggle for each press of the key. */
    private static void onClientTick(TickEvent.ClientTickEvent event) {
        // The loop runs once for each true result of m_90859_ and only in the END phase, so
        // START-phase tick events send nothing.
        while (event.phase == TickEvent.Phase.END && NIGHT_VISION_KEY.m_90859_()) {
            OdamaneNightVision.CHANNEL.sendToServer(new OdamaneNightVision.Toggle());
        }
    }

    /** Keeps optional client hooks behind both required dependency guards. */
    @SubscribeEvent
    public static void clientSetup(FMLClientSetupEvent event) {
        // The tick listener is added before the curios check, so the key still sends toggles when
        // curios or goety_revelation is absent.
        MinecraftForge.EVENT_BUS.addListener(HaloModelRegistry::onClientTick);
        if (!ModList.get().isLoaded("curios")) return;
        // Registering the class object subscribes its static @SubscribeEvent methods to the game
        // bus.
        MinecraftForge.EVENT_BUS.register(HaloRenderer.class);
        if (ModList.get().isLoaded("goety_revelation")) {
            MinecraftForge.EVENT_BUS.register(ApostleHaloTooltip.class);
        }
    }

    /** Registers the player halo model layer when Goety Revelation is present. */
    @SubscribeEvent
    public static void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
        if (!ModList.get().isLoaded("goety_revelation")) return;
        // The supplier defers building the layer, using CubeDeformation.f_171458_, until Forge
        // calls it.
        event.registerLayerDefinition(PLAYER_HALO_MODEL,
                () -> PlayerHaloModel.createBodyLayer(CubeDeformation.f_171458_));
    }
}
