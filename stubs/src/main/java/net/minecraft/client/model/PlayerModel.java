// Stand-in for Minecraft's HumanoidModel and PlayerModel: the player mesh; setupAnim turns the
// head by yaw and pitch.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.*;
import net.minecraft.client.model.geom.builders.*;
import net.minecraft.world.entity.*;

public class PlayerModel<T extends LivingEntity> extends EntityModel<T> implements HeadedModel {
    private final ModelPart root;
    public final ModelPart f_102808_;
    public boolean f_102817_;

    public PlayerModel(ModelPart root, boolean slim) {
        this.root = root;
        this.f_102808_ = root.m_171324_("head");
    }

    public ModelPart root() { return root; }

    @Override
    public ModelPart m_5585_() { return f_102808_; }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Only the head is posed here; Minecraft's model also swings the arms and legs and copies
        // the head pose to the hat.
        f_102808_.f_104204_ = netHeadYaw * ((float) Math.PI / 180F);
        f_102808_.f_104203_ = headPitch * ((float) Math.PI / 180F);
        f_102808_.f_104201_ = f_102817_ ? 4.2F : 0.0F;
    }

    public static MeshDefinition m_170825_(CubeDeformation deformation, boolean slim) {
        // Only six base parts, without Minecraft's hat, jacket, sleeves, trousers, ear and cloak.
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        root.m_171599_("head", CubeListBuilder.m_171558_().m_171488_(-4, -8, -4, 8, 8, 8, deformation), PartPose.m_171419_(0, 0, 0));
        root.m_171599_("body", CubeListBuilder.m_171558_().m_171488_(-4, 0, -2, 8, 12, 4, deformation), PartPose.m_171419_(0, 0, 0));
        root.m_171599_("right_arm", CubeListBuilder.m_171558_().m_171488_(-3, -2, -2, slim ? 3 : 4, 12, 4, deformation), PartPose.m_171419_(-5, 2, 0));
        root.m_171599_("left_arm", CubeListBuilder.m_171558_().m_171488_(-1, -2, -2, slim ? 3 : 4, 12, 4, deformation), PartPose.m_171419_(5, 2, 0));
        root.m_171599_("right_leg", CubeListBuilder.m_171558_().m_171488_(-2, 0, -2, 4, 12, 4, deformation), PartPose.m_171419_(-1.9F, 12, 0));
        root.m_171599_("left_leg", CubeListBuilder.m_171558_().m_171488_(-2, 0, -2, 4, 12, 4, deformation), PartPose.m_171419_(1.9F, 12, 0));
        return mesh;
    }
}
