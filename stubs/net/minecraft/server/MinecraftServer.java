// Stand-in for Minecraft 1.20.1: the integrated server: loads the mods, holds one flat overworld, the players and the commands; one per JVM.
package net.minecraft.server;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.ModLoader;

public class MinecraftServer implements CommandSource {
    private static MinecraftServer instance;
    private final PlayerList playerList = new PlayerList();
    private ServerLevel overworld;
    private Commands commands;

    private MinecraftServer() {}

    /** Loads the mods, builds the level (stone below y=64), the commands and the integrated client; later calls return the same server. */
    public static synchronized MinecraftServer start() {
        if (instance != null) return instance;
        ModLoader.loadMods();
        instance = new MinecraftServer();
        instance.overworld = new ServerLevel(instance);
        instance.commands = new Commands();
        Minecraft.startClient(instance);
        return instance;
    }

    public static MinecraftServer get() { return instance; }

    public Commands m_129892_() { return commands; }
    public ServerLevel m_129783_() { return overworld; }
    public PlayerList m_6846_() { return playerList; }

    public CommandSourceStack m_129893_() {
        return new CommandSourceStack(this, Vec3.f_82478_, Vec2.f_82462_, overworld, 4, "Server", Component.m_237113_("Server"), this, null);
    }

    /** Adds a player to the overworld and the player list, and makes it the integrated client's player. */
    public ServerPlayer addPlayer(String name, int permission, double x, double y, double z) {
        ServerPlayer player = new ServerPlayer(overworld, name);
        player.permissionLevel = permission;
        player.m_7678_(x, y, z, 0, 0);
        playerList.add(player);
        overworld.m_7967_(player);
        Minecraft.m_91087_().joinAs(player);
        return player;
    }

    /** One game tick: the server level, then the client. */
    public void tick() {
        overworld.tick();
        Minecraft.m_91087_().tick();
    }

    @Override public void m_213846_(Component message) { System.out.println("[chat Server] " + message.getString()); }
    @Override public boolean m_6999_() { return true; }
    @Override public boolean m_7028_() { return true; }
    @Override public boolean m_6102_() { return false; }
}
