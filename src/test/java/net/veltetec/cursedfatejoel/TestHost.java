/*
 * Gives each test an isolated player in a shared server and client, plus helpers built on console
 * commands. run executes commands as an entity and collects their output, and get, num, set,
 * technique, block and summon are all built on it. The server is started once, and each area
 * resets the shared level before placing its player 1000 blocks past the previous one. Tests then
 * advance time only through tick.
 */
package net.veltetec.cursedfatejoel;

import com.lowdragmc.photon.Photon;
import cursedfate.network.CursedfateModVariables;
import cursedfate.network.CursedfateModVariables.PlayerVariables;
import io.netty.buffer.Unpooled;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.registries.ForgeRegistries;

/** Starts the host once per JVM; each test gets its own player in an empty, lit area far from the others. */
public final class TestHost {
    /**
     * Static, so one server, level and client serve every test class in the JVM.
     */
    public static final MinecraftServer server = MinecraftServer.start();
    public static final Minecraft mc = Minecraft.m_91087_();
    /**
     * Counts the areas made so far; it gives each area its offset and player name.
     */
    private static int areas;
    public final ServerLevel level = server.m_129783_();
    public final ServerPlayer p;
    public final int x;

    /**
     * Removes every entity, relights the level, closes any screen and clears recorded effects so
     * nothing carries over from earlier tests. Area n gets x = n * 1000, so the third area is at
     * 3000 with player T3 at x + 0.5, 64, 0.5. One tick then puts the player in the world.
     */
    private TestHost() {
        for (Entity e : level.entityList()) e.m_146870_();
        level.dropRemovedEntities();
        level.setLight(15);
        mc.m_91152_(null);
        Photon.PLAYED.clear();
        x = ++areas * 1000;
        p = server.addPlayer("T" + areas, 4, x + 0.5, 64, 0.5);
        server.tick();
    }

    public static TestHost area() { return new TestHost(); }

    /** Runs a command as the player would type it, returning what it sent back. */
    public String run(String command) { return run(p, command); }

    public static String run(Entity as, String command) {
        StringBuilder out = new StringBuilder();
        CommandSource sink = new CommandSource() {
            @Override public void m_213846_(Component c) { out.append(c.getString()); }
            @Override public boolean m_6999_() { return true; }
            @Override public boolean m_7028_() { return true; }
            @Override public boolean m_6102_() { return false; }
        };
        int perm = as instanceof Player pl ? pl.permissionLevel : 4;
        server.m_129892_().m_230957_(new CommandSourceStack(sink, as.m_20182_(), as.m_20155_(), (ServerLevel) as.m_9236_(), perm,
                as.m_7755_().getString(), as.m_5446_(), server, as), command);
        return out.toString();
    }

    /**
     * Yields null when the entity lacks the capability.
     */
    public static PlayerVariables vars(Entity e) { return e.getCapability(CursedfateModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(null); }

    /** Another player in this area, standing still; the test's player stays the client's. */
    public ServerPlayer other(String suffix, double dx, double dz) {
        // The new player is named after p plus the suffix. The client's copy of p is then removed
        // and the client rejoins as p, so the client keeps following the test player.
        ServerPlayer o = server.addPlayer(p.m_7755_().getString() + suffix, 0, x + 0.5 + dx, 64, 0.5 + dz);
        mc.clientCopyOf(p).m_146870_();
        mc.joinAs(p);
        return o;
    }

    public void technique(String t) { run("cursedfate SetTechnique " + t + " " + p.m_7755_().getString()); }

    /**
     * Reads a variable as the text ReturnAndPrint sends back; num throws NumberFormatException if
     * that text is not a number.
     */
    public String get(String name) { return run("cursedfate Datapack ReturnAndPrint @s " + name); }
    public double num(String name) { return Double.parseDouble(get(name)); }

    /**
     * Value is written with its string form, so a double such as 1000.0 keeps its decimal. Returns
     * this so calls can chain.
     */
    public TestHost set(String name, Object value) {
        run("cursedfate Datapack Set @s " + name + " " + value);
        return this;
    }

    public void tick(int n) { for (int i = 0; i < n; i++) server.tick(); }

    /** Sets a block relative to the area's origin (x, 64, 0). */
    public void block(int dx, int dy, int dz, String spec) { run("setblock " + (x + dx) + " " + (64 + dy) + " " + dz + " " + spec); }

    /** Summons through the vanilla command (so spawn events fire) and returns the new entity. */
    @SuppressWarnings("unchecked")
    public <T extends Entity> T summon(String id, double dx, double dy, double dz) {
        // Snapshots the entity list and summons at the area origin plus the offsets, with x and z
        // centred on the block. Returns the first entity not in the snapshot and throws if none
        // appeared.
        List<Entity> before = new ArrayList<>(level.entityList());
        run("summon " + id + " " + (x + 0.5 + dx) + " " + (64 + dy) + " " + (0.5 + dz));
        for (Entity e : level.entityList()) if (!before.contains(e)) return (T) e;
        throw new AssertionError("nothing summoned: " + id);
    }

    public <T extends Entity> List<T> near(Class<T> type, double radius) {
        // The box extends radius on every axis around (x, 64, 0) and skips entities for which
        // m_213877_ is true.
        return level.m_6443_(type, new AABB(x - radius, 64 - radius, -radius, x + radius, 64 + radius, radius), e -> !e.m_213877_());
    }

    /** Opens a registered menu for the player, as the console's `open` does. */
    public void open(String id) {
        // The same p.m_20183_() is written as extra data for both the client screen and the
        // server-side menu.
        MenuType<?> type = ForgeRegistries.MENU_TYPES.getValue(new ResourceLocation(id));
        NetworkHooks.openScreen(p, new MenuProvider() {
            @Override public Component m_5446_() { return Component.m_237113_(id); }
            @Override public AbstractContainerMenu m_7208_(int w, Inventory inv, Player pl) {
                return type.create(w, inv, new FriendlyByteBuf(Unpooled.buffer()).m_130064_(p.m_20183_()));
            }
        }, buf -> buf.m_130064_(p.m_20183_()));
    }
}
