/*
 * Declares two blocks in a deferred register under the cursedfatejoel namespace. Each entry is
 * built only after register hands the register to a mod event bus, so neither RegistryObject can
 * be read before then.
 */
package net.veltetec.cursedfatejoel.ModBlocks;

import net.veltetec.cursedfatejoel.ModBlocks.custom.GlowFlowerBlock;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlocks {
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "cursedfatejoel");

    public static final RegistryObject<Block> FINGERBLOCK = BLOCKS.register("fingerblock",
            () -> new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_50069_)));
    /**
     * GLOWFLOWER passes GlowFlowerBlock a supplier for MobEffects.f_19611_ rather than the value
     * itself, so the effect is read only when the block asks for it. It also passes the number 5
     * and properties derived from Blocks.f_50111_.
     */
    public static final RegistryObject<Block> GLOWFLOWER = BLOCKS.register("glowflower",
            () -> new GlowFlowerBlock(() -> MobEffects.f_19611_, 5, BlockBehaviour.Properties.m_60926_(Blocks.f_50111_)));

    public static void register(IEventBus eventBus) {
        BLOCKS.register(eventBus);
    }
}
