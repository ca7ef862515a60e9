/*
 * A transfiguration table menu with an input, a catalyst and an output slot on a four-slot item
 * handler, plus the player's 36 inventory slots. The opening buffer can bind the handler to a held
 * item, to an entity, or to the block entity at the position. While this menu is open, a static
 * tick listener runs IdletransfiguretableWhileThisGUIIsOpenTickProcedure, which fills the output
 * from the input and catalyst; taking the output then uses up both inputs. The procedure finds the
 * three slots through customSlots, returned by get().
 */
package net.veltetec.cursedfatejoel.world.inventory;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.veltetec.cursedfatejoel.init.TestModMenus;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.items.IItemHandlerModifiable;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.items.SlotItemHandler;

@Mod.EventBusSubscriber
public class IdletransfiguretableMenu extends AbstractContainerMenu implements Supplier<Map<Integer, Slot>> {
	public static final HashMap<String, Object> guistate = new HashMap<>();
	public final Level world;
	public final Player entity;
	public int x, y, z;
	private ContainerLevelAccess access = ContainerLevelAccess.f_39287_;
	private IItemHandlerModifiable internal;
	private final Map<Integer, Slot> customSlots = new HashMap<>();
	private boolean bound = false;
	private Supplier<Boolean> boundItemMatcher = null;
	private Entity boundEntity = null;
	private BlockEntity boundBlockEntity = null;

