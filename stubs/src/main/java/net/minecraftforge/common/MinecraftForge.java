// Stand-in for Forge's MinecraftForge: the game (Forge) event bus.
package net.minecraftforge.common;

import net.minecraftforge.eventbus.api.*;

public final class MinecraftForge {
    public static IEventBus EVENT_BUS = BusBuilder.builder();

    private MinecraftForge() {
    }
}
