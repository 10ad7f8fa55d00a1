// Stand-in for Forge's ModLoadingContext: the mod being constructed and the configs it registers.
package net.minecraftforge.fml;

import java.util.*;
import net.minecraftforge.common.*;
import net.minecraftforge.eventbus.api.*;
import net.minecraftforge.fml.config.*;

public class ModLoadingContext {
    private static ModLoadingContext current;
    private final String modId;
    private final IEventBus modEventBus;
    private final List<ModConfig> configs = new ArrayList<>();

    protected ModLoadingContext(String modId, IEventBus modEventBus) {
        this.modId = modId;
        this.modEventBus = modEventBus;
    }

    /**
     * Null until set, unlike Forge, whose thread-local context is never null.
     */
    public static ModLoadingContext get() {
        return current;
    }

    public static void set(ModLoadingContext context) {
        current = context;
    }

    public IEventBus getModEventBus() { return modEventBus; }
    public List<ModConfig> getConfigs() { return configs; }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        configs.add(new ModConfig(type, spec, modId));
    }
}
