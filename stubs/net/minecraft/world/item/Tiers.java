// Stand-in for Minecraft 1.20.1: vanilla tool materials (uses, attack damage bonus).
package net.minecraft.world.item;

public enum Tiers implements Tier {
    DIAMOND(1561, 3.0F);

    private final int uses;
    private final float damage;

    Tiers(int uses, float damage) { this.uses = uses; this.damage = damage; }

    public int m_6609_() { return uses; }
    public float m_6631_() { return damage; }
}
