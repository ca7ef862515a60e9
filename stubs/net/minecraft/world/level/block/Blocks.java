// Stand-in for Minecraft 1.20.1: the vanilla blocks the code names, registered under minecraft: ids.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraftforge.registries.ForgeRegistries;

public final class Blocks {
    public static final Block f_50016_ = register("air", new Block(Properties.of().air()));
    public static final Block f_50069_ = register("stone", new Block(Properties.of().destroyTime(1.5F)));
    public static final Block f_50440_ = register("grass_block", new Block(Properties.of().destroyTime(0.6F)));
    public static final Block f_50493_ = register("dirt", new Block(Properties.of().destroyTime(0.5F)));
    public static final Block f_50125_ = register("snow", new SnowLayerBlock(Properties.of().destroyTime(0.1F).m_60977_()));
    /**
     * Dandelion is a plain Block here, not a FlowerBlock as in Minecraft, so it has no check on
     * the block below it.
     */
    public static final Block f_50111_ = register("dandelion", new Block(Properties.of().m_60977_()));
    public static final Block f_152550_ = register("deepslate", new Block(Properties.of().destroyTime(3.0F)));
    public static final Block f_152551_ = register("cobbled_deepslate", new Block(Properties.of().destroyTime(3.5F)));
    public static final Block f_152555_ = register("polished_deepslate", new Block(Properties.of().destroyTime(3.5F)));
    public static final Block f_152559_ = register("deepslate_tiles", new Block(Properties.of().destroyTime(3.5F)));
    public static final Block f_152589_ = register("deepslate_bricks", new Block(Properties.of().destroyTime(3.5F)));

    private Blocks() {}

    private static Block register(String name, Block block) {
        ForgeRegistries.BLOCKS.register(new ResourceLocation("minecraft", name), block);
        return block;
    }
}
