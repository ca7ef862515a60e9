// Stand-in for Minecraft 1.20.1: the server's level: scheduled block ticks, UUID lookup, particles printed (and shown to the integrated client).
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public class ServerLevel extends Level implements ServerLevelAccessor {
    private record ScheduledTick(BlockPos pos, Block block, long due) {}

    private final MinecraftServer server;
    private final List<ScheduledTick> scheduled = new ArrayList<>();

    public ServerLevel(MinecraftServer server) {
        super(false, null);
        this.server = server;
    }

    @Override public MinecraftServer m_7654_() { return server; }
    public ServerLevel m_6018_() { return this; }
    public Entity m_8791_(UUID uuid) { return entityByUuid(uuid); }

    @Override
    public List<ServerPlayer> m_6907_() {
        List<ServerPlayer> out = new ArrayList<>();
        for (Entity e : entityList()) if (e instanceof ServerPlayer p && !p.m_213877_()) out.add(p);
        return out;
    }

    public void m_186460_(BlockPos pos, Block block, int delay) {
        for (ScheduledTick t : scheduled) if (t.pos.equals(pos) && t.block == block) return;
        scheduled.add(new ScheduledTick(pos.m_7949_(), block, gameTime + delay));
    }

    public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        System.out.printf("[particles] %s x%d at %.2f %.2f %.2f%n", ForgeRegistries.PARTICLE_TYPES.getKey(particle.m_6012_()), count, x, y, z);
        Minecraft mc = Minecraft.m_91087_();
        Level client = mc == null ? null : mc.f_91073_;
        if (client == null) return 0;
        if (count == 0) {
            client.m_7106_(particle, x, y, z, dx * speed, dy * speed, dz * speed);
        } else {
            for (int i = 0; i < count; i++)
                client.m_7106_(particle, x + f_46441_.m_188583_() * dx, y + f_46441_.m_188583_() * dy, z + f_46441_.m_188583_() * dz,
                        f_46441_.m_188583_() * speed, f_46441_.m_188583_() * speed, f_46441_.m_188583_() * speed);
        }
        // Returns 1 whenever the integrated client exists and 0 otherwise, with no distance check,
        // while Minecraft returns the number of players in range that it sent the particles to.
        return 1;
    }

    /** Stand-in: game time, due scheduled block ticks, entity ticks, then removed entities leave. */
    @Override
    public void tick() {
        gameTime++;
        List<ScheduledTick> due = new ArrayList<>();
        for (Iterator<ScheduledTick> it = scheduled.iterator(); it.hasNext(); ) {
            ScheduledTick t = it.next();
            if (t.due <= gameTime) { due.add(t); it.remove(); }
        }
        due.sort((a, b) -> Long.compare(a.due, b.due));
        for (ScheduledTick t : due) {
            BlockState state = m_8055_(t.pos);
            if (state.m_60713_(t.block)) t.block.m_213897_(state, this, t.pos, f_46441_);
        }
        tickEntities();
    }
}
