/*
 * A FlowerBlock subclass whose m_6266_ accepts only five specific Blocks states, and whose two
 * hooks feed the same level.m_186460_(pos, this, n) call. m_6807_ passes 5 when the level does not
 * have f_46443_ set. Each m_213897_ run passes 45 and also issues a "photon fx
 * photon:glowflowereffect" command string built from the block's coordinates.
 */
package net.veltetec.cursedfatejoel.ModBlocks.custom;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.FlowerBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class GlowFlowerBlock extends FlowerBlock {

    public GlowFlowerBlock(Supplier<MobEffect> effect, int duration, BlockBehaviour.Properties properties) {
        // Properties go through m_60977_ before reaching FlowerBlock, while the effect supplier
        // and duration are passed on unchanged.
        super(effect, duration, properties.m_60977_());
    }

    protected boolean m_6266_(BlockState state, BlockGetter level, BlockPos pos) {
        // Returns true only for a state that matches one of the five constants by m_60713_, and
        // false for any other state.
        return state.m_60713_(Blocks.f_152550_) || state.m_60713_(Blocks.f_152551_) || state.m_60713_(Blocks.f_152555_) || state.m_60713_(Blocks.f_152589_) || state.m_60713_(Blocks.f_152559_);
    }

    @Override
    public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        super.m_213897_(state, level, pos, random);
        level.m_186460_(pos, this, 45);
        // For a block at (10, 64, -3) the text becomes "photon fx photon:glowflowereffect block 10
        // 64 -3 " followed by the fixed tail as written. It is run with the m_129893_ source from
        // the same server object.
        if (!level.m_5776_()) {
            level.m_7654_().m_129892_().m_230957_(level.m_7654_().m_129893_(), "photon fx photon:glowflowereffect block " + pos.m_123341_() + " " + pos.m_123342_() + " " + pos.m_123343_() + " 0 0 0 0 0 0 1 1 1 0 false true false");
        }
    }

    @Override
    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
        super.m_6807_(state, level, pos, oldState, movedByPiston);
        if (!level.f_46443_) {
            ((ServerLevel) level).m_186460_(pos, this, 5);
        }
    }
}
