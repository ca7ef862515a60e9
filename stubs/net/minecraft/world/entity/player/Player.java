// Stand-in for Minecraft 1.20.1: a named player with inventory, held items, open container menu, experience levels, creative/spectator flags and a permission level; its tick posts PlayerTickEvent START and END.
package net.minecraft.world.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public abstract class Player extends LivingEntity {
    private final String name;
    private final Inventory inventory = new Inventory(this);
    private boolean creative, spectator;
    /**
     * The player's own menu has no slots in this stub, unlike Minecraft's, which holds the
     * inventory, armour and crafting slots.
     */
    public final AbstractContainerMenu f_36095_ = new AbstractContainerMenu(null, 0) {
        @Override public boolean m_6875_(Player player) { return true; }
        @Override public ItemStack m_7648_(Player player, int index) { return ItemStack.f_41583_; }
    };
    public AbstractContainerMenu f_36096_ = f_36095_;
    public int f_36078_;
    public int permissionLevel;

    protected Player(Level level, BlockPos pos, float yRot, String name) {
        super(EntityType.f_20532_, level);
        this.name = name;
        m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, yRot, 0.0F);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return createLivingAttributes().m_22268_(Attributes.f_22281_, 1.0).m_22268_(Attributes.f_22279_, 0.1);
    }

    @Override
    protected float m_6431_(Pose pose, EntityDimensions dimensions) {
        return 1.62F;
    }

    @Override
    public void m_8119_() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        super.m_8119_();
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }

    @Override
    public Component m_7755_() { return Component.m_237113_(name); }

    public Inventory m_150109_() { return inventory; }

    @Override
    public ItemStack m_6844_(EquipmentSlot slot) {
        return slot == EquipmentSlot.MAINHAND ? inventory.m_36056_() : inventory.f_35976_.get(0);
    }

    public boolean m_7500_() { return creative; }
    public boolean m_5833_() { return spectator; }
    public void setCreative(boolean creative) { this.creative = creative; }
    public void setSpectator(boolean spectator) { this.spectator = spectator; }

    /**
     * Creative and spectator players are immune to every damage source here, unlike Minecraft,
     * where sources that bypass invulnerability, such as falling out of the world, still hurt
     * them.
     */
    @Override
    public boolean m_6673_(DamageSource source) {
        return super.m_6673_(source) || creative || spectator;
    }

    // A dead player comes back at once where it stands, healed and without effects.
    @Override
    protected void die(DamageSource source) {
        removeAllEffects();
        m_21153_(m_21233_());
        f_19789_ = 0;
    }

    public void m_6749_(int levels) {
        f_36078_ = Math.max(0, f_36078_ + levels);
    }

    public void m_6915_() {
        f_36096_ = f_36095_;
    }

    @Override
    public int getPermissionLevel() { return permissionLevel; }
}
