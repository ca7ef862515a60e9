// Stand-in for Minecraft 1.20.1: the creature group of a mob (only the undefined group is used).
package net.minecraft.world.entity;

public class MobType {
    public static final MobType f_21640_ = new MobType();
}
