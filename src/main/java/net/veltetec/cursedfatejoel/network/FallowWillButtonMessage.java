package net.veltetec.cursedfatejoel.network;

import java.util.function.Supplier;

import net.veltetec.cursedfatejoel.effect.ModEffects;
import net.veltetec.cursedfatejoel.event.CursedfatejoelHelpers;
import net.veltetec.cursedfatejoel.world.inventory.FallowWillMenu;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.network.NetworkEvent;

public class FallowWillButtonMessage {
	private final int buttonID, x, y, z;

	public FallowWillButtonMessage(FriendlyByteBuf buffer) {
		this.buttonID = buffer.readInt();
		this.x = buffer.readInt();
		this.y = buffer.readInt();
		this.z = buffer.readInt();
	}

	public FallowWillButtonMessage(int buttonID, int x, int y, int z) {
		this.buttonID = buttonID;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public static void buffer(FallowWillButtonMessage message, FriendlyByteBuf buffer) {
		buffer.writeInt(message.buttonID);
		buffer.writeInt(message.x);
		buffer.writeInt(message.y);
		buffer.writeInt(message.z);
	}

	public static void handler(FallowWillButtonMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		context.enqueueWork(() -> {
			handleButtonAction(context.getSender(), message.buttonID, message.x, message.y, message.z);
		});
		context.setPacketHandled(true);
	}

	/**
	 * The screen also calls this on the client; only the server's call acts, so nothing runs twice.
	 * One cast opens the menu for one pick: it acts only while the Fallow Will menu is open, then closes it.
	 */
	public static void handleButtonAction(Player entity, int buttonID, int x, int y, int z) {
		Level world = entity.m_9236_();
		if (world.m_5776_() || !(entity.f_36096_ instanceof FallowWillMenu))
			return;
		entity.m_6915_();
		if (buttonID == 0) {
			// Pruning: regain half of the max cursed energy, lose a quarter of the max health
			CursedfatejoelHelpers.addCE(entity, CursedfatejoelHelpers.getMaxCE(entity) * 0.5);
			entity.m_21153_(entity.m_21223_() - entity.m_21233_() * 0.25F);
			return;
		}
		// Grim Harvest and Grafting act on every living entity within 28 blocks that this player stalks
		for (LivingEntity target : world.m_45976_(LivingEntity.class, new AABB(entity.m_20183_()).m_82400_(28))) {
			if (target == entity || target.m_20270_(entity) > 28f)
				continue;
			if (!target.m_21023_(ModEffects.STALK.get()) || !target.getPersistentData().m_128403_("StalkOwner")
					|| !target.getPersistentData().m_128342_("StalkOwner").equals(entity.m_20148_()))
				continue;
			if (buttonID == 1) {
				target.m_21153_(target.m_21223_() * 0.75F);
			} else if (buttonID == 2) {
				entity.m_5634_(target.m_21223_() * 0.25F);
			}
		}
	}
}
