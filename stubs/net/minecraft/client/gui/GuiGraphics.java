// Stand-in for Minecraft 1.20.1: records what a render pass draws (text, tooltips, textures) instead of drawing it.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import org.joml.Vector3f;

public class GuiGraphics {
    private final PoseStack pose = new PoseStack();
    public final List<String> texts = new ArrayList<>();
    public final List<String> tooltips = new ArrayList<>();
    public final List<String> blits = new ArrayList<>();

    public PoseStack pose() { return pose; }

    private String at(int x, int y) {
        Vector3f p = pose.last().pose().transformPosition(new Vector3f(x, y, 0));
        return Math.round(p.x()) + "," + Math.round(p.y());
    }

    public int drawText(Font font, String text, int x, int y, int color) {
        if (text.isEmpty()) return x;
        texts.add("\"" + text + "\" at " + at(x, y) + String.format(" color=#%08X", color));
        return x + font.width(text);
    }

    /**
     * The shadow flag is ignored here, where Minecraft draws a drop shadow when it is true.
     */
    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
        return drawText(font, text.getString(), x, y, color);
    }

    public void m_280557_(Font font, Component text, int x, int y) {
        tooltips.add("\"" + text.getString() + "\" at " + at(x, y));
    }

    /**
     * The u, v and texture size arguments are ignored here.
     */
    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int texWidth, int texHeight) {
        blits.add(texture + " at " + at(x, y) + " size " + width + "x" + height);
    }
}
