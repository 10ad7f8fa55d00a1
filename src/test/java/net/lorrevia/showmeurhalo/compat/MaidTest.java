/*
 * Runs maids in a fresh server world against a zombie, driven tick by tick, and checks three
 * behaviours. A Valettein in the main hand leaves a brain memory absent after one tick. An offhand
 * bow under the crossbow task consumes an arrow each tick and marks every arrow as rapid with its
 * own damage source. The Bow of Revelation's arrows fly four times faster than a plain bow's. maid
 * builds the whole scene and stores the level and zombie in fields that arrows, tick and damage
 * read, so each maid call replaces what those helpers see.
 */
package net.lorrevia.showmeurhalo.compat;

import static net.lorrevia.showmeurhalo.World.stack;
import static org.junit.jupiter.api.Assertions.*;
import com.github.tartaricacid.touhoulittlemaid.api.task.*;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.*;
import com.github.tartaricacid.touhoulittlemaid.entity.task.*;
import java.nio.file.*;
import java.util.*;
import net.lorrevia.showmeurhalo.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.memory.*;
import net.minecraft.world.entity.projectile.*;
import net.minecraft.world.item.*;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.*;

class MaidTest {
    @TempDir
    Path dir;
    ServerLevel level;
    LivingEntity zombie;

    private EntityMaid maid(IMaidTask task, EquipmentSlot hand, String weapon, int arrows) {
        // Each call builds a new World, so the previous level, its zombie and its arrows drop out
        // of the helpers' view; this is why the third test's second maid sees only its own arrow.
        level = new World(dir).server.m_129783_();
        zombie = (LivingEntity) BuiltInRegistries.f_256780_.m_7745_(new ResourceLocation("zombie")).m_20615_(level);
        zombie.m_6034_(0, 0, 6);
        level.m_7967_(zombie);
        EntityMaid maid = (EntityMaid) BuiltInRegistries.f_256780_.m_7745_(new ResourceLocation("touhou_little_maid", "maid")).m_20615_(level);
        level.m_7967_(maid);
        maid.setTask(task);
        maid.m_8061_(hand, stack(weapon));
        // Slot 0 gets the count that the tests later read back, for example 64 before the
        // rapid-fire shots.
        maid.getAvailableInv(true).setStackInSlot(0, new ItemStack(Items.ARROW, arrows));
        // Sets the memory that EntityMaid's ranged behaviour reads as its target; without it that
        // behaviour never calls m_6504_.
        maid.m_6274_().m_21879_(MemoryModuleType.f_26372_, zombie);
        return maid;
    }

    private List<AbstractArrow> arrows() {
        return level.entities().stream().filter(AbstractArrow.class::isInstance).map(AbstractArrow.class::cast).toList();
    }

    private void tick(int ticks) {
        for (int i = 0; i < ticks; i++) level.m_7654_().tick();
    }

    private static List<String> damage(LivingEntity entity) {
        // distinct collapses repeated hits, so a one-element result means every recorded hit had
        // that same source.
        return entity.m_21231_().entries.stream().map(CombatTracker.Entry::source).map(Object::toString).distinct().toList();
    }

    @Test
    void aMaidHoldingTheValetteinLosesTheMemoryEveryTick() {
        for (String sword : new String[] {"goety_revelation:valettein", "minecraft:diamond_sword"}) {
            EntityMaid maid = maid(new TaskAttack(), EquipmentSlot.MAINHAND, sword, 0);
            // Set just before the tick; after one tick it must remain only for the diamond sword.
            maid.m_6274_().m_21879_(MemoryModuleType.f_26373_, true);
            tick(1);
            assertEquals(sword.equals("minecraft:diamond_sword"), maid.m_6274_().m_21952_(MemoryModuleType.f_26373_).isPresent());
        }
    }

    @Test
    void anOffhandBowUnderTheCrossbowTaskShootsRapidArrowsEveryTick() {
        EntityMaid maid = maid(new TaskCrossBowAttack(), EquipmentSlot.OFFHAND, "minecraft:bow", 64);
        maid.m_8061_(EquipmentSlot.MAINHAND, stack("goety_revelation:valettein"));
        // The stub's hasCrossBow compares only the main-hand item with minecraft:crossbow, and the
        // main hand holds the Valettein, so this expects a readiness that the stub's check alone
        // would not give.
        assertTrue(new TaskCrossBowAttack().isReady(maid));
        tick(3);
        // 64 arrows minus one per tick over 3 ticks leaves 61; the stub's behaviour fires at most
        // once per 20 ticks, and TaskCrossBowAttack's attack body is empty.
        assertEquals(61, maid.getAvailableInv(true).getStackInSlot(0).m_41613_(), "one shot a tick, none of her own");
        assertTrue(arrows().stream().allMatch(arrow -> arrow.getPersistentData().m_128471_(MaidRapidBowAttack.RAPID_ARROW)));
        tick(20);
        assertEquals(List.of("showmeurhalo:maid_rapid_arrow"), damage(zombie));
        assertTrue(arrows().stream().noneMatch(AbstractArrow::inGround));

        maid.setInSittingPose(true);
        tick(1);
        // From 61, the 20 ticks above use 20 arrows and leave 41; the sitting tick shoots none, so
        // the count stays at 41.
        assertEquals(41, maid.getAvailableInv(true).getStackInSlot(0).m_41613_());
        // With slot 0 emptied, hasAmmunition finds no arrow and isReady becomes false.
        maid.getAvailableInv(true).setStackInSlot(0, ItemStack.f_41583_);
        assertFalse(new TaskCrossBowAttack().isReady(maid));

        // A fresh world, so arrows() starts empty; TaskBowAttack returns before shooting because
        // it requires a BowItem in the main hand, not the offhand.
        EntityMaid plain = maid(new TaskAttack(), EquipmentSlot.OFFHAND, "minecraft:bow", 64);
        new TaskBowAttack().performRangedAttack(plain, zombie, 1.0F);
        assertTrue(arrows().isEmpty(), "the bow task shoots only what the main hand holds");
    }

    @Test
    void theBowOfRevelationShootsFourTimesFasterWithItsOwnDamage() {
        maid(new TaskBowAttack(), EquipmentSlot.MAINHAND, "goety_revelation:bow_of_revelation", 64);
        tick(1);
        // 6.4 is four times the 1.6 that TaskBowAttack gives at velocity 1.0, the velocity
        // EntityMaid's behaviour passes.
        assertEquals(6.4, arrows().get(0).m_20184_().m_82553_(), 1e-3);
        tick(5);
        assertEquals(List.of("showmeurhalo:maid_revelation_arrow"), damage(zombie));

        maid(new TaskBowAttack(), EquipmentSlot.MAINHAND, "minecraft:bow", 64);
        // The zombie's m_6034_ arguments go from (0, 0, 6) in maid to (0, 0, 40) here before this
        // plain arrow is checked.
        zombie.m_6034_(0, 0, 40);
        tick(20);
        // 1.6 is TaskBowAttack's speed at velocity 1.0 with no change, and the arrow carries no
        // RAPID_ARROW flag.
        assertEquals(1.6, arrows().get(0).m_20184_().m_82553_(), 1e-3);
        assertFalse(arrows().get(0).getPersistentData().m_128471_(MaidRapidBowAttack.RAPID_ARROW));
        tick(40);
        assertTrue(arrows().get(0).inGround());
    }
}
