// Stand-in for Minecraft 1.20.1: hands out a vertex consumer per render type; Recording keeps every cube drawn.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.joml.Vector3f;

public interface MultiBufferSource {
    VertexConsumer getBuffer(RenderType type);

    /**
     * Absent from the real interface; keeps cube corners, dropping light, overlay and colour.
     */
    class Recording implements MultiBufferSource {
        public final Map<RenderType, List<Vector3f[]>> cubes = new LinkedHashMap<>();

        @Override
        public VertexConsumer getBuffer(RenderType type) {
            List<Vector3f[]> list = cubes.computeIfAbsent(type, k -> new ArrayList<>());
            return (corners, light, overlay, r, g, b, a) -> list.add(corners);
        }

        public int cubeCount() { return cubes.values().stream().mapToInt(List::size).sum(); }
    }
}
