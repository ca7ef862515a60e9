// Stand-in for Forge 47: a server player that is never in the level, takes no damage, does not tick and ignores messages.
package net.minecraftforge.common.util;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;

public class FakePlayer extends ServerPlayer {
    public FakePlayer(ServerLevel level, String name) {
        super(level, name);
    }

    @Override public void m_213846_(Component message) {}
    @Override public boolean m_6673_(DamageSource source) { return true; }
    @Override public void m_8119_() {}
}