	public IdletransfiguretableMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
		super(TestModMenus.IDLETRANSFIGURETABLE.get(), id);
		this.entity = inv.f_35978_;
		this.world = inv.f_35978_.m_9236_();
		// Handler index 0 gets no slot; indices 1–3 become menu slots 0–2.
		this.internal = new ItemStackHandler(4);
		BlockPos pos = null;
		if (extraData != null) {
			pos = extraData.m_130135_();
			this.x = pos.m_123341_();
			this.y = pos.m_123342_();
			this.z = pos.m_123343_();
			access = ContainerLevelAccess.m_39289_(world, pos);
		}
		if (pos != null) {
			// The bytes left after the position choose the binding. Exactly one byte is a hand
			// byte (0 picks one held stack, any other value the other). More than one means a
			// skipped byte followed by an entity id. None means the block entity at pos. Each
			// source binds only if it offers a modifiable item handler; otherwise the local
			// four-slot handler stays.
			if (extraData.readableBytes() == 1) {
				byte hand = extraData.readByte();
				ItemStack itemstack = hand == 0 ? this.entity.m_21205_() : this.entity.m_21206_();
				// The matcher compares by identity, so the menu stays valid only while that same
				// stack object is still in that hand.
				this.boundItemMatcher = () -> itemstack == (hand == 0 ? this.entity.m_21205_() : this.entity.m_21206_());
				itemstack.getCapability(ForgeCapabilities.ITEM_HANDLER).ifPresent(capability -> {
					if (capability instanceof IItemHandlerModifiable mod) {
						this.internal = mod;
						this.bound = true;
					}
				});
			} else if (extraData.readableBytes() > 1) {
				extraData.readByte();
				this.boundEntity = this.world.m_6815_(extraData.m_130242_());
				if (boundEntity != null)
					this.boundEntity.getCapability(ForgeCapabilities.ITEM_HANDLER).ifPresent(capability -> {
						if (capability instanceof IItemHandlerModifiable mod) {
							this.internal = mod;
							this.bound = true;
						}
					});
			} else {
				this.boundBlockEntity = this.world.m_7702_(pos);
				if (boundBlockEntity != null)
					this.boundBlockEntity.getCapability(ForgeCapabilities.ITEM_HANDLER).ifPresent(capability -> {
						if (capability instanceof IItemHandlerModifiable mod) {
							this.internal = mod;
							this.bound = true;
						}
					});
			}
		}
		// Input Slot
		this.customSlots.put(1, this.m_38897_(new SlotItemHandler(internal, 1, 44, 21) {
		}));
		// Catalyst Slot (Residue)
		this.customSlots.put(2, this.m_38897_(new SlotItemHandler(internal, 2, 44, 57) {
		}));
		// Output Slot
		this.customSlots.put(3, this.m_38897_(new SlotItemHandler(internal, 3, 116, 39) {
			@Override
			public boolean m_5857_(ItemStack stack) {
				return false;
			}

			@Override
			public void m_142406_(Player player, ItemStack stack) {
				// Taking the output removes min(input, catalyst) from both, e.g. 10 input and 4
				// catalyst leave 6 and 0; this matches the result count set by the tick procedure.
				// The output is then emptied before the menu update call.
				super.m_142406_(player, stack);
				// Consume items
				ItemStack input = internal.getStackInSlot(1);
				ItemStack catalyst = internal.getStackInSlot(2);

				// Consume as many of each as the smaller of the two stacks
				int amount = Math.min(input.m_41613_(), catalyst.m_41613_());
				
				if (!input.m_41619_()) {
					input.m_41774_(amount);
					internal.setStackInSlot(1, input);
				}
				if (!catalyst.m_41619_()) {
					catalyst.m_41774_(amount);
					internal.setStackInSlot(2, catalyst);
				}
				// Clear the output slot
				internal.setStackInSlot(3, ItemStack.f_41583_);
				IdletransfiguretableMenu.this.m_38946_();
			}
		}));
		// Player Inventory
		for (int si = 0; si < 3; ++si)
			for (int sj = 0; sj < 9; ++sj)
				this.m_38897_(new Slot(inv, sj + (si + 1) * 9, 8 + sj * 18, 84 + si * 18));
		// The hotbar puts inventory indices 0–8 in menu slots 30–38 on the row at y 142. The 27
		// main slots placed above hold inventory 9–35 as menu slots 3–29; for example si 1, sj 2
		// is inventory 20 at (44, 102).
		for (int si = 0; si < 9; ++si)
			this.m_38897_(new Slot(inv, si, 8 + si * 18, 142));
	}

	@Override
	public boolean m_6875_(Player player) {
		if (this.bound) {
			if (this.boundItemMatcher != null)
				return this.boundItemMatcher.get();
			else if (this.boundBlockEntity != null)
				return AbstractContainerMenu.m_38889_(this.access, player, this.boundBlockEntity.m_58900_().m_60734_());
			else if (this.boundEntity != null)
				return this.boundEntity.m_6084_();
		}
		return true;
	}

	@Override
	public ItemStack m_7648_(Player playerIn, int index) {
		// Menu slots 0–2 are the table, 3–29 the main inventory and 30–38 the hotbar. Table stacks
		// go to the player's slots, filling from the end; player stacks try the table first, then
		// the other inventory section.
		ItemStack itemstack = ItemStack.f_41583_;
		Slot slot = this.f_38839_.get(index);
		if (slot != null && slot.m_6657_()) {
			ItemStack itemstack1 = slot.m_7993_();
			itemstack = itemstack1.m_41777_();
			if (index < 3) {
				// Shifting from Transfigure Table Slots (0-2) to Player Inventory (3-38)
				if (!this.m_38903_(itemstack1, 3, this.f_38839_.size(), true)) {
					return ItemStack.f_41583_;
				}
				slot.m_40234_(itemstack1, itemstack);
			} else {
				// Shifting from Player Inventory (3-38) to Transfigure Table Slots (0-2)
				if (!m_38903_(itemstack1, 0, 3, false)) {
					if (index < 30) {
						// Main Inventory (3-29) to Hotbar (30-38)
						if (!m_38903_(itemstack1, 30, this.f_38839_.size(), true)) {
							return ItemStack.f_41583_;
						}
					} else {
						// Hotbar (30-38) to Main Inventory (3-29)
						if (!m_38903_(itemstack1, 3, 30, false)) {
							return ItemStack.f_41583_;
						}
					}
					// Returns empty whether or not the move between inventory sections succeeded.
					return ItemStack.f_41583_;
				}
			}
			if (itemstack1.m_41619_()) {
				slot.m_5852_(ItemStack.f_41583_);
			} else {
				slot.m_6654_();
			}
			// An unchanged count means nothing moved, so the caller gets an empty stack.
			if (itemstack1.m_41613_() == itemstack.m_41613_()) {
				return ItemStack.f_41583_;
			}
			// Passing the moved stack to the slot's take hook means shift-clicking the output also
			// uses up the input and catalyst.
			slot.m_142406_(playerIn, itemstack1);
		}
		return itemstack;
	}

	@Override
	protected boolean m_38903_(ItemStack stack, int startIndex, int endIndex, boolean reverseDirection) {
		return super.m_38903_(stack, startIndex, endIndex, reverseDirection);
	}

	@Override
	public Map<Integer, Slot> get() {
		return customSlots;
	}

	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		// Runs in the end phase of every player tick while this menu is the open one, on whichever
		// side fires the event.
		if (event.phase == TickEvent.Phase.END && event.player.f_36096_ instanceof IdletransfiguretableMenu menu) {
			IdletransfiguretableWhileThisGUIIsOpenTickProcedure.execute(event.player);
		}
	}
}
