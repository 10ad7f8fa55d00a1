/*
 * Checks the tooltip pages of broken halos against the keys held. tooltip() first releases left
 * ALT and left SHIFT and then presses only the keys given, so each call starts from a known key
 * state. releaseKeys uses the same reset after every test. The test covers a monitored halo, a
 * converted Apostle halo before and after AscensionBoosted is set, and a plain broken halo.
 */
package net.lorrevia.showmeurhalo.client;

import static net.lorrevia.showmeurhalo.World.stack;
import static org.junit.jupiter.api.Assertions.assertEquals;
import com.mojang.blaze3d.platform.*;
import java.nio.file.*;
import java.util.*;
import net.lorrevia.showmeurhalo.*;
import net.lorrevia.showmeurhalo.apostle.*;
import net.minecraft.nbt.*;
import net.minecraft.network.chat.*;
import net.minecraft.world.item.*;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.*;

class ApostleHaloTooltipTest {
    @TempDir
    Path dir;

    private static List<String> tooltip(ItemStack stack, int... held) {
        for (int key : new int[] {InputConstants.KEY_LALT, InputConstants.KEY_LSHIFT}) InputConstants.release(key);
        for (int key : held) InputConstants.press(key);
        // The tooltip is built with a null player and read as plain strings, one per line.
        return stack.m_41651_(null).stream().map(Component::getString).toList();
    }

    @AfterEach
    void releaseKeys() {
        tooltip(ItemStack.f_41583_);
    }

    @Test
    void haloTooltipsShowPromptsAndStickyPages() {
        new World(dir);
        ItemStack monitored = stack("goety_revelation:broken_halo");
        monitored.m_41784_().m_128365_(ApostleHaloHandler.MONITOR, new CompoundTag());
        String monitor = "Crafting monitor: becomes an Apostle halo in the inventory of a Halo of the End wearer";
        // With no keys held, a monitored halo shows its name, the monitor line and two prompts.
        assertEquals(List.of("Broken Halo", monitor, "Hold ALT for details", "Hold SHIFT for the End Apostle effects"), tooltip(monitored));
        List<String> details = List.of("Broken Halo", monitor, "Crafted by a wearer of the Halo of the End, it records its converter",
                "Anyone else who wears it becomes an End Apostle");
        assertEquals(details, tooltip(monitored, InputConstants.KEY_LALT));
        // With ALT and SHIFT both held, the ALT details page shows.
        assertEquals(details, tooltip(monitored, InputConstants.KEY_LALT, InputConstants.KEY_LSHIFT));
        // With SHIFT alone, the third line is the effect summary for a halo that isn't converted
        // yet.
        assertEquals("Becomes an Apostle halo carrying its converter's stats", tooltip(monitored, InputConstants.KEY_LSHIFT).get(2));

        ItemStack apostle = stack("goety_revelation:broken_halo");
        CompoundTag tag = new CompoundTag();
        tag.m_128362_("Converter", java.util.UUID.randomUUID());
        // The snapshot's attack damage is 7, armor 10 and toughness 4. The lines expected below
        // are 7 × 0.15 = 1.05, 10 × 0.25 = 2.5 and 4 × 0.15 = 0.6.
        tag.m_128365_("Attributes", new ApostleHaloData.Snapshot(7, 0, 10, 4).save());
        apostle.m_41784_().m_128365_(ApostleHaloHandler.APOSTLE, tag);
        // A call with no keys held comes first, so the SHIFT page is read right after a key
        // change.
        tooltip(apostle);
        List<String> effects = tooltip(apostle, InputConstants.KEY_LSHIFT);
        assertEquals(List.of("Apostle Halo", "End Apostle", "+1.05 Attack Damage", "+2.5 Armor", "+0.6 Armor Toughness",
                "Inherits 15% of the converter's attack damage"), effects.subList(0, 6));
        assertEquals("An Ascension Halo multiplies these by 2", effects.get(9));
        assertEquals("Its converter can never wear it or gain these effects", effects.get(effects.size() - 1));
        assertEquals(19, effects.size());
        tag.m_128379_("AscensionBoosted", true);
        // Once AscensionBoosted is set, the damage line doubles from 1.05 to 2.1.
        assertEquals("+2.1 Attack Damage", tooltip(apostle, InputConstants.KEY_LSHIFT).get(2));

        // A plain broken halo with no marks shows only that its power is concealed, even with
        // SHIFT held.
        assertEquals(List.of("Broken Halo", "Its power is concealed"), tooltip(stack("goety_revelation:broken_halo"), InputConstants.KEY_LSHIFT));
    }
}
