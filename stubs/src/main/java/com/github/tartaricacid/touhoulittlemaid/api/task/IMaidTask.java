// Stand-in for Touhou Little Maid's IMaidTask: a task has an id.
package com.github.tartaricacid.touhoulittlemaid.api.task;

import net.minecraft.resources.*;

public interface IMaidTask {
    ResourceLocation getUid();
}
