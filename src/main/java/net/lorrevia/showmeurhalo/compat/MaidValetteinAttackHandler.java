package net.lorrevia.showmeurhalo.compat;

import com.github.tartaricacid.touhoulittlemaid.api.event.MaidTickEvent;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;
import com.github.tartaricacid.touhoulittlemaid.entity.task.TaskAttack;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;

/**
 * Each server tick, clears a brain memory of a maid on the melee attack task
 * while she holds Goety Revelation's Valettein in her main hand.
 */
public final class MaidValetteinAttackHandler {
    private static final ResourceLocation VALETTEIN =
            new ResourceLocation("goety_revelation", "valettein");

    /**
     * LOWEST priority makes this run after the MaidTickEvent listeners registered at higher
     * priorities.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public void onMaidTick(MaidTickEvent event) {
        // If the mod is not loaded, the registry key can never equal VALETTEIN, so this returns
        // before any per-maid work.
        if (!ModList.get().isLoaded("goety_revelation")) {
            return;
        }
        EntityMaid maid = event.getMaid();
        if (maid.m_9236_().f_46443_ // Skip client side
                || !TaskAttack.UID.equals(maid.getTask().getUid())
                || !VALETTEIN.equals(BuiltInRegistries.f_257033_.m_7981_(maid.m_21205_().m_41720_()))) {
            return;
        }
        // This runs on every server tick while all three conditions hold, so the memory stays
        // cleared for as long as the Valettein is held.
        maid.m_6274_().m_21936_(MemoryModuleType.f_26373_);
    }
}
