// Stand-in for Minecraft's Entity: position, motion, bounding box, level, removal, persistent data.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.nbt.*;
import net.minecraft.server.*;
import net.minecraft.sounds.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.gameevent.*;
import net.minecraft.world.phys.*;

public abstract class Entity {
    private final EntityType<?> type;
    protected Level level;
    protected UUID uuid = UUID.randomUUID();
    public int f_19797_;
    public int f_19802_;
    public double f_19790_;
    public double f_19791_;
    public double f_19792_;
    public float f_19860_;
    private float xRot;
    protected double x;
    protected double y;
    protected double z;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private boolean removed;
    private boolean invisible;
    private Entity vehicle;
    private Pose pose = Pose.STANDING;
    protected float width = 0.6F;
    protected float height = 1.8F;
    private final CompoundTag persistentData = new CompoundTag();

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public Level m_9236_() { return level; }
    public MinecraftServer m_20194_() { return level.m_7654_(); }
    public UUID m_20148_() { return uuid; }
    public EntityType<?> m_6095_() { return type; }
    public CompoundTag getPersistentData() { return persistentData; }

    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public double m_20188_() { return y + m_20236_(pose); }
    public double m_20227_(double scale) { return y + height * scale; }
    /**
     * The pose is ignored here; Minecraft takes the eye height from that pose's size.
     */
    public float m_20236_(Pose pose) { return height * 0.85F; }

    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public AABB m_20191_() { return new AABB(x - width / 2, y, z - width / 2, x + width / 2, y + height, z + width / 2); }

    public double m_20280_(Entity other) {
        double dx = x - other.x;
        double dy = y - other.y;
        double dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }

    public Vec3 m_20184_() { return deltaMovement; }
    public void m_20256_(Vec3 motion) { deltaMovement = motion; }
    public float m_146909_() { return xRot; }

    public boolean m_6084_() { return !removed; }
    public boolean m_213877_() { return removed; }
    public void m_146870_() { removed = true; }

    public boolean m_20145_() { return invisible; }
    public void m_6842_(boolean invisible) { this.invisible = invisible; }
    public boolean m_5833_() { return false; }
    public Entity m_20202_() { return vehicle; }
    public boolean m_20159_() { return vehicle != null; }
    public boolean shouldRiderSit() { return true; }

    public boolean m_217003_(Pose pose) { return this.pose == pose; }
    public boolean m_6047_() { return pose == Pose.CROUCHING; }

    /**
     * Plays with no silent check here, which Minecraft makes first.
     */
    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        level.m_5594_(this, sound, volume, pitch);
    }

    /**
     * Does nothing here; Minecraft sends the event to the level's listeners.
     */
    public void m_146850_(GameEvent event) {
    }

    public boolean m_6469_(DamageSource source, float amount) { return false; }

    public void m_8119_() {
        f_19790_ = x;
        f_19791_ = y;
        f_19792_ = z;
        f_19860_ = xRot;
        f_19797_++;
        if (f_19802_ > 0) f_19802_--;
    }
}
