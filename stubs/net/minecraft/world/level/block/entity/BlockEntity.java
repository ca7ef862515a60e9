// Stand-in for Minecraft 1.20.1: a block entity (none exist in the stand-in world; the type is here for menus).
package net.minecraft.world.level.block.entity;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;

public abstract class BlockEntity {
    private final BlockState state;

    protected BlockEntity(BlockState state) { this.state = state; }

    public BlockState m_58900_() { return state; }

    public <T> LazyOptional<T> getCapability(Capability<T> cap) { return getCapability(cap, null); }
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) { return LazyOptional.empty(); }
}
