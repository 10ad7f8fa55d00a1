/*
 * Decides whether a maid's bow shot is rapid and flags the arrow to match. weapon picks the
 * offhand bow when the crossbow task is active and a bow sits in the offhand, and the main-hand
 * item otherwise; hasAmmo and prepareArrow both go through that choice. prepareArrow scales
 * whatever motion the arrow has when it is called, so the call's place relative to the arrow
 * getting its velocity decides what is boosted.
 */
package net.lorrevia.showmeurhalo.compat;

import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;
import com.github.tartaricacid.touhoulittlemaid.entity.task.TaskBowAttack;
import com.github.tartaricacid.touhoulittlemaid.entity.task.TaskCrossBowAttack;
import com.github.tartaricacid.touhoulittlemaid.util.ItemsUtil;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.ModList;

/**
 * Rapid bow attacks for maids: a bow held in the offhand under the crossbow
 * task, or Goety Revelation's bow held in the main hand under the bow task.
 */
public final class MaidRapidBowAttack {
    /** Persistent-data flag marking an arrow fired as a rapid maid shot. */
    public static final String RAPID_ARROW = "showmeurhalo:maid_rapid_arrow";

    /** Persistent-data flag marking an arrow fired from Goety Revelation's bow. */
    public static final String REVELATION_ARROW = "showmeurhalo:maid_revelation_arrow";

    private static final ResourceLocation REVELATION_BOW =
            ResourceLocation.fromNamespaceAndPath("goety_revelation", "bow_of_revelation");
    /**
     * Velocity is scaled as a vector, so the direction holds and a speed of 3 blocks/tick becomes
     * 12.
     */
    private static final double REVELATION_SPEED_MULTIPLIER = 4.0D;
    /**
     * A single shared instance backs both canSee and bowTask.
     */
    private static final TaskBowAttack BOW_TASK = new TaskBowAttack();

    private MaidRapidBowAttack() {
    }

    public static boolean usesOffhandBow(EntityMaid maid) {
        // Only a BowItem counts here, so a crossbow in the offhand leaves this false.
        return TaskCrossBowAttack.UID.equals(maid.getTask().getUid())
                && maid.m_21206_().m_41720_() instanceof BowItem;
    }

    public static ItemStack weapon(EntityMaid maid) {
        return usesOffhandBow(maid) ? maid.m_21206_() : maid.m_21205_();
    }

    public static boolean isRevelationBow(ItemStack stack) {
        // Returns false when the mod is absent or the stack is empty, before any registry lookup.
        return ModList.get().isLoaded("goety_revelation")
                && !stack.m_41619_()
                && REVELATION_BOW.equals(BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_()));
    }

    public static boolean isRapid(EntityMaid maid) {
        // && binds tighter than ||, so this reads: offhand bow, or (bow task and Revelation bow in
        // the main hand).
        return usesOffhandBow(maid)
                || TaskBowAttack.UID.equals(maid.getTask().getUid())
                && isRevelationBow(maid.m_21205_());
    }

    public static TaskBowAttack bowTask() {
        return BOW_TASK;
    }

    public static boolean canSee(EntityMaid maid, LivingEntity target) {
        return BOW_TASK.canSee(maid, target);
    }

    public static boolean hasAmmo(EntityMaid maid) {
        // Only a bow counts. Its ammo predicate is searched for in the maid's available inventory,
        // and a slot index of at least 0 means a match.
        return weapon(maid).m_41720_() instanceof BowItem bow
                && ItemsUtil.findStackSlot(
                        maid.getAvailableInv(true), bow.m_6437_()) >= 0;
    }

    public static void prepareArrow(EntityMaid maid, AbstractArrow arrow) {
        if (!isRapid(maid)) {
            return;
        }
        arrow.getPersistentData().m_128379_(RAPID_ARROW, true);
        // This checks weapon(maid), so a Revelation bow held in the offhand under the crossbow
        // task is boosted as well.
        if (isRevelationBow(weapon(maid))) {
            arrow.getPersistentData().m_128379_(REVELATION_ARROW, true);
            arrow.m_20256_(arrow.m_20184_().m_82490_(REVELATION_SPEED_MULTIPLIER));
        }
    }
}
