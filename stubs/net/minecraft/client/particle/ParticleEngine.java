// Stand-in for Minecraft 1.20.1: makes particles through the registered providers, ticks them and lists the live ones.
package net.minecraft.client.particle;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class ParticleEngine {
    private final Map<ParticleType<?>, ParticleProvider<?>> providers = new HashMap<>();
    private final List<Particle> particles = new ArrayList<>();
    private final Map<Particle, ResourceLocation> typeOf = new HashMap<>();
    protected ClientLevel level;

    @FunctionalInterface
    public interface SpriteParticleRegistration<T extends ParticleOptions> {
        ParticleProvider<T> create(SpriteSet sprites);
    }

    public <T extends ParticleOptions> void registerSpriteSet(ParticleType<T> type, SpriteParticleRegistration<T> registration) {
        providers.put(type, registration.create(loadSprites(ForgeRegistries.PARTICLE_TYPES.getKey(type))));
    }

    private static SpriteSet loadSprites(ResourceLocation id) {
        String[] ns = id.toString().split(":", 2);
        String file = "assets/" + ns[0] + "/particles/" + ns[1] + ".json";
        List<ResourceLocation> textures = new ArrayList<>();
        // Reads the texture list from the classpath when the type is registered; Minecraft loads
        // it from resource packs during resource reload.
        try (InputStream in = ParticleEngine.class.getClassLoader().getResourceAsStream(file)) {
            if (in == null) throw new IllegalStateException("Missing texture list for particle " + id + " (" + file + ")");
            JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            for (JsonElement e : json.getAsJsonArray("textures")) {
                String[] t = e.getAsString().contains(":") ? e.getAsString().split(":", 2) : new String[]{"minecraft", e.getAsString()};
                textures.add(new ResourceLocation(t[0], "textures/particle/" + t[1] + ".png"));
            }
        } catch (java.io.IOException ex) {
            throw new IllegalStateException(ex);
        }
        return random -> textures.isEmpty() ? null : textures.get(random.m_188503_(textures.size()));
    }

    public void setLevel(ClientLevel level) { this.level = level; particles.clear(); typeOf.clear(); }

    @SuppressWarnings("unchecked")
    public Particle createParticle(ParticleOptions options, double x, double y, double z, double xd, double yd, double zd) {
        ParticleProvider<ParticleOptions> provider = (ParticleProvider<ParticleOptions>) providers.get(options.m_6012_());
        if (provider == null) return null;
        Particle particle = provider.m_6966_(options, level, x, y, z, xd, yd, zd);
        if (particle != null) {
            // Adds the particle to the live list at once; Minecraft queues new particles and moves
            // them in during the next tick, capped at 16384 per render type.
            particles.add(particle);
            typeOf.put(particle, ForgeRegistries.PARTICLE_TYPES.getKey(options.m_6012_()));
        }
        return particle;
    }

    public void tick() {
        for (Particle p : new ArrayList<>(particles)) {
            if (p.isAlive()) p.m_5989_();
            if (!p.isAlive()) { particles.remove(p); typeOf.remove(p); }
        }
    }

    public boolean hasProvider(ParticleType<?> type) { return providers.containsKey(type); }

    public String describe() {
        StringBuilder sb = new StringBuilder();
        for (Particle p : particles) sb.append(typeOf.get(p)).append(' ').append(p.describe()).append('\n');
        return sb.length() == 0 ? "no particles\n" : sb.toString();
    }
}
