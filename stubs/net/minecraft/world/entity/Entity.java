// Stand-in for Minecraft 1.20.1: an entity with position, rotation, motion, a box from its type's size, simple block collision, synched data, persistent data and Forge capabilities.
package net.minecraft.world.entity;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.CapabilityProvider;

public abstract class Entity extends CapabilityProvider<Entity> implements CommandSource {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();
    private static final DamageSources DAMAGE_SOURCES = new DamageSources();

    private final EntityType<?> type;
    private final Level level;
    private int id = NEXT_ID.incrementAndGet();
    private UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private float yRot, xRot;
    private AABB bb;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private RemovalReason removalReason;
    private final CompoundTag persistentData = new CompoundTag();
    protected final EntityDimensions dimensions;
    protected final float eyeHeight;
    protected float maxUpStep;
    public boolean onGround;

    public float f_19859_, f_19860_;
    public double f_19854_, f_19855_, f_19856_;
    public int f_19797_;
    public boolean f_19864_;
    public float f_19789_;
    public final RandomSource f_19796_ = RandomSource.m_216327_();
    protected final SynchedEntityData f_19804_;

    public Entity(EntityType<?> type, Level level) {
        super(Entity.class);
        this.type = type;
        this.level = level;
        this.dimensions = type.dimensions();
        m_6034_(0, 0, 0);
        this.f_19804_ = new SynchedEntityData(this);
        m_8097_();
        this.eyeHeight = m_6431_(Pose.STANDING, dimensions);
        gatherCapabilities();
    }

    protected abstract void m_8097_();

    protected float m_6431_(Pose pose, EntityDimensions dimensions) {
        return dimensions.f_20378_ * 0.85F;
    }

    public Level m_9236_() { return level; }
    public EntityType<?> m_6095_() { return type; }
    public MinecraftServer m_20194_() { return level.m_7654_(); }
    public RandomSource m_217043_() { return f_19796_; }
    public DamageSources m_269291_() { return DAMAGE_SOURCES; }
    public CompoundTag getPersistentData() { return persistentData; }
    public SynchedEntityData m_20088_() { return f_19804_; }

