// Stand-in for Touhou Little Maid's melee attack task.
package com.github.tartaricacid.touhoulittlemaid.entity.task;

import com.github.tartaricacid.touhoulittlemaid.api.task.*;
import net.minecraft.resources.*;

public class TaskAttack implements IMaidTask {
    public static final ResourceLocation UID = new ResourceLocation("touhou_little_maid", "attack");

    @Override
    public ResourceLocation getUid() { return UID; }
}
