// Stand-in for Minecraft 1.20.1: the client's connection; sendCommand runs the command on the integrated server as the matching ServerPlayer.
package net.minecraft.client.multiplayer;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class ClientPacketListener {
    private final MinecraftServer server;
    private final ServerPlayer player;

    public ClientPacketListener(MinecraftServer server, ServerPlayer player) { this.server = server; this.player = player; }

    public void m_246623_(String command) { server.m_129892_().m_230957_(player.m_20203_(), command); }
}
