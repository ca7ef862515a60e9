// Stand-in for Minecraft 1.20.1: one animated property (position/rotation/scale) of a part, with its keyframes and interpolations.
package net.minecraft.client.animation;

import net.minecraft.client.model.geom.ModelPart;
import org.joml.Vector3f;

public record AnimationChannel(Target target, Keyframe... keyframes) {
    public interface Target {
        void apply(ModelPart part, Vector3f value);
    }

    public interface Interpolation {
        /** Writes into dest the value between keyframes[current] and keyframes[target] at alpha, times scale. */
        Vector3f apply(Vector3f dest, float alpha, Keyframe[] keyframes, int current, int target, float scale);
    }

    public static class Targets {
        public static final Target f_232250_ = ModelPart::offsetPos;
        public static final Target f_232251_ = ModelPart::offsetRotation;
        public static final Target f_232252_ = ModelPart::offsetScale;
    }

    public static class Interpolations {
        public static final Interpolation f_232229_ = (dest, alpha, frames, current, target, scale) -> {
            Vector3f a = frames[current].target(), b = frames[target].target();
            return a.lerp(b, alpha, dest).mul(scale);
        };

        public static final Interpolation f_232230_ = (dest, alpha, frames, current, target, scale) -> {
            Vector3f p0 = frames[Math.max(0, current - 1)].target();
            Vector3f p1 = frames[current].target();
            Vector3f p2 = frames[target].target();
            Vector3f p3 = frames[Math.min(frames.length - 1, target + 1)].target();
            return dest.set(catmullRom(alpha, p0.x(), p1.x(), p2.x(), p3.x()), catmullRom(alpha, p0.y(), p1.y(), p2.y(), p3.y()),
                    catmullRom(alpha, p0.z(), p1.z(), p2.z(), p3.z())).mul(scale);
        };

        private static float catmullRom(float t, float p0, float p1, float p2, float p3) {
            return 0.5F * (2 * p1 + (p2 - p0) * t + (2 * p0 - 5 * p1 + 4 * p2 - p3) * t * t + (3 * p1 - p0 - 3 * p2 + p3) * t * t * t);
        }
    }
}
