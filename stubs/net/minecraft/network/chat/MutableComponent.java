// Stand-in for Minecraft 1.20.1: a literal or translatable text.
package net.minecraft.network.chat;

import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class MutableComponent implements Component {
    private static final Map<String, String> LANG = new HashMap<>();
    private static final Set<String> LOADED = new HashSet<>();
    private final String text, key;

    MutableComponent(String text, String key) { this.text = text; this.key = key; }

    @Override public String getString() { return key == null ? text : translate(key); }
    @Override public String toString() { return getString(); }

    /** Each dot-separated part of the key is tried as a namespace whose assets/<ns>/lang/en_us.json is loaded once. */
    private static synchronized String translate(String key) {
        for (String ns : key.split("\\.")) if (LOADED.add(ns)) load(ns);
        return LANG.getOrDefault(key, key);
    }

    private static void load(String ns) {
        // Only en_us is read, whatever language is chosen, unlike the client, which loads the
        // chosen language over en_us.
        try (InputStream in = MutableComponent.class.getClassLoader().getResourceAsStream("assets/" + ns + "/lang/en_us.json")) {
            if (in == null) return;
            JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().entrySet()
                    .forEach(e -> LANG.put(e.getKey(), e.getValue().getAsString()));
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }
}
