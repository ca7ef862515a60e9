// Stand-in for Minecraft 1.20.1: a tag id; its members are read from data/<ns>/tags/<registry>s/<path>.json on the classpath.
package net.minecraft.tags;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public record TagKey<T>(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
    public static <T> TagKey<T> m_203882_(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
        return new TagKey<>(registry, location);
    }

    /** Stand-in lookup: whether the registry entry with this id is in the tag (files merged, #tag references followed). */
    public boolean containsId(ResourceLocation id) {
        return members(registry.location().m_135815_() + "s", location, new HashSet<>()).contains(id.toString());
    }

    private static Set<String> members(String dir, ResourceLocation tag, Set<ResourceLocation> seen) {
        Set<String> out = new HashSet<>();
        if (!seen.add(tag)) return out;
        String path = "data/" + tag.m_135827_() + "/tags/" + dir + "/" + tag.m_135815_() + ".json";
        try {
            for (URL url : Collections.list(TagKey.class.getClassLoader().getResources(path))) {
                try (InputStreamReader r = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    // Every matching file on the classpath is merged, and a "replace": true field
                    // is ignored here, while vanilla tag loading lets it discard entries from
                    // lower-priority packs.
                    for (JsonElement e : JsonParser.parseReader(r).getAsJsonObject().getAsJsonArray("values")) {
                        String v = e.isJsonObject() ? e.getAsJsonObject().get("id").getAsString() : e.getAsString();
                        if (v.startsWith("#")) out.addAll(members(dir, new ResourceLocation(v.substring(1)), seen));
                        else out.add(new ResourceLocation(v).toString());
                    }
                }
            }
        } catch (java.io.IOException ex) {
            throw new RuntimeException(ex);
        }
        return out;
    }
}
