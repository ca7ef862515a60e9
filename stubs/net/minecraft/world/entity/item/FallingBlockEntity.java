// Stand-in for Minecraft 1.20.1: a block lifted out of the world that falls with gravity and sets itself back down where it lands (discarded if that spot is taken or after 600 ticks).
package net.minecraft.world.entity.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class FallingBlockEntity extends Entity {
    private BlockState blockState = Blocks.f_50016_.m_49966_();
    public int f_31942_;

    public FallingBlockEntity(EntityType<? extends FallingBlockEntity> type, Level level) {
        super(type, level);
    }

    public static FallingBlockEntity m_201971_(Level level, BlockPos pos, BlockState state) {
        FallingBlockEntity entity = new FallingBlockEntity(EntityType.f_20450_, level);
        entity.blockState = state;
        entity.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, 0.0F, 0.0F);
        level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
        level.m_7967_(entity);
        return entity;
    }

    public BlockState getBlockState() { return blockState; }

    @Override
    protected void m_8097_() {
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (m_9236_().m_5776_())
            return;
        f_31942_++;
        if (!m_20068_())
            m_20256_(m_20184_().m_82520_(0, -0.04, 0));
        m_6478_(MoverType.SELF, m_20184_());
        if (onGround) {
            BlockPos pos = m_20183_();
            // In this stub a block that lands on a spot that is not air is discarded, unlike
            // Minecraft, which can drop it as an item.
            if (m_9236_().m_8055_(pos).m_60795_())
                m_9236_().m_46597_(pos, blockState);
            m_146870_();
        } else if (f_31942_ > 600 || m_20186_() < m_9236_().m_141937_()) {
            m_146870_();
        } else {
            m_20256_(m_20184_().m_82490_(0.98));
        }
    }
}
