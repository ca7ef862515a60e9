// Stand-in for Minecraft 1.20.1: a block with property values (immutable; setValue returns a new state).
package net.minecraft.world.level.block.state;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;

public class BlockState {
    private final Block block;
    private final Map<Property<?>, Comparable<?>> values;

    public BlockState(Block block, Map<Property<?>, Comparable<?>> values) {
        this.block = block;
        this.values = values;
    }

    public Block m_60734_() { return block; }
    public boolean m_60713_(Block b) { return block == b; }
    public boolean m_60795_() { return block.properties().isAir; }
    public boolean m_280296_() { return !m_60795_() && block.properties().hasCollision; }
    public float m_60800_(BlockGetter level, BlockPos pos) { return block.properties().destroyTime; }
    public FluidState m_60819_() { return FluidState.EMPTY; }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T m_61143_(Property<T> property) {
        Comparable<?> v = values.get(property);
        if (v == null) throw new IllegalArgumentException("Cannot get property " + property.m_61708_() + " as it does not exist in " + block);
        return (T) v;
    }

    /** Stand-in: this state with the property called name set to the value written as text, or null if there is no such property or value. */
    public BlockState withPropertyNamed(String name, String value) {
        for (Property<?> p : values.keySet()) {
            if (!p.m_61708_().equals(name)) continue;
            for (Comparable<?> v : p.m_6908_()) {
                if (!v.toString().equals(value)) continue;
                Map<Property<?>, Comparable<?>> copy = new LinkedHashMap<>(values);
                copy.put(p, v);
                return new BlockState(block, copy);
            }
        }
        return null;
    }

    /**
     * States compare by block and property values; Minecraft keeps one shared instance per state
     * and does not override equals, so its states match only by identity.
     */
    @Override public boolean equals(Object o) { return o instanceof BlockState s && s.block == block && s.values.equals(values); }
    @Override public int hashCode() { return 31 * System.identityHashCode(block) + values.hashCode(); }
    @Override public String toString() {
        StringBuilder sb = new StringBuilder(block.toString());
        if (!values.isEmpty()) {
            sb.append('[');
            values.forEach((p, v) -> sb.append(sb.charAt(sb.length() - 1) == '[' ? "" : ",").append(p.m_61708_()).append('=').append(v));
            sb.append(']');
        }
        return sb.toString();
    }
}
