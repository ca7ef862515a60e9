/*
 * Attaches a variables object to each player as a Forge capability and mirrors it to that player's
 * client. Every Player gets a provider that holds one PlayerVariables. Server code changes its
 * fields and calls syncPlayerVariables, which sends a PlayerVariablesSyncMessage to that player
 * alone. The message writes the four fields in a fixed order, and the client handler copies them
 * into the local player's capability on the main thread.
 */
package net.veltetec.cursedfatejoel.network;

import java.util.function.Supplier;

import net.veltetec.cursedfatejoel.cursedfatejoelMod;
import net.minecraft.client.Minecraft;
import net.minecraft.core.Direction;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

@Mod.EventBusSubscriber
public class ChiefsCursedFateAddonModVariables {
	public static final Capability<PlayerVariables> PLAYER_VARIABLES_CAPABILITY = CapabilityManager.get(new CapabilityToken<PlayerVariables>() {
	});

	@SubscribeEvent
	public static void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
		// Only players receive a provider, so any other entity asked for this capability has
		// nothing to hand back.
		if (event.getObject() instanceof Player)
			event.addCapability(new ResourceLocation("cursedfatejoel", "player_variables"), new PlayerVariablesProvider());
	}

	private static class PlayerVariablesProvider implements ICapabilityProvider {
		/**
		 * Each provider owns one PlayerVariables, and instance always resolves to that same
		 * object, so changes made through the capability stay on that player's object.
		 */
		private final PlayerVariables playerVariables = new PlayerVariables();
		private final LazyOptional<PlayerVariables> instance = LazyOptional.of(() -> playerVariables);

		@Override
		public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
			// The comparison is by identity. Any other capability, and any side argument, gets an
			// empty LazyOptional.
			return cap == PLAYER_VARIABLES_CAPABILITY ? instance.cast() : LazyOptional.empty();
		}
	}

	public static class PlayerVariables {
		public boolean TextureOveride = false;
		public String CursedfateTechnique = "";
		public String Cursedfateinnatemenuopened = "";
		public double CursedfateAbilityToCast = 0;

		public void syncPlayerVariables(Entity entity) {
			// Only a ServerPlayer can be a send target, so calls on the client or for other
			// entities send nothing.
			if (entity instanceof ServerPlayer serverPlayer)
				cursedfatejoelMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> serverPlayer), new PlayerVariablesSyncMessage(this));
		}
	}

	public static class PlayerVariablesSyncMessage {
		private final PlayerVariables data;

		/**
		 * Reads the fields in the exact order buffer writes them: boolean, string, string, double.
		 * Changing one side without the other shifts every later field.
		 */
		public PlayerVariablesSyncMessage(FriendlyByteBuf buffer) {
			this.data = new PlayerVariables();
			this.data.TextureOveride = buffer.readBoolean();
			this.data.CursedfateTechnique = buffer.m_130277_();
			this.data.Cursedfateinnatemenuopened = buffer.m_130277_();
			this.data.CursedfateAbilityToCast = buffer.readDouble();
		}

		public PlayerVariablesSyncMessage(PlayerVariables data) {
			// This constructor holds the given PlayerVariables object itself, not a copy.
			this.data = data;
		}

		public static void buffer(PlayerVariablesSyncMessage message, FriendlyByteBuf buffer) {
			buffer.writeBoolean(message.data.TextureOveride);
			buffer.m_130070_(message.data.CursedfateTechnique);
			buffer.m_130070_(message.data.Cursedfateinnatemenuopened);
			buffer.writeDouble(message.data.CursedfateAbilityToCast);
		}

		public static void handler(PlayerVariablesSyncMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
			NetworkEvent.Context context = contextSupplier.get();
			// enqueueWork defers the copy to the client's main game thread instead of running it
			// on the network thread that calls the handler.
			context.enqueueWork(() -> {
				// If the local player has no such capability, the values are written into a new
				// PlayerVariables that nothing keeps, and are lost.
				PlayerVariables variables = Minecraft.m_91087_().f_91074_.getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables());
				variables.TextureOveride = message.data.TextureOveride;
				variables.CursedfateTechnique = message.data.CursedfateTechnique;
				variables.Cursedfateinnatemenuopened = message.data.Cursedfateinnatemenuopened;
				variables.CursedfateAbilityToCast = message.data.CursedfateAbilityToCast;
			});
			// The packet is marked handled straight away, before the queued copy has run.
			context.setPacketHandled(true);
		}
	}
}
