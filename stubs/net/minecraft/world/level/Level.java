// Stand-in for Minecraft 1.20.1: a plain level: block map over a flat ground, entities, game time, queries, sounds as lines.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;

public abstract class Level implements LevelAccessor {
    /** Block storage; a client level shares its server's. */
    private static class BlockStore {
        final Map<BlockPos, BlockState> blocks = new HashMap<>();
        final int groundBelow = 64;
        final BlockState ground = Blocks.f_50069_.m_49966_();
        int light = 15;
    }

    public final boolean f_46443_;
    public final RandomSource f_46441_ = RandomSource.m_216327_();
    private final BlockStore store;
    private final List<Entity> entities = new ArrayList<>();
    private final Map<Integer, Entity> byId = new HashMap<>();
    private final Map<UUID, Entity> byUuid = new LinkedHashMap<>();
    protected long gameTime;

    protected Level(boolean clientSide, Level shareBlocksWith) {
        this.f_46443_ = clientSide;
        this.store = shareBlocksWith == null ? new BlockStore() : shareBlocksWith.store;
    }

    public boolean m_5776_() { return f_46443_; }
    public MinecraftServer m_7654_() { return null; }
    public long m_46467_() { return gameTime; }
    public int m_141937_() { return -64; }
    public int m_151558_() { return 320; }

    // ---- blocks ----
    /** Stand-in: the light level every light query answers (15 = day in the open, 0 = dark). */
    public void setLight(int light) { store.light = light; }

    private BlockState groundAt(BlockPos pos) {
        return pos.m_123342_() < store.groundBelow ? store.ground : Blocks.f_50016_.m_49966_();
    }

    public BlockState m_8055_(BlockPos pos) {
        if (pos.m_123342_() < m_141937_() || pos.m_123342_() >= m_151558_()) return Blocks.f_50016_.m_49966_();
        BlockState s = store.blocks.get(pos);
        return s != null ? s : groundAt(pos);
    }

    /**
     * Always null, since this world holds no block entities, whereas Minecraft returns the block
     * entity stored at that position.
     */
    public BlockEntity m_7702_(BlockPos pos) { return null; }

    public boolean m_46597_(BlockPos pos, BlockState state) { return m_7731_(pos, state, 3); }

    /**
     * The flags argument is ignored; apart from onPlace on a server level, no neighbour updates or
     * other reactions follow, unlike Minecraft's setBlock.
     */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        if (pos.m_123342_() < m_141937_() || pos.m_123342_() >= m_151558_()) return false;
        BlockState old = m_8055_(pos);
        if (old.equals(state)) return false;
        BlockPos key = pos.m_7949_();
        if (state.equals(groundAt(key))) store.blocks.remove(key); else store.blocks.put(key, state);
        if (!f_46443_) state.m_60734_().m_6807_(state, this, key, old, false);
        return true;
    }

    public boolean m_46961_(BlockPos pos, boolean drop) { return m_46953_(pos, drop, null); }

    /**
     * The drop and breaker arguments are ignored: unlike Minecraft, nothing drops and no break
     * effect plays, and the block just becomes air.
     */
    public boolean m_46953_(BlockPos pos, boolean drop, Entity breaker) {
        if (m_8055_(pos).m_60795_()) return false;
        return m_46597_(pos, Blocks.f_50016_.m_49966_());
    }

    /**
     * The height map type is ignored, unlike Minecraft's separate height maps; every type gives
     * the spot above the highest block with collision, found by scanning down from the build
     * limit.
     */
    public BlockPos m_5452_(Heightmap.Types type, BlockPos pos) {
        int x = pos.m_123341_(), z = pos.m_123343_();
        for (int y = m_151558_() - 1; y >= m_141937_(); y--) {
            if (m_8055_(new BlockPos(x, y, z)).m_280296_()) return new BlockPos(x, y + 1, z);
        }
        return new BlockPos(x, m_141937_(), z);
    }

    /**
     * Gives one light value for every position, the one set by setLight, unlike Minecraft, which
     * works it out from sky and block light at that spot.
     */
    public int m_46803_(BlockPos pos) { return store.light; }

    // ---- entities ----
    public boolean m_7967_(Entity entity) {
        if (entities.contains(entity)) return false;
        entities.add(entity);
        byId.put(entity.m_19879_(), entity);
        byUuid.put(entity.m_20148_(), entity);
        entity.onAddedToWorld();
        return true;
    }

    /** Stand-in: the level's entity list itself (players included, in order added); removed entities stay in it until dropRemovedEntities. */
    public List<Entity> entityList() { return entities; }

    public Entity m_6815_(int id) {
        Entity e = byId.get(id);
        return e == null || e.m_213877_() ? null : e;
    }

    protected Entity entityByUuid(UUID uuid) {
        Entity e = byUuid.get(uuid);
        return e == null || e.m_213877_() ? null : e;
    }

    public List<? extends Player> m_6907_() {
        List<Player> out = new ArrayList<>();
        for (Entity e : entities) if (e instanceof Player p && !p.m_213877_()) out.add(p);
        return out;
    }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> out = new ArrayList<>();
        for (Entity e : new ArrayList<>(entities))
            if (!e.m_213877_() && type.isInstance(e) && e.m_20191_().m_82381_(box) && filter.test(type.cast(e))) out.add(type.cast(e));
        return out;
    }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        return m_6443_(type, box, e -> !(e instanceof Player p && p.m_5833_()));
    }

    public List<Entity> m_6249_(Entity except, AABB box, Predicate<? super Entity> filter) {
        return m_6443_(Entity.class, box, e -> e != except && filter.test(e));
    }

    public List<Entity> m_45933_(Entity except, AABB box) {
        return m_6249_(except, box, e -> !(e instanceof Player p && p.m_5833_()));
    }

    public Player m_45930_(Entity from, double maxDistance) {
        Player best = null;
        double bestSq = Double.MAX_VALUE;
        for (Player p : m_6907_()) {
            if (p.m_5833_()) continue;
            double ex = p.m_20185_() - from.m_20185_(), ey = p.m_20186_() - from.m_20186_(), ez = p.m_20189_() - from.m_20189_();
            double d = ex * ex + ey * ey + ez * ez;
            if ((maxDistance < 0 || d < maxDistance * maxDistance) && d < bestSq) { best = p; bestSq = d; }
        }
        return best;
    }

    /** Stand-in: one level tick: game time, then every entity's tick, then removed entities leave. */
    public void tick() {
        gameTime++;
        tickEntities();
    }

    protected void tickEntities() {
        for (Entity e : new ArrayList<>(entities)) if (!e.m_213877_()) e.m_8119_();
        dropRemovedEntities();
    }

    /** Stand-in: takes removed entities out of the level and calls their onRemovedFromWorld. */
    public void dropRemovedEntities() {
        for (Entity e : new ArrayList<>(entities)) {
            if (!e.m_213877_()) continue;
            entities.remove(e);
            byId.remove(e.m_19879_(), e);
            byUuid.remove(e.m_20148_(), e);
            e.onRemovedFromWorld();
        }
    }

    // ---- sounds and particles ----
    public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        // Prints a line on a server level instead of sending the sound to players; volume, pitch
        // and except are ignored.
        if (!f_46443_) System.out.printf("[sound] %s at %.2f %.2f %.2f%n", sound.m_11660_(), x, y, z);
    }

    public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_6263_(except, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, sound, source, volume, pitch);
    }

    public void m_6269_(Player except, Entity at, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_6263_(except, at.m_20185_(), at.m_20186_(), at.m_20189_(), sound, source, volume, pitch);
    }

    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {}
}
