// Stand-in for Minecraft's Arrow.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;

public class Arrow extends AbstractArrow {
    public static final EntityType<Arrow> TYPE = new EntityType<>((type, level) -> new Arrow(level, null), java.util.Map.of());

    public Arrow(Level level, LivingEntity shooter) {
        super(TYPE, level);
        m_5602_(shooter);
        if (shooter != null) {
            m_6034_(shooter.m_20185_(), shooter.m_20188_() - 0.1, shooter.m_20189_());
        }
    }
}
