// Stand-in for Minecraft 1.20.1: reads enchantment levels from an item stack's tag.
package net.minecraft.world.item.enchantment;

import net.minecraft.world.item.ItemStack;

public class EnchantmentHelper {
    public static int m_44843_(Enchantment enchantment, ItemStack stack) {
        return stack.m_41619_() ? 0 : stack.enchantmentLevel(enchantment);
    }
}
