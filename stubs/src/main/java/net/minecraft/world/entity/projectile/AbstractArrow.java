// Stand-in for Minecraft's AbstractArrow: flies under gravity over a flat world (ground at y 0),
// hits the first living entity on its way (arrow damage from its speed) or lands in the ground
// and stays there.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;

public abstract class AbstractArrow extends Projectile {
    protected boolean f_36703_;
    private final double baseDamage = 2.0;

    protected AbstractArrow(EntityType<?> type, Level level) {
        super(type, level);
    }

    public boolean inGround() { return f_36703_; }

    @Override
    public void m_8119_() {
        tick();
    }

    public void tick() {
        super.m_8119_();
        // Stays in the ground for good; Minecraft removes an arrow after 1200 ticks there.
        if (f_36703_) {
            return;
        }
        Vec3 motion = m_20184_();
        Vec3 next = new Vec3(x, y, z).m_82520_(motion.f_82479_, motion.f_82480_, motion.f_82481_);
        for (int step = 1; step <= 10 && !m_213877_(); step++) {
            double t = step / 10.0;
            m_6034_(x + motion.f_82479_ / 10, y + motion.f_82480_ / 10, z + motion.f_82481_ / 10);
            for (Entity entity : level.m_6443_(LivingEntity.class, m_20191_(), target -> target != m_19749_() && target.m_6084_())) {
                onHitEntity(new EntityHitResult(entity));
                return;
            }
            if (y <= 0.0 && t > 0) {
                m_6034_(x, 0.0, z);
                onHitBlock(new BlockHitResult(new Vec3(x, 0.0, z)));
                return;
            }
        }
        m_6034_(next.f_82479_, next.f_82480_, next.f_82481_);
        // Gravity comes before the 0.99 drag, so y motion -1 becomes -1.0395, where Minecraft
        // scales first and gets -1.04.
        m_20256_(motion.m_82520_(0.0, -0.05, 0.0).m_82490_(0.99));
    }

    protected void onHitEntity(EntityHitResult hit) {
        Entity owner = m_19749_();
        int damage = (int) Math.ceil(Math.max(0.0, m_20184_().m_82553_() * baseDamage));
        if (hit.m_82443_().m_6469_(level.m_269111_().arrow(this, owner == null ? this : owner), damage)) {
            m_146870_();
        } else {
            m_20256_(m_20184_().m_82490_(-0.1));
        }
    }

    protected void onHitBlock(BlockHitResult hit) {
        f_36703_ = true;
        m_20256_(Vec3.f_82478_);
    }
}
