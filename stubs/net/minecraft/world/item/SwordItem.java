// Stand-in for Minecraft 1.20.1: a sword whose durability defaults to its tier's.
package net.minecraft.world.item;

public class SwordItem extends Item {
    public SwordItem(Tier tier, int baseDamage, float attackSpeed, Properties properties) {
        super(properties.maxDamage == 0 ? properties.m_41503_(tier.m_6609_()) : properties);
    }
}
