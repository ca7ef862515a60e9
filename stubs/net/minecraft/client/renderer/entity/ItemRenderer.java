// Stand-in for Minecraft 1.20.1: only the foil-buffer helper, which returns the plain buffer of the render type (no glint).
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;

public class ItemRenderer {
    public static VertexConsumer m_115222_(MultiBufferSource buffer, RenderType type, boolean isItem, boolean glint) {
        return buffer.getBuffer(type);
    }
}
