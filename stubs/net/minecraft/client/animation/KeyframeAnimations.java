// Stand-in for Minecraft 1.20.1: vector helpers for keyframes and the function applying an animation at a time to a model's parts.
package net.minecraft.client.animation;

import java.util.List;
import java.util.Map;
import net.minecraft.client.model.HierarchicalModel;
import org.joml.Vector3f;

public class KeyframeAnimations {
    /**
     * This version takes no vector cache and allocates a new Vector3f per channel, where
     * Minecraft's animate takes a fifth Vector3f argument and reuses it.
     */
    public static void animate(HierarchicalModel<?> model, AnimationDefinition definition, long elapsedMillis, float scale) {
        float seconds = elapsedMillis / 1000.0F;
        if (definition.looping() && definition.lengthInSeconds() > 0) seconds %= definition.lengthInSeconds();
        float t = seconds;
        for (Map.Entry<String, List<AnimationChannel>> entry : definition.boneAnimations().entrySet()) {
            model.getAnyDescendantWithName(entry.getKey()).ifPresent(part -> {
                for (AnimationChannel channel : entry.getValue()) {
                    Keyframe[] frames = channel.keyframes();
                    int current = 0;
                    while (current + 1 < frames.length && frames[current + 1].timestamp() <= t) current++;
                    int target = Math.min(frames.length - 1, current + 1);
                    float span = frames[target].timestamp() - frames[current].timestamp();
                    float alpha = target != current && span > 0 ? Math.max(0, Math.min(1, (t - frames[current].timestamp()) / span)) : 0.0F;
                    Vector3f value = frames[target].interpolation().apply(new Vector3f(), alpha, frames, current, target, scale);
                    channel.target().apply(part, value);
                }
            });
        }
    }

    public static Vector3f m_253126_(float x, float y, float z) { return new Vector3f(x, -y, z); }

    public static Vector3f m_253186_(float x, float y, float z) {
        float toRad = (float) Math.PI / 180F;
        return new Vector3f(x * toRad, y * toRad, z * toRad);
    }

    public static Vector3f m_253004_(double x, double y, double z) { return new Vector3f((float) (x - 1), (float) (y - 1), (float) (z - 1)); }
}
