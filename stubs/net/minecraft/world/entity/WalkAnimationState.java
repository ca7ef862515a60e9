// Stand-in for Minecraft 1.20.1: limb-swing speed and position driven by how far a living entity moved each tick.
package net.minecraft.world.entity;

public class WalkAnimationState {
    private float speedOld, speed, position;

    public void update(float targetSpeed, float factor) {
        speedOld = speed;
        speed += (targetSpeed - speed) * factor;
        position += speed;
    }

    public float m_267711_(float partialTick) { return speedOld + (speed - speedOld) * partialTick; }
    public float m_267590_(float partialTick) { return position - speed * (1.0F - partialTick); }
    public boolean m_267780_() { return speed > 1.0E-5F; }
}
