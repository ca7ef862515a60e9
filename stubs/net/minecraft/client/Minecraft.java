// Stand-in for Minecraft 1.20.1: the integrated client: mirrors server entities into its ClientLevel, holds the screen, particles, models and renderers.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.fml.ModLoader;

public class Minecraft {
    /**
     * Every opened screen gets this fixed 427 by 240 size, where Minecraft passes the window's
     * scaled GUI width and height, which follow the window size and GUI scale.
     */
    public static final int GUI_WIDTH = 427, GUI_HEIGHT = 240;
    private static Minecraft instance;

    public LocalPlayer f_91074_;
    public ClientLevel f_91073_;
    public Screen f_91080_;
    public final Font f_91062_ = new Font();
    public final ParticleEngine f_91061_ = new ParticleEngine();
    public final EntityModelSet modelSet = new EntityModelSet();
    public final EntityRenderDispatcher renderDispatcher = new EntityRenderDispatcher();
    private final MinecraftServer server;
    private final Map<Entity, Entity> copies = new IdentityHashMap<>();
    private AbstractContainerMenu serverMenuOfScreen;

    private Minecraft(MinecraftServer server) { this.server = server; }

    public static Minecraft m_91087_() { return instance; }

    /** Starts the client of the integrated server: client level, then the mod-bus events for layers, renderers and particle providers. */
    public static Minecraft startClient(MinecraftServer server) {
        Minecraft mc = instance = new Minecraft(server);
        mc.f_91073_ = new ClientLevel(server.m_129783_());
        mc.f_91061_.setLevel(mc.f_91073_);
        Map<ModelLayerLocation, Supplier<LayerDefinition>> layers = new LinkedHashMap<>();
        ModLoader.get().postEvent(new EntityRenderersEvent.RegisterLayerDefinitions(layers));
        layers.forEach((location, supplier) -> mc.modelSet.register(location, supplier.get()));
        Map<EntityType<?>, EntityRendererProvider<?>> providers = new LinkedHashMap<>();
        ModLoader.get().postEvent(new EntityRenderersEvent.RegisterRenderers(providers));
        mc.renderDispatcher.createRenderers(providers, new EntityRendererProvider.Context(mc.modelSet));
        ModLoader.get().postEvent(new RegisterParticleProvidersEvent(mc.f_91061_));
        return mc;
    }

    public MinecraftServer server() { return server; }

    /** Makes the given server player this client's LocalPlayer. */
    public void joinAs(ServerPlayer serverPlayer) {
        LocalPlayer player = new LocalPlayer(this, f_91073_, serverPlayer);
        copyState(serverPlayer, player);
        player.m_20234_(serverPlayer.m_19879_());
        player.m_20084_(serverPlayer.m_20148_());
        copies.put(serverPlayer, player);
        f_91074_ = player;
        f_91073_.m_7967_(player);
    }

    /**
     * Opening null here only closes the screen, where Minecraft's setScreen opens the title screen
     * instead when no level is loaded and the death screen when the player is dead.
     */
    public void m_91152_(Screen screen) {
        if (f_91080_ != null) f_91080_.removed();
        f_91080_ = screen;
        if (screen != null) {
            serverMenuOfScreen = f_91074_ == null ? null : f_91074_.serverPlayer().f_36096_;
            screen.init(this, GUI_WIDTH, GUI_HEIGHT);
        }
    }

    /** One client tick: mirror entities (tick copies, copy server state), close a container screen the server closed, tick the screen and particles. */
    public void tick() {
        mirrorEntities();
        if (f_91080_ instanceof AbstractContainerScreen<?> && f_91074_.serverPlayer().f_36096_ != serverMenuOfScreen) {
            m_91152_(null);
            f_91074_.f_36096_ = f_91074_.f_36095_;
        }
        if (f_91080_ != null) f_91080_.tick();
        f_91061_.tick();
    }

    /**
     * The client copies are fed straight from the server level on each tick, where Minecraft's
     * client learns of entities and their changes only from network packets.
     */
    private void mirrorEntities() {
        Map<Entity, Boolean> seen = new IdentityHashMap<>();
        for (Entity serverEntity : new ArrayList<>(server.m_129783_().entityList())) {
            if (serverEntity.m_213877_()) continue;
            seen.put(serverEntity, true);
            Entity copy = copies.get(serverEntity);
            if (copy == null) {
                if (serverEntity instanceof Player) continue;
                copy = serverEntity.m_6095_().m_20615_(f_91073_);
                if (copy == null) continue;
                copy.m_20234_(serverEntity.m_19879_());
                copy.m_20084_(serverEntity.m_20148_());
                copyState(serverEntity, copy);
                copies.put(serverEntity, copy);
                f_91073_.m_7967_(copy);
            } else if (!copy.m_213877_()) {
                copy.m_8119_();
                copyState(serverEntity, copy);
            }
        }
        copies.entrySet().removeIf(e -> {
            if (seen.containsKey(e.getKey())) return false;
            if (!e.getValue().m_213877_()) {
                e.getValue().m_142467_(Entity.RemovalReason.DISCARDED);
                e.getValue().m_142036_();
            }
            return true;
        });
        f_91073_.dropRemovedEntities();
    }

