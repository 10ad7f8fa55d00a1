// Stand-in for Touhou Little Maid's MaidTickEvent, posted on each maid tick.
package com.github.tartaricacid.touhoulittlemaid.api.event;

import com.github.tartaricacid.touhoulittlemaid.entity.passive.*;
import net.minecraftforge.eventbus.api.*;

public class MaidTickEvent extends Event {
    private final EntityMaid maid;

    public MaidTickEvent(EntityMaid maid) {
        this.maid = maid;
    }

    public EntityMaid getMaid() { return maid; }
}
