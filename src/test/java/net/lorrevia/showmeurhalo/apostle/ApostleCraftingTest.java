/*
 * Checks crafting and the life cycle of the Apostle halo. A player wearing the Halo of the End
 * crafts a monitored broken halo, which turns into an Apostle halo in his inventory and records
 * his stats in its APOSTLE tag. The converter can't wear it, and anyone else can. openGrid puts
 * stacks into a crafting menu that is set as the player's open menu, so changes to the worn curios
 * can refresh its result. Other tests cover which grids the recipe matches, the JSON and network
 * serializer, what happens when the converter equips an Apostle halo, and how stat snapshots are
 * clamped.
 */
package net.lorrevia.showmeurhalo.apostle;

import static net.lorrevia.showmeurhalo.World.stack;
import static net.lorrevia.showmeurhalo.World.wear;
import static org.junit.jupiter.api.Assertions.*;
import com.google.gson.*;
import java.nio.file.*;
import net.lorrevia.showmeurhalo.*;
import net.minecraft.nbt.*;
import net.minecraft.network.*;
import net.minecraft.resources.*;
import net.minecraft.server.*;
import net.minecraft.server.level.*;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.*;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.*;
import top.theillusivec4.curios.api.*;

class ApostleCraftingTest {
    @TempDir
    Path dir;

    /**
     * The stacks fill the grid slots in order, starting at slot 0. Setting f_36096_ makes this
     * menu the player's open menu, which the refresh test relies on.
     */
    private static CraftingMenu openGrid(ServerPlayer player, ItemStack... stacks) {
        CraftingMenu menu = new CraftingMenu(player.m_150109_());
        player.f_36096_ = menu;
        for (int slot = 0; slot < stacks.length; slot++) menu.craftSlots.setItem(slot, stacks[slot]);
        return menu;
    }

    @Test
    void anEndHaloWearerCraftsAnApostleHaloThatOnlyOthersMayWear() {
        World world = new World(dir);
        ServerPlayer steve = world.join("Steve");
        steve.m_150109_().setItem(20, new ItemStack(Items.DIAMOND_SWORD));
        wear(steve, "head", stack("goety_revelation:halo_of_the_end"));
        CraftingMenu menu = openGrid(steve, stack("goety_revelation:broken_halo"));
        // The crafted result is a monitored broken halo, not an Apostle halo yet; conversion
        // happens once it is in a wearer's inventory.
        assertTrue(ApostleHaloHandler.isMonitored(menu.resultSlots.m_8020_(0)));

        // Taking the End halo off refreshes the open menu; putting it on again brings the result back.
        wear(steve, "head", ItemStack.f_41583_);
        // Taking off the End halo empties the result right away, without the grid being touched.
        assertTrue(menu.resultSlots.m_8020_(0).m_41619_());
        wear(steve, "head", stack("goety_revelation:halo_of_the_end"));
        ItemStack crafted = menu.takeResult();
        assertTrue(steve.m_150109_().m_36054_(crafted));
        // The crafted stack went into slot 0 and was converted on the way in.
        ItemStack halo = steve.m_150109_().m_8020_(0);
        assertTrue(ApostleHaloHandler.isApostle(halo));
        CompoundTag apostle = halo.m_41783_().m_128469_(ApostleHaloHandler.APOSTLE);
        assertEquals(steve.m_20148_(), apostle.m_128342_("Converter"));
        // The diamond sword sits in slot 20, outside the hotbar, and the snapshot still records
        // its 7.0 attack damage.
        assertEquals(7.0, apostle.m_128469_("Attributes").m_128459_("AttackDamage"));
        assertEquals("Apostle Halo", halo.getHoverName().getString());
        ItemStack placed = stack("goety_revelation:broken_halo");
        placed.m_41784_().m_128365_(ApostleHaloHandler.MONITOR, new CompoundTag());
        steve.m_150109_().setItem(9, placed);
        assertTrue(ApostleHaloHandler.isApostle(placed), "a placed halo converts at once");
        // A custom name takes priority over the "Apostle Halo" name.
        assertEquals("Named", halo.m_41714_(net.minecraft.network.chat.Component.m_237113_("Named")).getHoverName().getString());

        // wear returns false because the converter is refused. A copy, with the same converter, is
        // accepted on alex.
        assertFalse(wear(steve, "necklace", halo));
        ServerPlayer alex = world.join("Alex");
        assertTrue(wear(alex, "necklace", halo.m_41777_()));

        // After a stop and a fresh start on the same world directory, the recorded stats for the
        // converter's UUID are still there.
        world.server.stop();
        MinecraftServer next = world.host.startServer(dir.resolve("world"));
        assertEquals(7.0, ApostleHaloData.get(next).get(steve.m_20148_()).attackDamage());
    }

