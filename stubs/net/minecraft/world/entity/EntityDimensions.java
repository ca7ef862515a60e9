// Stand-in for Minecraft 1.20.1: an entity type's width and height.
package net.minecraft.world.entity;

public class EntityDimensions {
    public final float f_20377_, f_20378_;

    public EntityDimensions(float width, float height) {
        this.f_20377_ = width;
        this.f_20378_ = height;
    }
}
