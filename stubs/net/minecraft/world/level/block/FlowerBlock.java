// Stand-in for Minecraft 1.20.1: a flower that survives only on a block it may be placed on (grass/dirt by default).
package net.minecraft.world.level.block;

import java.util.function.Supplier;
import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;

public class FlowerBlock extends Block {
    public FlowerBlock(Supplier<MobEffect> effect, int effectDuration, Properties properties) {
        super(properties);
    }

    protected boolean m_6266_(BlockState state, BlockGetter level, BlockPos pos) {
        return state.m_60713_(Blocks.f_50440_) || state.m_60713_(Blocks.f_50493_);
    }

    @Override
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        BlockPos below = pos.m_7495_();
        return m_6266_(level.m_8055_(below), level, below);
    }
}
