// Stand-in for Minecraft 1.20.1: the fluid in a block; the stand-in world has no fluids, so it is always empty.
package net.minecraft.world.level.material;

public class FluidState {
    public static final FluidState EMPTY = new FluidState();

    public boolean m_76178_() { return true; }
}
