// Stand-in for Minecraft 1.20.1: an enchantment type and its maximum level.
package net.minecraft.world.item.enchantment;

import net.minecraft.world.entity.EquipmentSlot;

public abstract class Enchantment {
    protected Enchantment(Rarity rarity, EnchantmentCategory category, EquipmentSlot[] slots) {
    }

    public int m_6586_() { return 1; }

    public enum Rarity { VERY_RARE }
}
