// Stand-in for Minecraft 1.20.1: collects the cubes of one part (texture offset + box + deformation).
package net.minecraft.client.model.geom.builders;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.model.geom.ModelPart;

public class CubeListBuilder {
    final List<ModelPart.Cube> cubes = new ArrayList<>();
    private int texU, texV;

    public static CubeListBuilder m_171558_() { return new CubeListBuilder(); }

    public CubeListBuilder m_171514_(int u, int v) { texU = u; texV = v; return this; }

    public CubeListBuilder m_171488_(float x, float y, float z, float w, float h, float d, CubeDeformation def) {
        // Minecraft stores a CubeDefinition for baking later; this stub builds the cube now.
        cubes.add(new ModelPart.Cube(texU, texV, x - def.growX, y - def.growY, z - def.growZ,
                x + w + def.growX, y + h + def.growY, z + d + def.growZ));
        return this;
    }
}
