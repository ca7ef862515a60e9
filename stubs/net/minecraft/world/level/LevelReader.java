// Stand-in for Minecraft 1.20.1: block reads plus build limits, height map and light.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.levelgen.Heightmap;

public interface LevelReader extends BlockGetter {
    boolean m_5776_();
    int m_141937_();
    int m_151558_();
    BlockPos m_5452_(Heightmap.Types type, BlockPos pos);
    int m_46803_(BlockPos pos);
}
