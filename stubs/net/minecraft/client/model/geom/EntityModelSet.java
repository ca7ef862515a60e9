// Stand-in for Minecraft 1.20.1: holds the registered layer definitions and bakes a fresh ModelPart tree per request.
package net.minecraft.client.model.geom;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.model.geom.builders.LayerDefinition;

public class EntityModelSet {
    private final Map<ModelLayerLocation, LayerDefinition> roots = new HashMap<>();

    public void register(ModelLayerLocation location, LayerDefinition definition) { roots.put(location, definition); }

    public ModelPart bakeLayer(ModelLayerLocation location) {
        LayerDefinition def = roots.get(location);
        if (def == null) throw new IllegalArgumentException("No model for layer " + location);
        return def.m_171564_();
    }
}
