package net.lorrevia.showmeurhalo.client;

import net.lorrevia.showmeurhalo.client.model.PlayerHaloModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

/** Registers client-only rendering hooks and the player halo model layer. */
@Mod.EventBusSubscriber(modid = "showmeurhalo", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public final class HaloModelRegistry {
    /**
     * The layer id is showmeurhalo:player_halo with the "main" layer name.
     */
    public static final ModelLayerLocation PLAYER_HALO_MODEL = new ModelLayerLocation(
            ResourceLocation.fromNamespaceAndPath("showmeurhalo", "player_halo"), "main");

    private HaloModelRegistry() {}

    /** Keeps optional client hooks behind both required dependency guards. */
    @SubscribeEvent
    public static void clientSetup(FMLClientSetupEvent event) {
        // The renderer needs only Curios. The tooltip additionally needs Goety Revelation.
        if (!ModList.get().isLoaded("curios")) return;
        // Rendering and tooltip events fire on the Forge game bus, not the mod bus this class
        // listens on.
        MinecraftForge.EVENT_BUS.register(HaloRenderer.class);
        if (ModList.get().isLoaded("goety_revelation")) {
            MinecraftForge.EVENT_BUS.register(ApostleHaloTooltip.class);
        }
    }

    /** Registers the player halo model layer when Goety Revelation is present. */
    @SubscribeEvent
    public static void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
        // This depends only on Goety Revelation, not on Curios.
        if (!ModList.get().isLoaded("goety_revelation")) return;
        event.registerLayerDefinition(PLAYER_HALO_MODEL,
                () -> PlayerHaloModel.createBodyLayer(new CubeDeformation(0.0F)));
    }
}
