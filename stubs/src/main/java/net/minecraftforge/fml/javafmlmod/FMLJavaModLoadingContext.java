// Stand-in for Forge's FMLJavaModLoadingContext: hands the mod its mod event bus.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.api.*;
import net.minecraftforge.fml.*;

public final class FMLJavaModLoadingContext extends ModLoadingContext {
    public FMLJavaModLoadingContext(String modId, IEventBus modEventBus) {
        super(modId, modEventBus);
    }

    public static FMLJavaModLoadingContext get() {
        return (FMLJavaModLoadingContext) ModLoadingContext.get();
    }
}
