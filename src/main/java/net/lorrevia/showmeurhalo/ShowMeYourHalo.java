/*
 * Mod entry point whose constructor registers the Toggle packet, the common config and its loading
 * listener, then passes the showmeurhalo-common.toml path in the config directory to
 * backUpIfInvalid. Event handlers are added to the Forge bus only when the mods they depend on are
 * loaded.
 */
package net.lorrevia.showmeurhalo;

import net.lorrevia.showmeurhalo.apostle.ApostleHaloHandler;
import net.lorrevia.showmeurhalo.apostle.ApostleHaloRecipe;
import net.lorrevia.showmeurhalo.apostle.OdamaneTargetingHandler;
import net.lorrevia.showmeurhalo.compat.MaidValetteinAttackHandler;
import net.lorrevia.showmeurhalo.config.ShowMeYourHaloConfig;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLPaths;

@Mod(ShowMeYourHalo.MODID)
public final class ShowMeYourHalo {
    public static final String MODID = "showmeurhalo";

    public ShowMeYourHalo() {
        OdamaneNightVision.register();
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, ShowMeYourHaloConfig.COMMON_SPEC);
        modEventBus.addListener(ShowMeYourHaloConfig::onConfigLoading);
        ShowMeYourHaloConfig.backUpIfInvalid(FMLPaths.CONFIGDIR.get().resolve(MODID + "-common.toml"));
        // The maid attack handler needs both touhou_little_maid and goety_revelation.
        if (ModList.get().isLoaded("touhou_little_maid") && ModList.get().isLoaded("goety_revelation")) {
            MinecraftForge.EVENT_BUS.register(new MaidValetteinAttackHandler());
        }
        // With goety_revelation and curios loaded, the halo recipe serializers go on the mod bus
        // and the halo handler on the Forge bus; the targeting handler also needs revelationfix
        // and at least one of alexsmobs or endermanoverhaul.
        if (ModList.get().isLoaded("goety_revelation") && ModList.get().isLoaded("curios")) {
            ApostleHaloRecipe.SERIALIZERS.register(modEventBus);
            MinecraftForge.EVENT_BUS.register(new ApostleHaloHandler());
            if (ModList.get().isLoaded("revelationfix") && (ModList.get().isLoaded("alexsmobs") || ModList.get().isLoaded("endermanoverhaul"))) {
                MinecraftForge.EVENT_BUS.register(new OdamaneTargetingHandler());
            }
        }
    }
}
