// Stand-in for Minecraft 1.20.1: a menu's slots, the stack carried on the cursor, left and shift clicks on slots, and copying slot contents to the integrated client's menu.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

public abstract class AbstractContainerMenu {
	public final List<Slot> f_38839_ = new ArrayList<>();
	public final int f_38840_;
	private final MenuType<?> menuType;
	// Stand-in: the integrated client's menu made for this server menu by NetworkHooks.openScreen.
	public AbstractContainerMenu clientMenu;
	private ItemStack carried = ItemStack.f_41583_;

	protected AbstractContainerMenu(MenuType<?> menuType, int id) {
		this.menuType = menuType;
		this.f_38840_ = id;
	}

	public MenuType<?> m_6772_() {
		return menuType;
	}

	protected Slot m_38897_(Slot slot) {
		slot.f_40219_ = f_38839_.size();
		f_38839_.add(slot);
		return slot;
	}

	public abstract boolean m_6875_(Player player);

	public abstract ItemStack m_7648_(Player player, int index);

	public ItemStack m_142621_() {
		return carried;
	}

	public void m_6877_(Player player) {
		// Closing puts the carried stack back into the server player's inventory.
		if (player instanceof ServerPlayer && !carried.m_41619_()) {
			player.m_150109_().m_36054_(carried);
			carried = ItemStack.f_41583_;
		}
	}

	public void m_38946_() {
		if (clientMenu == null)
			return;
		clientMenu.carried = carried.m_41777_();
		for (int i = 0; i < f_38839_.size() && i < clientMenu.f_38839_.size(); i++) {
			ItemStack server = f_38839_.get(i).m_7993_();
			Slot target = clientMenu.f_38839_.get(i);
			ItemStack client = target.m_7993_();
			boolean same = server.m_41619_() ? client.m_41619_()
					: !client.m_41619_() && server.m_41613_() == client.m_41613_() && ItemStack.m_150942_(server, client);
			if (!same)
				target.m_5852_(server.m_41777_());
		}
	}

	protected static boolean m_38889_(ContainerLevelAccess access, Player player, Block block) {
		return access.m_39299_((level, pos) -> {
			if (level.m_8055_(pos).m_60734_() != block)
				return false;
			double dx = player.m_20185_() - (pos.m_123341_() + 0.5), dy = player.m_20186_() - (pos.m_123342_() + 0.5),
					dz = player.m_20189_() - (pos.m_123343_() + 0.5);
			return dx * dx + dy * dy + dz * dz <= 64.0;
		}, true);
	}

	protected boolean m_38903_(ItemStack stack, int start, int end, boolean reverse) {
		boolean moved = false;
		// First pass fills slots that already hold the same item, second pass the empty ones.
		for (int pass = 0; pass < 2 && !stack.m_41619_(); pass++) {
			for (int n = 0; n < end - start && !stack.m_41619_(); n++) {
				Slot slot = f_38839_.get(reverse ? end - 1 - n : start + n);
				ItemStack held = slot.m_7993_();
				if (!slot.m_5857_(stack))
					continue;
				int max = Math.min(slot.m_6641_(), stack.m_41741_());
				if (pass == 0 && !held.m_41619_() && ItemStack.m_150942_(held, stack) && held.m_41613_() < max) {
					int add = Math.min(max - held.m_41613_(), stack.m_41613_());
					held.m_41769_(add);
					stack.m_41774_(add);
					slot.m_6654_();
					moved = true;
				} else if (pass == 1 && held.m_41619_()) {
					slot.m_5852_(stack.m_41620_(Math.min(max, stack.m_41613_())));
					moved = true;
				}
			}
		}
		return moved;
	}

	// Stand-in: a shift-click on the slot at this menu index, repeated while it keeps moving the same item.
	public ItemStack quickMove(int index, Player player) {
		Slot slot = f_38839_.get(index);
		ItemStack result = m_7648_(player, index);
		ItemStack step = result;
		while (!step.m_41619_() && !slot.m_7993_().m_41619_() && slot.m_7993_().m_41720_() == step.m_41720_())
			step = m_7648_(player, index);
		m_38946_();
		return result;
	}

	// Stand-in: a left click on the slot at this menu index (doClick's PICKUP): pick its stack up, put the carried stack down
	// or onto the same item, swap the two, or (on a slot that takes nothing) add its stack to the same carried item.
	public void click(int index, Player player) {
		Slot slot = f_38839_.get(index);
		ItemStack held = slot.m_7993_();
		if (carried.m_41619_())
			carried = takeFromSlot(index, player);
		else if (slot.m_5857_(carried) && (held.m_41619_() || ItemStack.m_150942_(held, carried))) {
			int n = Math.min(carried.m_41613_(), Math.min(slot.m_6641_(), carried.m_41741_()) - held.m_41613_());
			if (held.m_41619_())
				slot.m_5852_(carried.m_41620_(n));
			else if (n > 0) {
				carried.m_41774_(n);
				held.m_41769_(n);
				slot.m_5852_(held);
			}
		} else if (slot.m_5857_(carried)) {
			if (carried.m_41613_() <= Math.min(slot.m_6641_(), carried.m_41741_())) {
				slot.m_5852_(carried);
				carried = held;
			}
		} else if (ItemStack.m_150942_(held, carried) && carried.m_41613_() < carried.m_41741_()) {
			ItemStack taken = slot.m_6201_(Math.min(held.m_41613_(), carried.m_41741_() - carried.m_41613_()));
			carried.m_41769_(taken.m_41613_());
			slot.m_142406_(player, taken);
		}
		if (carried.m_41619_())
			carried = ItemStack.f_41583_;
		m_38946_();
	}

	// Stand-in: a player picks up the whole stack of the slot at this menu index; returns it.
	public ItemStack takeFromSlot(int index, Player player) {
		Slot slot = f_38839_.get(index);
		if (!slot.m_6657_())
			return ItemStack.f_41583_;
		ItemStack taken = slot.m_6201_(slot.m_7993_().m_41613_());
		slot.m_142406_(player, taken);
		m_38946_();
		return taken;
	}
}
