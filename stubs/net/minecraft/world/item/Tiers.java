// Stand-in for Minecraft 1.20.1: vanilla tool materials (uses).
package net.minecraft.world.item;

public enum Tiers implements Tier {
    DIAMOND(1561);

    private final int uses;

    Tiers(int uses) { this.uses = uses; }

    public int m_6609_() { return uses; }
}
