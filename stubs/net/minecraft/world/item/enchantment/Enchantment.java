// Stand-in for Minecraft 1.20.1: an enchantment type (rarity, category, slots, level range).
package net.minecraft.world.item.enchantment;

import net.minecraft.world.entity.EquipmentSlot;

public abstract class Enchantment {
    private final Rarity rarity;
    private final EnchantmentCategory category;
    private final EquipmentSlot[] slots;

    protected Enchantment(Rarity rarity, EnchantmentCategory category, EquipmentSlot[] slots) {
        this.rarity = rarity;
        this.category = category;
        this.slots = slots;
    }

    public int m_6586_() { return 1; }

    public enum Rarity { VERY_RARE }
}