    private static void copyState(Entity from, Entity to) {
        to.m_6034_(from.m_20185_(), from.m_20186_(), from.m_20189_());
        to.f_19854_ = from.f_19854_; to.f_19855_ = from.f_19855_; to.f_19856_ = from.f_19856_;
        to.m_146922_(from.m_146908_()); to.m_146926_(from.m_146909_());
        to.f_19859_ = from.f_19859_; to.f_19860_ = from.f_19860_;
        to.m_20256_(from.m_20184_());
        to.m_20088_().copyValuesFrom(from.m_20088_());
        if (from instanceof LivingEntity l && to instanceof LivingEntity c) c.m_21153_(l.m_21223_());
        if (from instanceof Player p && to instanceof Player c) c.f_36078_ = p.f_36078_;
    }

    /** The client entity mirroring the given server entity, or null. */
    public Entity clientCopyOf(Entity serverEntity) { return copies.get(serverEntity); }

    public String describeScreen() {
        if (f_91080_ == null) return "no screen\n";
        GuiGraphics graphics = new GuiGraphics();
        f_91080_.m_88315_(graphics, -1, -1, 0.0F);
        StringBuilder sb = new StringBuilder("screen " + f_91080_.getClass().getSimpleName() + " title=\"" + f_91080_.getTitle().getString() + "\"\n");
        for (String b : graphics.blits) sb.append("  image ").append(b).append('\n');
        for (String t : graphics.texts) sb.append("  text ").append(t).append('\n');
        for (String t : graphics.tooltips) sb.append("  tooltip ").append(t).append('\n');
        int n = 0;
        for (Button b : buttons()) sb.append("  button ").append(++n).append(": [").append(b.getMessage().getString()).append("]").append(b.f_93623_ ? "" : " (inactive)").append('\n');
        n = 0;
        for (EditBox box : editBoxes())
            sb.append("  editbox ").append(++n).append(": value=\"").append(box.m_94155_()).append("\"")
                    .append(box.getSuggestion() != null ? " suggestion=\"" + box.getSuggestion() + "\"" : "").append(box.m_93696_() ? " (focused)" : "").append('\n');
        if (f_91080_ instanceof AbstractContainerScreen<?> screen) {
            // Stand-in: the menu's slots by menu index; player inventory slots only when they hold something.
            AbstractContainerMenu menu = screen.getMenu();
            for (Slot slot : menu.f_38839_)
                if (!(slot.f_40218_ instanceof Inventory) || slot.m_6657_())
                    sb.append("  slot ").append(slot.f_40219_).append(slot.f_40218_ instanceof Inventory ? " (inventory): " : ": ").append(slot.m_6657_() ? slot.m_7993_() : "empty").append('\n');
            sb.append("  carried: ").append(menu.m_142621_().m_41619_() ? "nothing" : menu.m_142621_()).append('\n');
        }
        return sb.toString();
    }

    private List<Button> buttons() {
        List<Button> list = new ArrayList<>();
        for (AbstractWidget w : f_91080_.widgets()) if (w instanceof Button b) list.add(b);
        return list;
    }

    private List<EditBox> editBoxes() {
        List<EditBox> list = new ArrayList<>();
        for (AbstractWidget w : f_91080_.widgets()) if (w instanceof EditBox b) list.add(b);
        return list;
    }

    /** Presses the n-th button (1-based, in the order the screen added them). */
    public void clickButton(int n) {
        if (f_91080_ == null) throw new IllegalStateException("no screen open");
        List<Button> list = buttons();
        if (n < 1 || n > list.size()) throw new IllegalArgumentException("no button " + n + " (screen has " + list.size() + ")");
        Button b = list.get(n - 1);
        if (b.f_93623_ && b.f_93624_) b.press();
    }

    /** Types the text into the focused edit box, or focuses the first one and types there. */
    public void typeText(String text) {
        if (f_91080_ == null) throw new IllegalStateException("no screen open");
        EditBox box = f_91080_.getFocused() instanceof EditBox focused ? focused : editBoxes().stream().findFirst().orElse(null);
        if (box == null) throw new IllegalStateException("screen has no edit box");
        f_91080_.setFocused(box);
        for (char c : text.toCharArray()) box.charTyped(c);
    }

    public void pressKey(int keyCode) {
        if (f_91080_ == null) throw new IllegalStateException("no screen open");
        f_91080_.m_7933_(keyCode, 0, 0);
    }

    public String renderAll() {
        StringBuilder sb = new StringBuilder();
        for (Entity e : new ArrayList<>(f_91073_.entityList())) sb.append(renderDispatcher.render(e)).append('\n');
        return sb.toString();
    }

    public String describeParticles() { return f_91061_.describe(); }
}
