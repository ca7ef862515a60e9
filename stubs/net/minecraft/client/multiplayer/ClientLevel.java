// Stand-in for Minecraft 1.20.1: the client's level; shares the server level's blocks, holds the client entity copies and sends particles to the particle engine.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public ClientLevel(ServerLevel serverLevel) { super(true, serverLevel); }

    @Override
    public void m_7106_(ParticleOptions options, double x, double y, double z, double xd, double yd, double zd) {
        Minecraft.m_91087_().f_91061_.createParticle(options, x, y, z, xd, yd, zd);
    }
}
