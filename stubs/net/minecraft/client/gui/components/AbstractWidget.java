// Stand-in for Minecraft 1.20.1: a GUI widget with bounds, message, visibility and focus.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    protected int f_93618_, f_93619_;
    private final int x, y;
    private final Component message;
    public boolean f_93623_ = true, f_93624_ = true;
    private boolean focused;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x; this.y = y; this.f_93618_ = width; this.f_93619_ = height; this.message = message;
    }

    public int getX() { return x; }
    public int getY() { return y; }
    public Component getMessage() { return message; }

    public boolean m_93696_() { return focused; }

    public void setFocused(boolean focused) { this.focused = focused; }

    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        // Only checks visibility before renderWidget, unlike Minecraft, which first updates the
        // hovered flag from the mouse position.
        if (f_93624_) renderWidget(graphics, mouseX, mouseY, partialTicks);
    }

    protected abstract void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks);

    public boolean m_7933_(int key, int scanCode, int modifiers) { return false; }
}
