// Stand-in for Minecraft 1.20.1: the hand slots an item can be used from.
package net.minecraft.world.entity;

public enum EquipmentSlot { MAINHAND, OFFHAND }
