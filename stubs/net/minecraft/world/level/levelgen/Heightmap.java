// Stand-in for Minecraft 1.20.1: height map kinds (all answered as "first air above the highest motion-blocking block").
package net.minecraft.world.level.levelgen;

public class Heightmap {
    public enum Types { MOTION_BLOCKING_NO_LEAVES }
}
