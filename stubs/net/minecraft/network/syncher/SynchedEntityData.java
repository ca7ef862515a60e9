// Stand-in for Minecraft 1.20.1: an entity's synced values by accessor; the integrated client copies them with copyValuesFrom.
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.world.entity.Entity;

public class SynchedEntityData {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();
    private final Map<Integer, Object> values = new HashMap<>();

    public SynchedEntityData(Entity entity) {
    }

    /**
     * IDs come from one counter shared across all classes, while Minecraft numbers them per entity
     * class hierarchy.
     */
    public static <T> EntityDataAccessor<T> m_135353_(Class<? extends Entity> owner, EntityDataSerializer<T> serializer) {
        return new EntityDataAccessor<>(NEXT_ID.incrementAndGet(), serializer);
    }

    /**
     * A second define overwrites silently, while Minecraft throws on a duplicate ID.
     */
    public <T> void m_135372_(EntityDataAccessor<T> key, T value) { values.put(key.id(), value); }

    @SuppressWarnings("unchecked")
    public <T> T m_135370_(EntityDataAccessor<T> key) { return (T) values.get(key.id()); }

    public <T> void m_135381_(EntityDataAccessor<T> key, T value) { values.put(key.id(), value); }

    public void copyValuesFrom(SynchedEntityData other) { values.putAll(other.values); }
}
