// Stand-in for Minecraft 1.20.1: the server-side player; messages sent to it print as `[chat <name>] text`; each tick syncs and checks its open menu.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public ServerPlayer(ServerLevel level, String name) {
        super(level, BlockPos.f_121853_, 0.0F, name);
    }

    @Override
    public void m_213846_(Component message) {
        System.out.println("[chat " + m_7755_().getString() + "] " + message.getString());
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        f_36096_.m_38946_();
        if (!f_36096_.m_6875_(this))
            m_6915_();
    }

    @Override
    public void m_6915_() {
        f_36096_.m_6877_(this);
        super.m_6915_();
    }
}
