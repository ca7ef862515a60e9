// Stand-in for Minecraft 1.20.1: what the mod does through a LevelAccessor (entity queries, server, game time).
package net.minecraft.world.level;

import java.util.List;
import java.util.function.Predicate;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;

public interface LevelAccessor extends LevelReader {
    <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter);
    <T extends Entity> List<T> m_45976_(Class<T> type, AABB box);
    List<Entity> m_6249_(Entity except, AABB box, Predicate<? super Entity> filter);
    MinecraftServer m_7654_();
    long m_46467_();
}
