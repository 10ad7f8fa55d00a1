/*
 * Drives the Odamane night-vision key end to end and checks what the server does with it. pressKey
 * clicks the first key mapping, runs one client tick so the click is sent, then one server tick so
 * it is handled, and returns the newest action-bar message. The tests check that the toggle
 * removes and restores the halo wearer's effect, that an effect from elsewhere survives, and that
 * the common config decides whether the night glowing is removed.
 */
package net.lorrevia.showmeurhalo;

import static org.junit.jupiter.api.Assertions.*;
import java.nio.file.*;
import net.minecraft.server.level.*;
import net.minecraft.world.effect.*;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.*;

class OdamaneNightVisionTest {
    @TempDir
    Path dir;

    /**
     * Each press flips the toggle, so a test has to press in pairs if it wants to end up back
     * where it started.
     */
    private String pressKey(World world, ServerPlayer player) {
        world.host.keyMappings.get(0).click();
        world.host.clientTick();
        world.tick(1);
        return player.actionBar.get(player.actionBar.size() - 1).getString();
    }

    @Test
    void theKeyTogglesTheOdamaneNightVision() {
        World world = new World(dir);
        ServerPlayer player = world.join("Steve");
        World.wear(player, "head", World.stack("goety_revelation:halo_of_the_end"));
        world.tick(1);
        // A single tick is enough for the worn halo to apply the effect, and the expected
        // amplifier is 2.
        assertEquals(2, player.m_21124_(MobEffects.f_19611_).m_19564_());

        assertEquals("Odamane night vision disabled", pressKey(world, player));
        // Three ticks are allowed before the effect is expected to be gone, not just one.
        world.tick(3);
        assertNull(player.m_21124_(MobEffects.f_19611_));

        assertEquals("Odamane night vision enabled", pressKey(world, player));
        world.tick(1);
        assertNotNull(player.m_21124_(MobEffects.f_19611_));
    }

    @Test
    void theToggleRemovesOnlyTheOdamaneEffectOfAWearer() {
        World world = new World(dir);
        ServerPlayer player = world.join("Steve");
        // This effect has amplifier 0 and comes from somewhere other than the halo, which is not
        // worn yet.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 600, 0));
        // Without a halo, the key still flips the stored disabled state and reports it, and the
        // player's own effect is left alone.
        assertEquals("Odamane night vision disabled", pressKey(world, player));
        assertTrue(OdamaneNightVision.isDisabled(player));
        assertNotNull(player.m_21124_(MobEffects.f_19611_));

        World.wear(player, "head", World.stack("goety_revelation:halo_of_the_end"));
        // This press enables the toggle again; the lines that follow set up a disable while an
        // amplifier-2 effect is present.
        pressKey(world, player);
        player.m_21195_(MobEffects.f_19611_);
        // The effect has the same amplifier as the Odamane effect, but the flags false, true,
        // false set it apart, so the disable that follows has to leave it in place.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 600, 2, false, true, false));
        pressKey(world, player);
        assertNotNull(player.m_21124_(MobEffects.f_19611_), "a visible effect is not the Odamane one");
    }

    @Test
    void nightGlowingIsGivenOnlyWhileTheConfigAllowsIt() throws Exception {
        for (boolean remove : new boolean[] {true, false}) {
            Files.createDirectories(dir.resolve("config"));
            // The config file is written before the World is created so that the setting is read
            // at load time; the loop runs once with each value.
            Files.writeString(dir.resolve("config/showmeurhalo-common.toml"), "removeOdamaneNightGlowing = " + remove + "\n");
            World world = new World(dir);
            ServerPlayer player = world.join("Steve");
            World.wear(player, "head", World.stack("goety_revelation:halo_of_the_end"));
            world.server.m_129783_().m_8615_(14000L);
            world.tick(1);
            // When remove is true the second effect has to be missing, and when it is false it has
            // to be present; the first effect is given either way.
            assertEquals(remove, player.m_21124_(MobEffects.f_19619_) == null);
            assertFalse(player.m_21124_(MobEffects.f_19611_) == null);
        }
    }
}
