// Stand-in for Minecraft's LivingEntityRenderer: Forge's RenderLivingEvent Pre and Post around the
// model transform (bed shift, rotations, flip, scale, 1.501 down), the model's pose and its layers.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.*;
import java.util.*;
import net.minecraft.client.model.*;
import net.minecraft.client.renderer.*;
import net.minecraft.core.*;
import net.minecraft.util.*;
import net.minecraft.world.entity.*;
import net.minecraftforge.client.event.*;
import net.minecraftforge.common.*;
import org.joml.Quaternionf;

public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T>
        implements RenderLayerParent<T, M> {
    protected M f_115290_;
    protected final List<RenderLayer<T, M>> f_115291_ = new ArrayList<>();

    protected LivingEntityRenderer(M model) {
        this.f_115290_ = model;
    }

    @Override
    public M m_7200_() { return f_115290_; }

    public boolean m_115326_(RenderLayer<T, M> layer) { return f_115291_.add(layer); }

    /**
     * Always false here; Minecraft's version checks the entity's custom name.
     */
    public static boolean m_194453_(LivingEntity entity) { return false; }

    protected void setupRotations(T entity, PoseStack poses, float ageInTicks, float rotationYaw, float partialTicks) {
        // Only turns by body yaw; Minecraft also applies the death tilt, sleeping and upside-down
        // turns here.
        poses.m_252781_(new Quaternionf().rotationY((float) Math.toRadians(180.0F - rotationYaw)));
    }

    protected void scale(T entity, PoseStack poses, float partialTick) {
    }

    @Override
    public void m_7392_(T entity, float yaw, float partialTick, PoseStack poses, MultiBufferSource buffers, int packedLight) {
        if (MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Pre<>(entity, this, partialTick, poses, buffers, packedLight))) {
            return;
        }
        poses.m_85836_();
        Direction bed = entity.m_21259_();
        if (entity.m_217003_(Pose.SLEEPING) && bed != null) {
            float eyeHeight = entity.m_20236_(Pose.STANDING) - 0.1F;
            poses.m_252880_(-bed.m_122429_() * eyeHeight, 0.0F, -bed.m_122431_() * eyeHeight);
        }
        float bodyRot = Mth.m_14189_(partialTick, entity.f_20884_, entity.f_20883_);
        float ageInTicks = entity.f_19797_ + partialTick;
        setupRotations(entity, poses, ageInTicks, bodyRot, partialTick);
        poses.m_85841_(-1.0F, -1.0F, 1.0F);
        scale(entity, poses, partialTick);
        poses.m_252880_(0.0F, -1.501F, 0.0F);
        float netHeadYaw = Mth.m_14189_(partialTick, entity.f_20886_, entity.f_20885_) - bodyRot;
        float headPitch = Mth.m_14179_(partialTick, entity.f_19860_, entity.m_146909_());
        f_115290_.m_6973_(entity, 0.0F, 0.0F, ageInTicks, netHeadYaw, headPitch);
        // The model itself is never drawn; only layers write to the buffers, while Minecraft
        // renders the model before its layers.
        for (RenderLayer<T, M> layer : f_115291_) {
            layer.render(poses, buffers, packedLight, entity, 0.0F, 0.0F, partialTick, ageInTicks, netHeadYaw, headPitch);
        }
        poses.m_85849_();
        MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Post<>(entity, this, partialTick, poses, buffers, packedLight));
    }
}
