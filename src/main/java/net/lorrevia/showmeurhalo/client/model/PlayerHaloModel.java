/*
 * Adds a flat halo quad, hung from the head, to the player model. createBodyLayer puts a cubeless
 * "halo" pivot under "head" and gives it a child "halo1" that holds a 16×16 plane with no depth.
 * The fields then fetch those parts by name from the baked root, so the names here and in the
 * layer definition must stay in step.
 */
package net.lorrevia.showmeurhalo.client.model;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.player.AbstractClientPlayer;

public class PlayerHaloModel<T extends AbstractClientPlayer> extends PlayerModel<T> {
    /**
     * Field initializers run after super(root, smallArms) returns, so this lookup sees the parts
     * the parent constructor built.
     */
    public ModelPart halo = this.m_5585_().m_171324_("halo");
    public ModelPart halo1 = halo.m_171324_("halo1");

    public PlayerHaloModel(ModelPart root, boolean smallArms) {
        super(root, smallArms);
    }

    public static LayerDefinition createBodyLayer(CubeDeformation cubeDeformation) {
        MeshDefinition meshdefinition = m_170825_(cubeDeformation, true);
        PartDefinition partdefinition = meshdefinition.m_171576_();
        PartDefinition head = partdefinition.m_171597_("head"); // This is the original head.
        // The offset (0, -12, 5) sets where the halo hangs, and 0.7854 rad (about 45°) tilts it
        // around X. The part holds no cubes and only positions its child.
        PartDefinition halo = head.m_171599_("halo",
                CubeListBuilder.m_171558_(),
                PartPose.m_171423_(0F, -12F, 5F, 0.7854F, 0F, 0F));

        // halo1 is a child of halo with a zero pose, so the pose set on halo carries over to it
        // unchanged.
        halo.m_171599_(
                "halo1",
                CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(
                        -8F, -8F, 0.0F,
                        16.0F, 16.0F, 0.0F,
                        CubeDeformation.f_171458_),
                PartPose.f_171404_);

        // With zero depth, the front face's box UV starts at (0, 0) and spans 16×16, so it covers
        // this whole 16×16 texture.
        return LayerDefinition.m_171565_(meshdefinition, 16, 16);
    }
}
