// Stand-in for Forge 47: a menu slot showing one slot of an item handler.
package net.minecraftforge.items;

import net.minecraft.world.Container;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * Unlike Forge, mayPickup and the stack-aware max stack size are not overridden here, so Slot's
 * own versions apply.
 */
public class SlotItemHandler extends Slot {
	private static final Container NO_CONTAINER = new Container() {
		public int m_6643_() {
			return 0;
		}

		public ItemStack m_8020_(int slot) {
			return ItemStack.f_41583_;
		}

		public void m_6836_(int slot, ItemStack stack) {
		}

		public ItemStack m_7407_(int slot, int amount) {
			return ItemStack.f_41583_;
		}

		public void m_6596_() {
		}
	};
	private final IItemHandler itemHandler;
	private final int index;

	public SlotItemHandler(IItemHandler itemHandler, int index, int x, int y) {
		super(NO_CONTAINER, index, x, y);
		this.itemHandler = itemHandler;
		this.index = index;
	}

	@Override
	public boolean m_5857_(ItemStack stack) {
		return !stack.m_41619_() && itemHandler.isItemValid(index, stack);
	}

	@Override
	public ItemStack m_7993_() {
		return itemHandler.getStackInSlot(index);
	}

	@Override
	public void m_5852_(ItemStack stack) {
		((IItemHandlerModifiable) itemHandler).setStackInSlot(index, stack);
		m_6654_();
	}

	@Override
	public int m_6641_() {
		return itemHandler.getSlotLimit(index);
	}

	@Override
	public ItemStack m_6201_(int amount) {
		return itemHandler.extractItem(index, amount, false);
	}
}
