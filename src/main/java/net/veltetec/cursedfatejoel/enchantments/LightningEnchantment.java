/*
 * Enchantment built by ModEnchantments as the lightning entry: very rare, weapon category, main
 * hand only. m_6586_ returns 3.
 */
package net.veltetec.cursedfatejoel.enchantments;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public class LightningEnchantment extends Enchantment{

    public LightningEnchantment(Rarity rarity, EnchantmentCategory category, EquipmentSlot... slots) {
        super(rarity, category, slots);
    }

    @Override
    public int m_6586_() {
        return 3;
    }


}
