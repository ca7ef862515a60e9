// Stand-in for Minecraft 1.20.1: a hit on a block face (or a miss).
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public class BlockHitResult extends HitResult {
    private final boolean miss;

    /**
     * Direction, pos and inside are dropped, so unlike Minecraft this hit cannot report them.
     */
    public BlockHitResult(Vec3 location, Direction direction, BlockPos pos, boolean inside) { this(false, location); }
    private BlockHitResult(boolean miss, Vec3 location) { super(location); this.miss = miss; }

    public static BlockHitResult m_82426_(Vec3 location, Direction direction, BlockPos pos) { return new BlockHitResult(true, location); }
    @Override public Type m_6662_() { return miss ? Type.MISS : Type.BLOCK; }
}
