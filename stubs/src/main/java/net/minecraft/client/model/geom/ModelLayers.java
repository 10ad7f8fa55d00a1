// Stand-in for Minecraft's ModelLayers (the player layer).
package net.minecraft.client.model.geom;

import net.minecraft.resources.*;

public final class ModelLayers {
    public static final ModelLayerLocation f_171162_ = new ModelLayerLocation(new ResourceLocation("player"), "main");

    private ModelLayers() {
    }
}
