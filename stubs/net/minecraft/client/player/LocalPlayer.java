// Stand-in for Minecraft 1.20.1: the client's own player, a mirror of its ServerPlayer on the integrated server.
package net.minecraft.client.player;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    public final ClientPacketListener f_108617_;
    private final Minecraft minecraft;
    private final ServerPlayer serverPlayer;

    public LocalPlayer(Minecraft minecraft, ClientLevel level, ServerPlayer serverPlayer) {
        super(level, serverPlayer.m_20183_(), serverPlayer.m_146908_(), serverPlayer.m_7755_().getString());
        this.minecraft = minecraft;
        this.serverPlayer = serverPlayer;
        this.f_108617_ = new ClientPacketListener(serverPlayer.m_20194_(), serverPlayer);
    }

    public ServerPlayer serverPlayer() { return serverPlayer; }

    // Closes the screen and the client menu, then the server side's container (the close packet in the real game).
    @Override
    public void m_6915_() {
        minecraft.m_91152_(null);
        this.f_36096_ = this.f_36095_;
        serverPlayer.m_6915_();
    }
}
