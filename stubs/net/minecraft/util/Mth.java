// Stand-in for Minecraft 1.20.1: the math helpers the code calls.
package net.minecraft.util;

public final class Mth {
    public static int m_14107_(double v) { return (int) Math.floor(v); }
    public static int m_14167_(float v) { return (int) Math.ceil(v); }
    public static double m_14136_(double y, double x) { return Math.atan2(y, x); }
    public static float m_14179_(float delta, float a, float b) { return a + delta * (b - a); }
}
