// Stand-in for Minecraft's HeadedModel.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.*;

public interface HeadedModel {
    ModelPart m_5585_();
}