    @Test
    void theRecipeMatchesOneUnmarkedBrokenHaloForAnEndHaloWearer() {
        World world = new World(dir);
        ServerPlayer steve = world.join("Steve");
        // Without the End halo, even a single broken halo produces no result.
        assertTrue(openGrid(steve, stack("goety_revelation:broken_halo")).resultSlots.m_8020_(0).m_41619_());
        wear(steve, "head", stack("goety_revelation:halo_of_the_end"));
        ItemStack monitored = stack("goety_revelation:broken_halo");
        monitored.m_41784_().m_128365_(ApostleHaloHandler.MONITOR, new CompoundTag());
        // Two halos, and one that is already monitored, are each rejected. The recipe wants
        // exactly one unmarked broken halo.
        for (ItemStack[] grid : new ItemStack[][] {{stack("goety_revelation:broken_halo"), stack("goety_revelation:broken_halo")},
                {monitored}}) {
            assertTrue(openGrid(steve, grid).resultSlots.m_8020_(0).m_41619_());
        }
        CraftingMenu menu = openGrid(steve, stack("goety_revelation:broken_halo"), new ItemStack(Items.MILK_BUCKET));
        var recipe = (ApostleHaloRecipe) world.server.m_129894_().m_44043_(new ResourceLocation("showmeurhalo", "apostle_halo")).orElseThrow();
        // Remaining items are computed per slot: the halo leaves nothing behind and the milk
        // bucket leaves a bucket.
        var remaining = recipe.m_7457_(menu.craftSlots);
        assertTrue(remaining.get(0).m_41619_());
        assertEquals(Items.BUCKET, remaining.get(1).m_41720_());
    }

    @Test
    void theSerializerRejectsAnyOtherResultAndRoundTrips() {
        new World(dir);
        ApostleHaloRecipe.Serializer serializer = new ApostleHaloRecipe.Serializer();
        String json = "{\"ingredients\":[{\"item\":\"goety_revelation:broken_halo\"}],\"result\":{\"item\":\"goety_revelation:broken_halo\"%s}}";
        ResourceLocation id = new ResourceLocation("showmeurhalo", "test");
        // The template's %s places extra fields in the result object. A count of 2 has to be
        // rejected, while the empty insert is a valid single-halo recipe.
        assertThrows(JsonParseException.class, () -> serializer.m_6729_(id, JsonParser.parseString(json.formatted(",\"count\":2")).getAsJsonObject()));
        ApostleHaloRecipe recipe = serializer.m_6729_(id, JsonParser.parseString(json.formatted("")).getAsJsonObject());
        FriendlyByteBuf buffer = new FriendlyByteBuf();
        serializer.m_6178_(buffer, recipe);
        // Writing and then reading the recipe through a buffer keeps its single ingredient.
        assertEquals(1, serializer.m_8005_(id, buffer).m_7527_().size());
    }

    @Test
    void aConverterWearingAnApostleHaloGetsItBackOrDropsIt() {
        World world = new World(dir);
        ServerPlayer steve = world.join("Steve");
        ItemStack halo = stack("goety_revelation:broken_halo");
        CompoundTag apostle = new CompoundTag();
        apostle.m_128362_("Converter", steve.m_20148_());
        apostle.m_128379_("AscensionBoosted", true);
        halo.m_41784_().m_128365_(ApostleHaloHandler.APOSTLE, apostle);
        // All 36 inventory slots are filled, so the halo can't be returned to the converter and
        // has to drop as an item entity.
        for (int slot = 0; slot < 36; slot++) steve.m_150109_().setItem(slot, new ItemStack(Items.DIRT));
        // setEquippedCurio puts the halo in place directly, bypassing the refusal that wear hits,
        // so the next tick's handling is what this test checks.
        CuriosApi.getCuriosInventory(steve).resolve().orElseThrow().setEquippedCurio("necklace", 0, halo);
        world.tick(1);
        assertFalse(ApostleHaloHandler.isApostle(CuriosApi.getCuriosInventory(steve).resolve().orElseThrow()
                .getCurios().get("necklace").getStacks().getStackInSlot(0)));
        assertTrue(world.server.m_129783_().entities().stream().anyMatch(entity -> entity instanceof net.minecraft.world.entity.item.ItemEntity));
        // The flag is checked on the tag object that was attached before equipping; the tick has
        // to have cleared it.
        assertFalse(apostle.m_128471_("AscensionBoosted"), "only a worn halo carries the flag");
        assertEquals("The halo's converter cannot wear an Apostle halo", steve.actionBar.get(0).getString());
    }

    @Test
    void theSnapshotTakesTheUnarmedValueWithoutAWeaponAndClampsBadValues() {
        World world = new World(dir);
        ServerPlayer steve = world.join("Steve");
        steve.m_150109_().setItem(0, new ItemStack(Items.DIRT));
        // With only dirt held, the snapshot records 1.0.
        assertEquals(1.0, ApostleHaloData.Snapshot.capture(steve).attackDamage());
        CompoundTag tag = new ApostleHaloData.Snapshot(7, 4, 10, 4).save();
        tag.m_128347_("Armor", -3.5);
        tag.m_128347_("AttackSpeed", Double.NaN);
        // load clamps stored values: the negative Armor and the NaN AttackSpeed both come back as
        // 0, and the other fields keep 7 and 4.
        assertEquals(new ApostleHaloData.Snapshot(7, 0, 0, 4), ApostleHaloData.Snapshot.load(tag));
    }
}
