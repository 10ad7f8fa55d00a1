// Stand-in for Minecraft's ModelPart: a posed part with boxes and named children; rendering
// records each part with boxes at its pose in the buffer.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.*;
import java.util.*;
import org.joml.*;

public final class ModelPart {
    public float f_104200_;
    public float f_104201_;
    public float f_104202_;
    public float f_104203_;
    public float f_104204_;
    public float f_104205_;
    public boolean f_104207_ = true;
    private final List<float[]> cubes;
    private final Map<String, ModelPart> children;

    public ModelPart(List<float[]> cubes, Map<String, ModelPart> children) {
        this.cubes = cubes;
        this.children = children;
    }

    public ModelPart m_171324_(String name) {
        ModelPart child = children.get(name);
        if (child == null) throw new NoSuchElementException("Can't find part " + name);
        return child;
    }

    public void m_104315_(ModelPart other) {
        m_171322_(other.m_171308_());
    }

    public PartPose m_171308_() { return new PartPose(f_104200_, f_104201_, f_104202_, f_104203_, f_104204_, f_104205_); }

    public void m_171322_(PartPose pose) {
        f_104200_ = pose.x();
        f_104201_ = pose.y();
        f_104202_ = pose.z();
        f_104203_ = pose.xRot();
        f_104204_ = pose.yRot();
        f_104205_ = pose.zRot();
    }

    public void m_104299_(PoseStack poses) {
        poses.m_252880_(f_104200_ / 16.0F, f_104201_ / 16.0F, f_104202_ / 16.0F);
        if (f_104203_ != 0 || f_104204_ != 0 || f_104205_ != 0) {
            poses.m_252781_(new Quaternionf().rotationZYX(f_104205_, f_104204_, f_104203_));
        }
    }

    public void m_104301_(PoseStack poses, VertexConsumer buffer, int packedLight, int packedOverlay) {
        // Light and overlay are ignored; rather than write each box's vertices as Minecraft does,
        // each visible part with boxes is recorded once under its slash-joined child path at the
        // current pose.
        render(poses, buffer, "");
    }

    private void render(PoseStack poses, VertexConsumer buffer, String name) {
        if (!f_104207_) return;
        poses.m_85836_();
        m_104299_(poses);
        if (!cubes.isEmpty()) buffer.part(name, poses);
        children.forEach((child, part) -> part.render(poses, buffer, name + "/" + child));
        poses.m_85849_();
    }
}
