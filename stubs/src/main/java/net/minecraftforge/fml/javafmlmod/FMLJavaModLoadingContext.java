// Stand-in for Forge's FMLJavaModLoadingContext: hands the mod its mod event bus.
package net.minecraftforge.fml.javafmlmod;

import java.nio.file.*;
import net.minecraftforge.eventbus.api.*;
import net.minecraftforge.fml.*;

public final class FMLJavaModLoadingContext extends ModLoadingContext {
    public FMLJavaModLoadingContext(String modId, IEventBus modEventBus, Path configFolder) {
        super(modId, modEventBus, configFolder);
    }

    public static FMLJavaModLoadingContext get() {
        return (FMLJavaModLoadingContext) ModLoadingContext.get();
    }
}
