// Stand-in for Minecraft 1.20.1: a one-line text field with cursor, max length, suggestion text and editing keys.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private final Font font;
    private String value = "";
    private int maxLength = 32;
    private int cursorPos;
    private String suggestion;
    private int frame;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    public String m_94155_() { return value; }

    public void m_94144_(String text) {
        value = text.length() > maxLength ? text.substring(0, maxLength) : text;
        m_94192_(value.length());
    }

    public void m_94167_(String suggestion) { this.suggestion = suggestion; }

    public String getSuggestion() { return suggestion; }

    public void m_94199_(int length) {
        maxLength = length;
        if (value.length() > length) m_94144_(value);
    }

    public void m_94120_() { frame++; }

    public void m_94164_(String text) {
        StringBuilder clean = new StringBuilder();
        for (char c : text.toCharArray()) if (c >= ' ' && c != 127 && c != '\u00a7') clean.append(c);
        int room = maxLength - value.length();
        String insert = clean.length() > room ? clean.substring(0, Math.max(0, room)) : clean.toString();
        value = value.substring(0, cursorPos) + insert + value.substring(cursorPos);
        cursorPos += insert.length();
    }

    public void m_94192_(int pos) { cursorPos = Math.max(0, Math.min(value.length(), pos)); }

    public boolean charTyped(char c) {
        if (!m_93696_() || !f_93623_) return false;
        m_94164_(String.valueOf(c));
        return true;
    }

    @Override
    public boolean m_7933_(int key, int scanCode, int modifiers) {
        if (!m_93696_() || !f_93623_) return false;
        // Only the GLFW backspace, delete, arrow, home and end keys are handled; Minecraft also
        // handles select-all, copy, paste, cut, Shift selection and Ctrl word deletion.
        switch (key) {
            case 259 -> { if (cursorPos > 0) { value = value.substring(0, cursorPos - 1) + value.substring(cursorPos); m_94192_(cursorPos - 1); } }
            case 261 -> { if (cursorPos < value.length()) { value = value.substring(0, cursorPos) + value.substring(cursorPos + 1); m_94192_(cursorPos); } }
            case 262 -> m_94192_(cursorPos + 1);
            case 263 -> m_94192_(cursorPos - 1);
            case 268 -> m_94192_(0);
            case 269 -> m_94192_(value.length());
            default -> { return false; }
        }
        return true;
    }

    @Override
    protected void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        int tx = getX() + 4, ty = getY() + (f_93619_ - 8) / 2;
        // Draws only the text and the suggestion, with no border, cursor or selection, unlike
        // Minecraft.
        int end = graphics.drawText(font, value, tx, ty, f_93623_ ? 0xE0E0E0 : 0x707070);
        if (suggestion != null && value.isEmpty()) graphics.drawText(font, suggestion, end, ty, 0x808080);
    }
}
