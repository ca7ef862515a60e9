/*
 * Enchantment built by ModEnchantments as the soul_damage entry, very rare, for main-hand weapons;
 * m_6586_ returns 3.
 */
package net.veltetec.cursedfatejoel.enchantments;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public class SoulDamageEnchantment extends Enchantment {

    public SoulDamageEnchantment(Rarity rarity, EnchantmentCategory category, EquipmentSlot... slots) {
        super(rarity, category, slots);
    }

    @Override
    public int m_6586_() {
        return 3;
    }

}
