// Stand-in for Forge 47: opens a menu for a server player (and its screen on the integrated client); entity spawn packets are trivial.
package net.minecraftforge.network;

import java.util.function.Consumer;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class NetworkHooks {
	private static int lastMenuId;

	public static void openScreen(ServerPlayer player, MenuProvider provider, Consumer<FriendlyByteBuf> extraDataWriter) {
		if (player.m_9236_().m_5776_())
			return;
		if (player.f_36096_ != null && player.f_36096_ != player.f_36095_)
			player.f_36096_.m_6877_(player);
		// Ids cycle 1 to 100 from one counter shared by all players, where Forge uses each
		// player's own counter; after 100 comes 1.
		int id = lastMenuId = lastMenuId % 100 + 1;
		FriendlyByteBuf extraData = new FriendlyByteBuf(Unpooled.buffer());
		extraDataWriter.accept(extraData);
		AbstractContainerMenu menu = provider.m_7208_(id, player.m_150109_(), player);
		if (menu == null)
			return;
		player.f_36096_ = menu;
		Minecraft minecraft = Minecraft.m_91087_();
		LocalPlayer local = minecraft == null ? null : minecraft.f_91074_;
		// No packet is sent; a client screen opens only when the integrated client's player has
		// this player's UUID.
		if (local == null || !local.m_20148_().equals(player.m_20148_()))
			return;
		Inventory inventory = local.m_150109_();
		AbstractContainerMenu clientMenu = menu.m_6772_().create(id, inventory, extraData.copy());
		menu.clientMenu = clientMenu;
		MenuScreens.openScreen(clientMenu, inventory, provider.m_5446_());
		menu.m_38946_();
	}

	public static Packet<ClientGamePacketListener> getEntitySpawningPacket(Entity entity) {
		return new Packet<>() {
		};
	}
}