    public int m_19879_() { return id; }
    public void m_20234_(int id) { this.id = id; }
    public UUID m_20148_() { return uuid; }
    public void m_20084_(UUID uuid) { this.uuid = uuid; }

    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public Vec3 m_20182_() { return new Vec3(x, y, z); }
    public BlockPos m_20183_() { return BlockPos.m_274561_(x, y, z); }
    public double m_20188_() { return y + eyeHeight; }
    public Vec3 m_146892_() { return new Vec3(x, m_20188_(), z); }
    public AABB m_20191_() { return bb; }
    public float m_20205_() { return dimensions.f_20377_; }

    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
        float w = dimensions.f_20377_ / 2.0F;
        this.bb = new AABB(x - w, y, z - w, x + w, y + dimensions.f_20378_, z + w);
    }

    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        m_6034_(x, y, z);
        m_146922_(yRot);
        m_146926_(xRot);
        saveOldPosAndRot();
    }

    protected void saveOldPosAndRot() {
        f_19854_ = x;
        f_19855_ = y;
        f_19856_ = z;
        f_19859_ = yRot;
        f_19860_ = xRot;
    }

    public float m_146908_() { return yRot; }
    /**
     * Stores any value, while vanilla discards a non-finite yaw or pitch and keeps the old one.
     */
    public void m_146922_(float yRot) { this.yRot = yRot; }
    public float m_146909_() { return xRot; }
    public void m_146926_(float xRot) { this.xRot = xRot; }
    public Vec2 m_20155_() { return new Vec2(xRot, yRot); }

    public Vec3 m_20154_() {
        double pitch = Math.toRadians(xRot), yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public Vec3 m_20184_() { return deltaMovement; }
    public void m_20256_(Vec3 motion) { this.deltaMovement = motion; }
    public void m_20334_(double x, double y, double z) { this.deltaMovement = new Vec3(x, y, z); }

    /**
     * Always false here, so gravity cannot be switched off; vanilla reads the synched no-gravity
     * flag.
     */
    public boolean m_20068_() { return false; }
    public void m_274367_(float step) { this.maxUpStep = step; }

    public float m_20270_(Entity other) {
        double dx = x - other.x, dy = y - other.y, dz = z - other.z;
        return (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
    }

    public double m_20280_(Entity other) {
        double dx = x - other.x, dy = y - other.y, dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }

    // Blocks an entity stands on or is stopped by.
    public static boolean isSolid(BlockState state) {
        return state.m_280296_();
    }

    /**
     * Collision here probes only single blocks at the entity's centre column and the one block
     * ahead of its feet, and any solid block counts as a full cube. Vanilla tests the whole box
     * against block shapes.
     */
    public void m_6478_(MoverType type, Vec3 motion) {
        double nx = x + motion.f_82479_, nz = z + motion.f_82481_, ny = y;
        double mx = motion.f_82479_, my = motion.f_82480_, mz = motion.f_82481_;
        BlockPos ahead = BlockPos.m_274561_(nx, y, nz);
        if ((mx != 0 || mz != 0) && isSolid(level.m_8055_(ahead))) {
            double top = ahead.m_123342_() + 1;
            if (top - y <= maxUpStep && !isSolid(level.m_8055_(ahead.m_7494_()))) {
                ny = top;
            } else {
                nx = x;
                nz = z;
                mx = mz = 0;
            }
        }
        boolean ground = false;
        double target = ny + my;
        if (my <= 0) {
            for (int by = (int) Math.floor(ny - 1.0E-7); by >= Math.floor(target); by--) {
                if (isSolid(level.m_8055_(BlockPos.m_274561_(nx, by, nz)))) {
                    target = by + 1;
                    ground = true;
                    my = 0;
                    break;
                }
            }
        } else {
            double h = dimensions.f_20378_;
            for (int by = (int) Math.floor(ny + h); by <= Math.floor(target + h); by++) {
                if (isSolid(level.m_8055_(BlockPos.m_274561_(nx, by, nz)))) {
                    target = Math.max(ny, by - h);
                    my = 0;
                    break;
                }
            }
        }
        double fell = target - y;
        m_6034_(nx, target, nz);
        onGround = ground;
        if (mx != motion.f_82479_ || my != motion.f_82480_ || mz != motion.f_82481_)
            deltaMovement = new Vec3(mx, my, mz);
        BlockPos below = BlockPos.m_274561_(nx, target - 0.2, nz);
        m_7840_(fell, ground, level.m_8055_(below), below);
    }

    protected void m_7840_(double y, boolean onGround, BlockState state, BlockPos pos) {
        if (onGround) {
            // Calls the damage hook directly, skipping the landed-on block; in vanilla the block's
            // fallOn decides, so hay bales reduce the damage and slime blocks cancel it.
            if (f_19789_ > 0)
                causeFallDamage(f_19789_);
            f_19789_ = 0;
        } else if (y < 0) {
            f_19789_ -= (float) y;
        }
    }

    protected void causeFallDamage(float distance) {
    }

    protected Entity.MovementEmission m_142319_() {
        return MovementEmission.ALL;
    }

    /**
     * Only stores the previous position and counts the tick; vanilla's base tick also handles
     * fire, water, portals and falling out of the world.
     */
    public void m_8119_() {
        saveOldPosAndRot();
        f_19797_++;
    }

    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }

    /**
     * Only removal counts here; vanilla also honours the invulnerable flag, fire immunity and
     * fall-damage-immune types.
     */
    public boolean m_6673_(DamageSource source) {
        return m_213877_();
    }

    public void m_146870_() { m_142687_(RemovalReason.DISCARDED); }
    public void m_142687_(RemovalReason reason) { m_142467_(reason); }
    /**
     * Only the first reason is kept, and nothing else happens; vanilla also unmounts riders and
     * passengers and notifies the level.
     */
    public void m_142467_(RemovalReason reason) { if (removalReason == null) removalReason = reason; }
    /** onClientRemoval: the client level dropped this copy because the server removed its entity. */
    public void m_142036_() {}
    public boolean m_213877_() { return removalReason != null; }
    public boolean m_6084_() { return !m_213877_(); }

    public void onAddedToWorld() {}
    public void onRemovedFromWorld() {}

    public Component m_7755_() {
        return Component.m_237115_("entity." + String.valueOf(type.id()).replace(':', '.'));
    }

    /**
     * The plain name only; vanilla adds team formatting and a hover event naming the entity.
     */
    public Component m_5446_() { return m_7755_(); }

    public Packet<ClientGamePacketListener> m_5654_() { return null; }

    public int getPermissionLevel() { return 0; }
    public boolean m_20310_(int level) { return getPermissionLevel() >= level; }

    public CommandSourceStack m_20203_() {
        return new CommandSourceStack(this, m_20182_(), m_20155_(), level instanceof ServerLevel s ? s : null, getPermissionLevel(),
                m_7755_().getString(), m_5446_(), m_20194_(), this);
    }

    @Override public void m_213846_(Component message) {}
    @Override public boolean m_6999_() { return true; }
    @Override public boolean m_7028_() { return true; }
    @Override public boolean m_6102_() { return true; }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + m_7755_().getString() + " id=" + id + " " + String.format("%.2f %.2f %.2f", x, y, z) + "]";
    }

    public enum RemovalReason { KILLED, DISCARDED }

    public enum MovementEmission { NONE, SOUNDS, EVENTS, ALL }
}
