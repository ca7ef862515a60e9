// Stand-in for Minecraft 1.20.1: a console instead of the game: starts the server with the player Dev and runs lines from standard input.
package net.minecraft.server;

import cursedfate.procedures.AbilityReturnDescrisionProcedure;
import io.netty.buffer.Unpooled;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.registries.ForgeRegistries;

public class Main {
    /**
     * Minecraft's Main parses options and starts a dedicated server from its settings files. Here
     * the integrated server starts with one player at permission 4, and each stdin line is either
     * a console word or a command run as that player.
     */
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
                    case "slot" -> menu(dev, rest).click(Integer.parseInt(rest), dev);
                    case "shift" -> menu(dev, rest).quickMove(Integer.parseInt(rest), dev);
                    case "tabs" -> tabs();
                    case "light" -> server.m_129783_().setLight(Integer.parseInt(rest));
                    case "spawncheck" -> spawncheck(server, rest.split("\\s+"));
                    case "describe" -> {
                        for (int i = 1; i <= 8; i++) System.out.println(i + ": " + AbilityReturnDescrisionProcedure.execute(mc.f_91074_, i));
                    }
                    default -> server.m_129892_().m_230957_(dev.m_20203_(), line);
                }
            } catch (RuntimeException e) {
                System.out.println("[error] " + e);
            }
        }
    }

    /** Dev's open menu, if it has slot n. */
    private static AbstractContainerMenu menu(ServerPlayer player, String n) {
        AbstractContainerMenu menu = player.f_36096_;
        int index = Integer.parseInt(n);
        if (index < 0 || index >= menu.f_38839_.size()) throw new IllegalArgumentException("no slot " + index + " (the open menu has " + menu.f_38839_.size() + ")");
        return menu;
    }

    /** Each registered creative tab as the creative inventory shows it: title, icon, display items. */
    private static void tabs() {
        for (CreativeModeTab tab : ForgeRegistries.CREATIVE_MODE_TABS.getValues()) {
            System.out.println("tab " + ForgeRegistries.CREATIVE_MODE_TABS.getKey(tab) + " \"" + tab.title().getString() + "\" icon " + tab.m_40787_().m_41720_());
            for (ItemStack stack : tab.displayItems()) System.out.println("  " + stack);
        }
    }

    /** What the type's registered spawn placement answers at the spot, asked as the natural spawner asks it. */
    private static void spawncheck(MinecraftServer server, String[] a) {
        EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(a[0]));
        if (type == null) { System.out.println("[error] no entity type " + a[0]); return; }
        BlockPos pos = new BlockPos(Integer.parseInt(a[1]), Integer.parseInt(a[2]), Integer.parseInt(a[3]));
        boolean ok = SpawnPlacements.checkSpawnRules(type, server.m_129783_(), MobSpawnType.NATURAL, pos, server.m_129783_().f_46441_);
        System.out.println(a[0] + " may spawn at " + a[1] + " " + a[2] + " " + a[3] + ": " + (ok ? "yes" : "no"));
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
