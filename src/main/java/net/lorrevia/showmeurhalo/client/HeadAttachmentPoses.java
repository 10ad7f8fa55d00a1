/*
 * Keeps at most one head matrix pair per player UUID for the current frame and lets head curios
 * render with it. beginFrame clears the map and opens capture, capture stores copies only while
 * collection is open, and endFrame closes capture and clears the map. renderAtHead uses a stored
 * pair when present and otherwise renders in place.
 */
package net.lorrevia.showmeurhalo.client;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

final class HeadAttachmentPoses {
    private static final Map<UUID, HeadPose> HEAD_POSES = new HashMap<>();
    private static boolean collecting;

    private HeadAttachmentPoses() {
    }

    static void beginFrame() {
        HEAD_POSES.clear();
        collecting = true;
    }

    static void endFrame() {
        collecting = false;
        HEAD_POSES.clear();
    }

    static boolean isCollecting() {
        return collecting;
    }

    static void capture(final UUID playerId, final PoseStack poses) {
        if (collecting) {
            // Copies both matrices so later changes to the stack cannot alter the stored pose; a
            // second capture for the same UUID replaces the first.
            HEAD_POSES.put(playerId, new HeadPose(new Matrix4f(poses.m_85850_().m_252922_()),
                    new Matrix3f(poses.m_85850_().m_252943_())));
        }
    }

    static void renderAtHead(
            final UUID playerId,
            final PoseStack poses,
            final ModelPart head,
            final Runnable render) {
        HeadPose attachment = HEAD_POSES.get(playerId);
        if (attachment == null) {
            render.run();
            return;
        }

        // Render with the captured head matrix and a zeroed head pose, then restore the head part.
        ModelPart savedHead = new ModelPart(List.of(), Map.of());
        // Copied before the head is reset, so the finally block can restore it.
        savedHead.m_104315_(head);
        poses.m_85836_();
        try {
            poses.m_85850_().m_252922_().set(attachment.pose());
            poses.m_85850_().m_252943_().set(attachment.normal());
            head.m_171322_(PartPose.f_171404_);
            render.run();
        } finally {
            // Runs even if the render throws, so the head part and pose stack are always returned
            // to their earlier state.
            head.m_104315_(savedHead);
            poses.m_85849_();
        }
    }

    private record HeadPose(Matrix4f pose, Matrix3f normal) {
    }
}
