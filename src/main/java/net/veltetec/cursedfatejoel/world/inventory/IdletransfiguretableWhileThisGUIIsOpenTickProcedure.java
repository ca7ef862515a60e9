/*
 * Fills the transfiguration table's output every tick from what sits in its input and catalyst
 * slots. A static table maps each input item to a result and to whether it needs the ordinary or
 * the special-grade residue as catalyst. The entries form two closed cycles plus one extra entry
 * that feeds into the first cycle. The output count is the smaller of the input and catalyst
 * counts, and any mismatch empties the output.
 */
package net.veltetec.cursedfatejoel.world.inventory;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.ForgeRegistries;

public class IdletransfiguretableWhileThisGUIIsOpenTickProcedure {
	private static final Map<Item, Recipe> TRANSFORM_MAP = new HashMap<>();

	private static class Recipe {
		final Item result;
		final boolean specialResidue;

		Recipe(Item result, boolean specialResidue) {
			this.result = result;
			this.specialResidue = specialResidue;
		}
	}

	static {
		// Props cycle
		TRANSFORM_MAP.put(Items.f_42579_, new Recipe(Items.f_42485_, false));
		// Every entry is built with specialResidue false, so each one needs
		// cursedfate:curse_residue as its catalyst.
		TRANSFORM_MAP.put(Items.f_42485_, new Recipe(Items.f_42658_, false));
		TRANSFORM_MAP.put(Items.f_42658_, new Recipe(Items.f_42697_, false));
		TRANSFORM_MAP.put(Items.f_42697_, new Recipe(Items.f_42581_, false));
		TRANSFORM_MAP.put(Items.f_42581_, new Recipe(Items.f_42579_, false));

		// Blosoms cycle
		TRANSFORM_MAP.put(Items.f_42526_, new Recipe(Items.f_42527_, false));
		TRANSFORM_MAP.put(Items.f_42527_, new Recipe(Items.f_42528_, false));
		TRANSFORM_MAP.put(Items.f_42528_, new Recipe(Items.f_42529_, false));
		TRANSFORM_MAP.put(Items.f_42529_, new Recipe(Items.f_42526_, false));

		// Relics
		TRANSFORM_MAP.put(Items.f_42583_, new Recipe(Items.f_42579_, false));
	}

	public static void execute(Entity entity) {
		if (entity == null)
			return;
		final Slot[] tableSlots = new Slot[2];
		final int outputSlotIndex = 3;
		// Both residues are looked up by registry name on each call; a null result makes every
		// recipe that needs it invalid.
		final Item residue = ForgeRegistries.ITEMS.getValue(new ResourceLocation("cursedfate", "curse_residue"));
		final Item specialResidue = ForgeRegistries.ITEMS.getValue(new ResourceLocation("cursedfate", "special_grade_residue"));
		// The slots come from the open menu's Supplier map under keys 1, 2 and 3, the keys the
		// table menu stores them under.
		if (entity instanceof Player player && player.f_36096_ instanceof Supplier<?> menu && menu.get() instanceof Map<?, ?> slots) {
			tableSlots[0] = (Slot) slots.get(1);
			tableSlots[1] = (Slot) slots.get(2);
			Slot outputSlot = (Slot) slots.get(outputSlotIndex);
			ItemStack input = tableSlots[0].m_7993_();
			ItemStack catalyst = tableSlots[1].m_7993_();
			Recipe recipe = TRANSFORM_MAP.get(input.m_41720_());
			boolean validCraft = false;
			if (recipe != null) {
				if (recipe.specialResidue) {
					validCraft = specialResidue != null && catalyst.m_150930_(specialResidue);
				} else {
					validCraft = residue != null && catalyst.m_150930_(residue);
				}
			}
			if (validCraft) {
				ItemStack result = new ItemStack(recipe.result);
				// For example, 10 inputs and 4 residue show 4 results, and taking them uses up 4
				// of each.
				int amountToCraft = Math.min(input.m_41613_(), catalyst.m_41613_());
				result.m_41764_(amountToCraft);
				outputSlot.m_5852_(result);
			} else {
				// An unknown input or a wrong catalyst clears the output, so after each call the
				// output reflects the current slots.
				outputSlot.m_5852_(ItemStack.f_41583_);
			}
			player.f_36096_.m_38946_();
		}
	}
}
