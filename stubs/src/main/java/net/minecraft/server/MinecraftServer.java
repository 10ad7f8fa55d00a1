// Stand-in for Minecraft's (integrated) MinecraftServer: the three dimensions, the player list,
// recipes, tasks run on the server thread, ticks with Forge's server tick events, and stopping
// (saved data written, then ServerStoppedEvent).
package net.minecraft.server;

import java.nio.file.*;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.server.players.*;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.level.*;
import net.minecraftforge.common.*;
import net.minecraftforge.event.*;
import net.minecraftforge.event.entity.player.*;
import net.minecraftforge.event.server.*;

public class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList();
    private final RecipeManager recipes = new RecipeManager();
    private final Queue<Runnable> tasks = new ArrayDeque<>();

    public MinecraftServer(Path worldFolder) {
        RegistryAccess registries = new RegistryAccess().with(Level.damageTypes());
        for (ResourceKey<Level> key : java.util.List.of(Level.f_46428_, Level.f_46429_, Level.f_46430_)) {
            levels.put(key, new ServerLevel(this, key, registries, worldFolder.resolve("data")));
        }
    }

    public ServerLevel m_129783_() { return levels.get(Level.f_46428_); }
    public PlayerList m_6846_() { return playerList; }
    public RecipeManager m_129894_() { return recipes; }

    /**
     * The task always waits for the start of the next tick here; Minecraft runs it at once when
     * called on the server thread.
     */
    public void execute(Runnable task) { tasks.add(task); }

    public ServerPlayer join(String name, ResourceKey<Level> dimension) {
        ServerPlayer player = new ServerPlayer(this, levels.get(dimension), name);
        playerList.m_11314_().add(player);
        levels.get(dimension).m_7967_(player);
        return player;
    }

    public void logout(ServerPlayer player) {
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        playerList.m_11314_().remove(player);
        player.m_9236_().entities().remove(player);
    }

    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, this));
        while (!tasks.isEmpty()) {
            tasks.poll().run();
        }
        levels.values().forEach(ServerLevel::tick);
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, this));
    }

    public void stop() {
        for (ServerPlayer player : java.util.List.copyOf(playerList.m_11314_())) {
            logout(player);
        }
        // Only the overworld's saved data is written here; Minecraft saves every level.
        m_129783_().m_8895_().m_78151_();
        MinecraftForge.EVENT_BUS.post(new ServerStoppedEvent(this));
    }
}
