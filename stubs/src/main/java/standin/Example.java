// The stand-in host's example run: loads the mod with every integrated mod, starts an integrated
// server with an overworld and one player, runs a few server ticks and one client frame, and
// prints what the mod registered and what ran.
package standin;

import java.nio.file.*;
import java.util.*;
import net.minecraft.client.*;
import net.minecraft.client.multiplayer.*;
import net.minecraft.client.player.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.server.*;
import net.minecraft.server.level.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraftforge.common.*;
import net.minecraftforge.eventbus.api.*;
import net.minecraftforge.fml.loading.*;
import top.theillusivec4.curios.api.*;

/**
 * Minecraft's AbstractClientPlayer is abstract and takes a GameProfile, so constructing it from a
 * level and a name works only with this stub.
 */
public final class Example {
    public static void main(String[] args) throws Exception {
        Path dir = Files.createTempDirectory("showmeurhalo-run");
        Host host = Host.load(dir, Set.of(FMLLoader.INTEGRATED_MODS.split(",")));
        System.out.println("mods constructed: " + host.mods.keySet());
        System.out.println("on the Forge bus: " + ((BusBuilder) MinecraftForge.EVENT_BUS).registered);
        System.out.println("configs: " + host.configs.stream().map(c -> c.getFullPath().getFileName()).toList());
        System.out.println("key mappings: " + host.keyMappings.stream().map(KeyMapping::m_90860_).toList());
        System.out.println("recipe serializers: " + BuiltInRegistries.f_256769_.entries().keySet());

        MinecraftServer server = host.startServer(dir.resolve("world"));
        System.out.println("recipes: " + server.m_129894_().ids() + ", rejected: " + server.m_129894_().errors);
        ServerPlayer player = host.join(server, "Steve");
        ItemStack halo = new ItemStack(BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation("goety_revelation", "halo_of_the_end")));
        CuriosApi.getCuriosInventory(player).ifPresent(curios -> curios.equip("head", 0, halo));
        for (int tick = 0; tick < 5; tick++) {
            server.tick();
        }
        System.out.println("after 5 server ticks, Steve's effects: " + player.m_21220_().size() + " (night vision at amplifier "
                + player.m_21124_(net.minecraft.world.effect.MobEffects.f_19611_).m_19564_() + ")");

        ClientLevel level = new ClientLevel(Level.f_46428_, server.m_129783_().m_9598_());
        AbstractClientPlayer alex = new AbstractClientPlayer(level, "Alex");
        alex.m_6034_(2, 0, 3);
        level.m_7967_(alex);
        CuriosApi.getCuriosInventory(alex).ifPresent(curios -> curios.equip("head", 0, halo.m_41777_()));
        host.renderFrame(level, new Camera(), 1.0F);
        // Vanilla keeps no list of draws; the stub's draws field records each one with its pose so
        // it can be printed.
        Minecraft.m_91087_().m_110104_().draws.forEach(draw -> System.out.println("drawn: " + draw.what() + " at "
                + draw.pose().getTranslation(new org.joml.Vector3f())));
        server.stop();
        System.out.println("server stopped");
    }
}
