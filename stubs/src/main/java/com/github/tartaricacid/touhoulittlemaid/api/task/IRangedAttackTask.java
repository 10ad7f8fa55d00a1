// Stand-in for Touhou Little Maid's IRangedAttackTask.
package com.github.tartaricacid.touhoulittlemaid.api.task;

import com.github.tartaricacid.touhoulittlemaid.entity.passive.*;
import net.minecraft.world.entity.*;

public interface IRangedAttackTask extends IMaidTask {
    void performRangedAttack(EntityMaid maid, LivingEntity target, float velocity);
}
