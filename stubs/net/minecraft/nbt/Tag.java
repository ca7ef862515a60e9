// Stand-in for Minecraft 1.20.1: an NBT value (only compounds exist here).
package net.minecraft.nbt;

public interface Tag {
    Tag m_6426_();
}
