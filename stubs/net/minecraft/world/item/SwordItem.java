// Stand-in for Minecraft 1.20.1: a sword: attack damage = tier bonus + base, attack speed modifier kept as given.
package net.minecraft.world.item;

public class SwordItem extends Item {
    private final Tier tier;
    private final float attackDamage;
    private final float attackSpeed;

    public SwordItem(Tier tier, int baseDamage, float attackSpeed, Properties properties) {
        super(properties.maxDamage == 0 ? properties.m_41503_(tier.m_6609_()) : properties);
        this.tier = tier;
        this.attackDamage = baseDamage + tier.m_6631_();
        this.attackSpeed = attackSpeed;
    }

    public float m_43299_() { return attackDamage; }
    /** Stand-in: the attack speed modifier (added to the player's base 4.0). */
    public float attackSpeed() { return attackSpeed; }
}
