// Stand-in for Minecraft's ClientLevel.
package net.minecraft.client.multiplayer;

import java.util.*;
import net.minecraft.client.player.*;
import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.level.*;

public class ClientLevel extends Level {
    private RecipeManager recipes;

    public ClientLevel(ResourceKey<Level> dimension, RegistryAccess registries) {
        super(dimension, registries, true);
    }

    @Override
    public RecipeManager m_7465_() {
        // Builds an empty manager on first use; Minecraft's client level takes it from its
        // connection.
        if (recipes == null) recipes = new RecipeManager();
        return recipes;
    }

    @Override
    public List<AbstractClientPlayer> m_6907_() {
        return entities.stream().filter(AbstractClientPlayer.class::isInstance).map(AbstractClientPlayer.class::cast).toList();
    }
}
