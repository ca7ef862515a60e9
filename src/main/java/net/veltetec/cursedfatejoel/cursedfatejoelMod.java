/*
 * Mod entry point. The constructor hands the mod event bus to each deferred register: items,
 * blocks, effects, enchantments, entities, particles, creative tabs and menus. It then registers
 * two packet types on one shared SimpleChannel. addNetworkMessage numbers packets from the static
 * counter messageID in the order it is called, so the discriminator each packet travels with
 * depends on the order of calls in the constructor.
 */
package net.veltetec.cursedfatejoel;

import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.veltetec.cursedfatejoel.ModBlocks.ModBlocks;
import net.veltetec.cursedfatejoel.Partciles.ModParticles;
import net.veltetec.cursedfatejoel.effect.ModEffects;
import net.veltetec.cursedfatejoel.enchantments.ModEnchantments;
import net.veltetec.cursedfatejoel.entity.ModEntities;
import net.veltetec.cursedfatejoel.init.TestModMenus;
import net.veltetec.cursedfatejoel.items.ModCreativeModeTabs;
import net.veltetec.cursedfatejoel.items.ModItems;
import net.veltetec.cursedfatejoel.network.ChiefsCursedFateAddonModVariables;
import net.veltetec.cursedfatejoel.network.FallowWillButtonMessage;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

@Mod("cursedfatejoel")
public class cursedfatejoelMod {
	public static final String MODID = "cursedfatejoel";
	private static final String PROTOCOL_VERSION = "1";
	/**
	 * The channel's name is cursedfatejoel:cursedfatejoel. Both the client and the server checks
	 * accept a peer only if it reports exactly PROTOCOL_VERSION, so changing that string makes
	 * peers running the old value refuse the connection.
	 */
	public static final SimpleChannel PACKET_HANDLER = NetworkRegistry.newSimpleChannel(new ResourceLocation(MODID, MODID), () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);
	/**
	 * Next free discriminator. With the calls below, FallowWillButtonMessage gets 0,
	 * PlayerVariablesSyncMessage gets 1, and the counter ends at 2.
	 */
	private static int messageID = 0;

	public cursedfatejoelMod() {
		IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
		ModItems.register(bus);
		ModBlocks.register(bus);
		ModEffects.register(bus);
		ModEnchantments.register(bus);
		ModEntities.register(bus);
		ModParticles.register(bus);
		ModCreativeModeTabs.register(bus);
		TestModMenus.REGISTRY.register(bus);
		// Order matters here: adding a registration above this line shifts the id of every message
		// registered after it.
		addNetworkMessage(FallowWillButtonMessage.class, FallowWillButtonMessage::buffer, FallowWillButtonMessage::new, FallowWillButtonMessage::handler);
		addNetworkMessage(ChiefsCursedFateAddonModVariables.PlayerVariablesSyncMessage.class, ChiefsCursedFateAddonModVariables.PlayerVariablesSyncMessage::buffer,
				ChiefsCursedFateAddonModVariables.PlayerVariablesSyncMessage::new, ChiefsCursedFateAddonModVariables.PlayerVariablesSyncMessage::handler);
	}

	/**
	 * Registers the message under the current messageID, then increments the counter, so each call
	 * takes the next id in sequence.
	 */
	public static <T> void addNetworkMessage(Class<T> messageType, BiConsumer<T, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, T> decoder, BiConsumer<T, Supplier<NetworkEvent.Context>> messageConsumer) {
		PACKET_HANDLER.registerMessage(messageID, messageType, encoder, decoder, messageConsumer);
		messageID++;
	}
}
