/*
 * Enchantment whose rarity, category and slots come from the caller, which is ModEnchantments for
 * the heavenly_curse entry; m_6586_ returns 1.
 */
package net.veltetec.cursedfatejoel.enchantments;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public class HeavenlycurseEnchantment extends Enchantment {
	public HeavenlycurseEnchantment(Rarity rarity, EnchantmentCategory category, EquipmentSlot... slots) {
		super(rarity, category, slots);
	}

	@Override
	public int m_6586_() {
		return 1;
	}
}
