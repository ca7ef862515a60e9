// Stand-in for Minecraft 1.20.1: a console instead of the game: starts the server with the player Dev and runs lines from standard input.
package net.minecraft.server;

import io.netty.buffer.Unpooled;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.registries.ForgeRegistries;

public class Main {
    public static void main(String[] args) throws Exception {
        MinecraftServer server = MinecraftServer.start();
        ServerPlayer dev = server.addPlayer("Dev", 4, 0.5, 64, 0.5);
        Minecraft mc = Minecraft.m_91087_();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            String[] w = line.split("\\s+", 2);
            String rest = w.length > 1 ? w[1] : "";
            try {
                switch (w[0]) {
                    case "" -> { }
                    case "quit" -> { return; }
                    case "tick" -> {
                        for (int i = rest.isEmpty() ? 1 : Integer.parseInt(rest); i > 0; i--) server.tick();
                        System.out.println("Dev health " + dev.m_21223_() + "/" + dev.m_21233_());
                    }
                    case "gui" -> System.out.println(mc.describeScreen());
                    case "click" -> mc.clickButton(Integer.parseInt(rest));
                    case "type" -> mc.typeText(rest);
                    case "key" -> mc.pressKey(Integer.parseInt(rest));
                    case "open" -> open(dev, new ResourceLocation(rest));
                    case "render" -> System.out.println(mc.renderAll());
                    case "particles" -> System.out.println(mc.describeParticles());
                    default -> server.m_129892_().m_230957_(dev.m_20203_(), line);
                }
            } catch (RuntimeException e) {
                System.out.println("[error] " + e);
            }
        }
    }

    private static void open(ServerPlayer player, ResourceLocation id) {
        MenuType<?> type = ForgeRegistries.MENU_TYPES.getValue(id);
        if (type == null) { System.out.println("[error] no menu " + id); return; }
        MenuProvider provider = new MenuProvider() {
            @Override public Component m_5446_() { return Component.m_237113_(id.m_135815_()); }
            @Override public AbstractContainerMenu m_7208_(int windowId, Inventory inv, Player p) {
                return type.create(windowId, inv, new FriendlyByteBuf(Unpooled.buffer()).m_130064_(player.m_20183_()));
            }
        };
        NetworkHooks.openScreen(player, provider, buf -> buf.m_130064_(player.m_20183_()));
    }
}
