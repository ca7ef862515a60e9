// Stand-in for Minecraft 1.20.1: a fixed-width font (6 px per character, 9 px lines), for layout only.
package net.minecraft.client.gui;

public class Font {
    public final int f_92710_ = 9;

    public int width(String text) { return text == null ? 0 : text.length() * 6; }
}
