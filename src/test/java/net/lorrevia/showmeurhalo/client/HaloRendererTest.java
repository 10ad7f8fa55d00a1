/*
 * Renders one client frame of players wearing curios and checks the recorded draw list: which
 * curios produce draws, in what order, and where their poses put them. frame builds a level of
 * players from name and curio pairs, calls newFrameBuffers, renders through the World's host and
 * returns the draws, which names reduces to their names for comparison. The second test also calls
 * the player renderer directly on a player that is never added to a level.
 */
package net.lorrevia.showmeurhalo.client;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.vertex.PoseStack;
import java.nio.file.Path;
import java.util.List;
import net.lorrevia.showmeurhalo.World;
import net.minecraft.client.*;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.level.Level;
import org.joml.*;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class HaloRendererTest {
    @TempDir
    Path dir;

    /** One frame of a level of players, each wearing one curio; what was drawn, in order. */
    private List<MultiBufferSource.Draw> frame(World world, String... wearers) {
        ClientLevel level = new ClientLevel(Level.f_46428_, world.server.m_129783_().m_9598_());
        // wearers holds name and curio pairs, so i runs 0, 2, 4 and so on; an odd-length array
        // makes wearers[i + 1] run past the end on its last pass.
        for (int i = 0; i < wearers.length; i += 2) {
            AbstractClientPlayer player = new AbstractClientPlayer(level, "P" + i);
            // 3 * i gives 0, 6, 12, 18 and 24 for the five pairs of the first test, which matches
            // draws to wearers by these numbers: x near 18 for the fourth pair, near 0 for the
            // first.
            player.m_6034_(3 * i, 0, 3);
            player.f_20885_ = player.f_20886_ = 90;
            // Only a wearer named exactly "hidden" gets true; in the first test that player's
            // halo_of_the_end adds no second entry to the expected list.
            player.m_6842_(wearers[i].equals("hidden"));
            level.m_7967_(player);
            // Only the second pair (i == 2) goes in the necklace slot; every other curio is worn
            // on the head.
            World.wear(player, i == 2 ? "necklace" : "head", World.stack(wearers[i + 1]));
        }
        // Called before every render: the second test reads draws after two earlier frame calls,
        // yet it expects exactly this render's two names.
        Minecraft.m_91087_().newFrameBuffers();
        world.host.renderFrame(level, new Camera(), 1.0F);
        return Minecraft.m_91087_().m_110104_().draws;
    }

    private static List<String> names(List<MultiBufferSource.Draw> draws) {
        return draws.stream().map(MultiBufferSource.Draw::what).toList();
    }

    @Test
    void eachHaloIsDrawnOnceInTheReplayAtItsWearer() {
        List<MultiBufferSource.Draw> draws = frame(new World(dir, "yes_steve_model"), "a", "goety_revelation:halo_of_the_end", "b",
                "starfantasy_goety:halo_of_hades", "c", "goety:unholy_hat", "d", "goety_revelation:broken_halo",
                "hidden", "goety_revelation:halo_of_the_end");
        // Five wearers give five names of a different kind: the broken halo (the draw near x 18)
        // gives the showmeurhalo halo1 entry and comes first, the hidden wearer gives nothing, and
        // the unholy hat gives two draws, the hat and its halo.
        assertEquals(List.of("showmeurhalo:textures/entity/player_halo.png/halo1", "goety_revelation:halo_of_the_end",
                "starfantasy_goety:halo_of_hades", "goety:unholy_hat", "goety:unholy_hat_halo"), names(draws));
        // Without a captured head pose, Goety Revelation's halo turns with the posed head (yaw 90).
        assertTrue(new Vector3f(18.293F, 2.11F, 3).equals(draws.get(0).pose().getTranslation(new Vector3f()), 1e-3F));
        Vector3f odamane = draws.get(1).pose().getTranslation(new Vector3f());
        assertEquals(0, odamane.x, 0.5);
        assertEquals(3, odamane.z, 0.5);
    }

    @Test
    void yesSteveModelsHeadPoseCarriesTheHeadHalosAndScreensDrawThemOnTheSpot() {
        // The two worlds differ only in the extra "yes_steve_model" argument, and the first draw's
        // poses must differ by more than 1e-3.
        Matrix4f captured = frame(new World(dir), "a", "goety:unholy_hat").get(0).pose();
        Matrix4f fallback = frame(new World(dir, "yes_steve_model"), "a", "goety:unholy_hat").get(0).pose();
        assertFalse(captured.equals(fallback, 1e-3F), "the captured head pose turns with the head");

        World world = new World(dir);
        // This player never goes into a level or through frame; the renderer is called directly
        // with a fresh PoseStack.
        AbstractClientPlayer player = new AbstractClientPlayer(new ClientLevel(Level.f_46428_, world.server.m_129783_().m_9598_()), "S");
        World.wear(player, "head", World.stack("goety:unholy_hat"));
        Minecraft.m_91087_().newFrameBuffers();
        Minecraft.m_91087_().m_91290_().playerRenderer.m_7392_(player, 0, 1, new PoseStack(), Minecraft.m_91087_().m_110104_(), 0);
        assertEquals(List.of("goety:unholy_hat", "goety:unholy_hat_halo"), names(Minecraft.m_91087_().m_110104_().draws));
    }
}
