/*
 * Writes blockstate, block model and item model files for the mod's blocks during data generation.
 * registerStatesAndModels sends plain blocks through blockWithItem and builds the gumwood shapes
 * from the planks texture. It then writes item models through blockItem that point at block models
 * generated earlier in the same pass. The name and key helpers turn a block into its registry
 * path, which names its model and default texture.
 */
package net.veltetec.cursedfatejoel.datagen;

import net.veltetec.cursedfatejoel.ModBlocks.ModBlocks;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.ButtonBlock;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.FenceBlock;
import net.minecraft.world.level.block.FenceGateBlock;
import net.minecraft.world.level.block.PressurePlateBlock;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraftforge.client.model.generators.BlockStateProvider;
import net.minecraftforge.client.model.generators.ModelFile;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlockStateProvider extends BlockStateProvider {

    public ModBlockStateProvider(PackOutput output, ExistingFileHelper exFileHelper) {
        // The mod id given here is what modLoc prefixes, so modLoc("block/gumwood_door_top")
        // becomes cursedfatejoel:block/gumwood_door_top.
        super(output, "cursedfatejoel", exFileHelper);
    }

    @Override
    protected void registerStatesAndModels() {
        // Each call writes a cube model that uses the texture at block/<registry path> on all six
        // faces, plus the blockstate and a matching item model.
        blockWithItem(ModBlocks.TOOTHBLOCK);
        blockWithItem(ModBlocks.GUMGROWTH);
        blockWithItem(ModBlocks.TOOTHSTONE);
        blockWithItem(ModBlocks.GUMSTONE);
        blockWithItem(ModBlocks.BITINGBLOCK);
        blockWithItem(ModBlocks.SOULDOMAINBLOCK);
        blockWithItem(ModBlocks.SOULDOMAINBLACKBLOCK);
        blockWithItem(ModBlocks.IDLETRASNBLOCK);
        blockWithItem(ModBlocks.FINGERBLOCK);
        blockWithItem(ModBlocks.GUMWOOD_PLANKS);

        // The shaped gumwood blocks get their own model shapes, textured with the planks; the log
        // takes block/gumwood_log for its side and block/gumwood_log_top for its ends.
        ResourceLocation planks = blockTexture(ModBlocks.GUMWOOD_PLANKS.get());
        buttonBlock((ButtonBlock) ModBlocks.GUMWOOD_BUTTON.get(), planks);
        fenceBlock((FenceBlock) ModBlocks.GUMWOOD_FENCE.get(), planks);
        logBlock((RotatedPillarBlock) ModBlocks.GUMWOOD_LOG.get());
        fenceGateBlock((FenceGateBlock) ModBlocks.GUMWOOD_FENCE_GATE.get(), planks);
        stairsBlock((StairBlock) ModBlocks.GUMWOOD_STAIRS.get(), planks);
        slabBlock((SlabBlock) ModBlocks.GUMWOOD_SLAB.get(), planks, planks);
        pressurePlateBlock((PressurePlateBlock) ModBlocks.GUMWOOD_PRESSURE_PLATE.get(), planks);
        // Buttons and fences need a separate inventory model, written here as <registry
        // path>_inventory. The blockItem calls with that suffix must use the same name, because
        // their model reference is not checked.
        models().buttonInventory(name(ModBlocks.GUMWOOD_BUTTON.get()) + "_inventory", planks);
        models().fenceInventory(name(ModBlocks.GUMWOOD_FENCE.get()) + "_inventory", planks);
        blockItem(ModBlocks.GUMWOOD_BUTTON, "_inventory");
        blockItem(ModBlocks.GUMWOOD_FENCE, "_inventory");
        // These items reuse the model named exactly after the block, which the shape helpers above
        // write alongside their variant models.
        blockItem(ModBlocks.GUMWOOD_LOG);
        blockItem(ModBlocks.GUMWOOD_FENCE_GATE);
        blockItem(ModBlocks.GUMWOOD_STAIRS);
        blockItem(ModBlocks.GUMWOOD_SLAB);
        blockItem(ModBlocks.GUMWOOD_PRESSURE_PLATE);

        // The cutout render type lets the door and trapdoor textures have see-through pixels, and
        // true asks for the orientable trapdoor variant. Neither block gets an item model here.
        doorBlockWithRenderType((DoorBlock) ModBlocks.GUMWOOD_DOOR.get(), modLoc("block/gumwood_door_bottom"), modLoc(
                "block/gumwood_door_top"), "cutout");
        trapdoorBlockWithRenderType(((TrapDoorBlock) ModBlocks.GUMWOOD_TRAPDOOR.get()), modLoc("block/gumwood_trapdoor"), true, "cutout");


        // The flower's cross model is named with its texture path and renders as cutout; it also
        // gets no item model.
        simpleBlock(ModBlocks.GLOWFLOWER.get(), models().cross(blockTexture(ModBlocks.GLOWFLOWER.get()).m_135815_(),
                blockTexture(ModBlocks.GLOWFLOWER.get())).renderType("cutout"));
    }



    /**
     * Builds one sign model named after signBlock and reuses it for both the standing block and
     * the wall block through the overload below.
     */
    public void hangingSignBlock(Block signBlock, Block wallSignBlock, ResourceLocation texture) {
        ModelFile sign = models().sign(name(signBlock), texture);

        hangingSignBlock(signBlock, wallSignBlock, sign);
    }

    public void hangingSignBlock(Block signBlock, Block wallSignBlock, ModelFile sign) {
        simpleBlock(signBlock, sign);
        simpleBlock(wallSignBlock, sign);
    }

    /**
     * Returns only the path part of the registry key, with no namespace; it names models such as
     * the _inventory ones.
     */
    private String name(Block block) {
        return key(block).m_135815_();
    }

    private ResourceLocation key(Block block) {
        return ForgeRegistries.BLOCKS.getKey(block);
    }
    /**
     * Leaves use minecraft:block/leaves as the parent, with the block's own texture in the all
     * slot, cutout rendering and a matching item model.
     */
    private void leavesBlock(RegistryObject<Block> blockRegistryObject) {
        simpleBlockWithItem(blockRegistryObject.get(), models().singleTexture(
                ForgeRegistries.BLOCKS.getKey(blockRegistryObject.get()).m_135815_(),
                        new ResourceLocation("minecraft:block/leaves"), "all", blockTexture(blockRegistryObject.get()))
                .renderType("cutout"));
    }

    private void saplingBlock(RegistryObject<Block> blockRegistryObject) {
        simpleBlock(blockRegistryObject.get(),
                models().cross(ForgeRegistries.BLOCKS.getKey(blockRegistryObject.get()).m_135815_(),
                        blockTexture(blockRegistryObject.get())).renderType("cutout"));
    }

    /**
     * The target model cursedfatejoel:block/<path><appendix> is not checked to exist, so a
     * mismatched suffix goes unnoticed during generation.
     */
    private void blockItem(RegistryObject<Block> blockRegistryObject, String appendix) {
        simpleBlockItem(blockRegistryObject.get(), new ModelFile.UncheckedModelFile("cursedfatejoel:block/" +
                ForgeRegistries.BLOCKS.getKey(blockRegistryObject.get()).m_135815_() + appendix));
    }

    private void blockItem(RegistryObject<Block> blockRegistryObject) {
        simpleBlockItem(blockRegistryObject.get(), new ModelFile.UncheckedModelFile("cursedfatejoel:block/" +
                ForgeRegistries.BLOCKS.getKey(blockRegistryObject.get()).m_135815_()));
    }

    private void blockWithItem(RegistryObject<Block> blockRegistryObject) {
        simpleBlockWithItem(blockRegistryObject.get(), cubeAll(blockRegistryObject.get()));
    }
}
