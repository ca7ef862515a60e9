// Stand-in for Minecraft 1.20.1: the base attribute values a kind of living entity starts with.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;

public class AttributeSupplier {
    private final Map<Attribute, Double> baseValues;

    private AttributeSupplier(Map<Attribute, Double> baseValues) { this.baseValues = baseValues; }

    public static Builder m_22244_() { return new Builder(); }

    public boolean m_22258_(Attribute attribute) { return baseValues.containsKey(attribute); }

    /** Stand-in: a fresh instance at this supplier's base value, or null if the supplier lacks the attribute. */
    public AttributeInstance createInstance(Attribute attribute) {
        return m_22258_(attribute) ? new AttributeInstance(attribute, baseValues.get(attribute)) : null;
    }

    public static class Builder {
        private final Map<Attribute, Double> baseValues = new LinkedHashMap<>();

        public Builder m_22268_(Attribute attribute, double value) { baseValues.put(attribute, value); return this; }
        public AttributeSupplier m_22265_() { return new AttributeSupplier(new LinkedHashMap<>(baseValues)); }
    }
}
