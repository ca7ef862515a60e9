// Stand-in for Minecraft 1.20.1: a stack of JOML pose matrices, as in the real game (no normal matrices).
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class PoseStack {
    private final Deque<Pose> poses = new ArrayDeque<>(java.util.List.of(new Pose(new Matrix4f())));

    public void m_85837_(double x, double y, double z) { last().pose.translate((float) x, (float) y, (float) z); }

    public void m_85841_(float x, float y, float z) { last().pose.scale(x, y, z); }

    public void m_252781_(Quaternionf q) { last().pose.rotate(q); }

    public void m_85836_() { poses.addLast(new Pose(new Matrix4f(last().pose))); }

    public void m_85849_() { poses.removeLast(); }

    public Pose last() { return poses.getLast(); }

    public boolean isAtBase() { return poses.size() == 1; }

    public record Pose(Matrix4f pose) {}
}
