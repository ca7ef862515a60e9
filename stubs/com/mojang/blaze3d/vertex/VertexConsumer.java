// Stand-in for Minecraft 1.20.1: receives model geometry; here whole cubes (8 transformed corners) instead of vertices.
package com.mojang.blaze3d.vertex;

import org.joml.Vector3f;

public interface VertexConsumer {
    void addCube(Vector3f[] corners, int packedLight, int packedOverlay, float red, float green, float blue, float alpha);
}
