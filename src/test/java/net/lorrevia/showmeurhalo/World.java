package net.lorrevia.showmeurhalo;

import java.nio.file.*;
import java.util.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.server.*;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraftforge.fml.loading.*;
import standin.*;
import top.theillusivec4.curios.api.*;

/** The stand-in host loaded with the integrated mods (less the ones named), and a server. */
public final class World {
    public final Host host;
    public final MinecraftServer server;

    public World(Path dir, String... without) {
        Set<String> mods = new HashSet<>(Arrays.asList(FMLLoader.INTEGRATED_MODS.split(",")));
        List.of(without).forEach(mods::remove);
        host = Host.load(dir, mods);
        server = host.startServer(dir.resolve("world"));
    }

    public ServerPlayer join(String name) {
        return host.join(server, name);
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) server.tick();
    }

    public static ItemStack stack(String id) {
        return new ItemStack(BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation(id)));
    }

    /** Puts a stack in a curio slot as a player does; false when refused. */
    public static boolean wear(LivingEntity entity, String slot, ItemStack stack) {
        return CuriosApi.getCuriosInventory(entity).resolve().orElseThrow().equip(slot, 0, stack);
    }
}
