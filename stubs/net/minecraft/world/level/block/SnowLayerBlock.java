// Stand-in for Minecraft 1.20.1: snow layers with the LAYERS property 1..8 (default 1).
package net.minecraft.world.level.block;

import java.util.Map;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class SnowLayerBlock extends Block {
    public static final IntegerProperty f_56581_ = IntegerProperty.m_61631_("layers", 1, 8);

    /**
     * Unlike Minecraft, these layers have no survival check and do not melt.
     */
    public SnowLayerBlock(Properties properties) {
        super(properties);
        defaultState = new BlockState(this, Map.of(f_56581_, 1));
    }
}
