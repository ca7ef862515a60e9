// Stand-in for Minecraft 1.20.1: per-type spawn placement and spawn rule, filled by SpawnPlacementRegisterEvent; checkSpawnRules asks the registered rule.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;

public class SpawnPlacements {
    private record Data(Type placement, Heightmap.Types heightmap, SpawnPredicate<?> predicate) {}

    private static final Map<EntityType<?>, Data> DATA = new HashMap<>();

    @SuppressWarnings("unchecked")
    public static <T extends Entity> void register(EntityType<T> type, Type placement, Heightmap.Types heightmap, SpawnPredicate<T> predicate,
                                                   SpawnPlacementRegisterEvent.Operation operation) {
        Data old = DATA.get(type);
        // Merges a repeated registration by its operation and keeps the first placement and
        // heightmap; vanilla register throws on a duplicate type.
        if (old != null && operation != SpawnPlacementRegisterEvent.Operation.REPLACE) {
            SpawnPredicate<T> before = (SpawnPredicate<T>) old.predicate(), added = predicate;
            boolean and = operation == SpawnPlacementRegisterEvent.Operation.AND;
            predicate = (t, level, reason, pos, random) -> and
                    ? before.test(t, level, reason, pos, random) && added.test(t, level, reason, pos, random)
                    : before.test(t, level, reason, pos, random) || added.test(t, level, reason, pos, random);
            placement = old.placement();
            heightmap = old.heightmap();
        }
        DATA.put(type, new Data(placement, heightmap, predicate));
    }

    @SuppressWarnings("unchecked")
    public static <T extends Entity> boolean checkSpawnRules(EntityType<T> type, ServerLevelAccessor level, MobSpawnType reason, BlockPos pos, RandomSource random) {
        Data data = DATA.get(type);
        return data == null || ((SpawnPredicate<T>) data.predicate()).test(type, level, reason, pos, random);
    }

    public enum Type { ON_GROUND, NO_RESTRICTIONS }

    @FunctionalInterface
    public interface SpawnPredicate<T extends Entity> {
        boolean test(EntityType<T> type, ServerLevelAccessor level, MobSpawnType reason, BlockPos pos, RandomSource random);
    }
}
