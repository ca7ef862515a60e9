/*
 * Reads and writes numeric fields of the player-variables capability by reflection, exposing
 * cursed energy as doubles. Getters return 0.0 when the entity, capability or field is missing or
 * non-numeric. addCE clamps the value, consumeCE checks before subtracting, and every write goes
 * through setDouble, which then invokes syncPlayerVariables.
 */
package net.veltetec.cursedfatejoel.event;

import cursedfate.network.CursedfateModVariables;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import net.minecraft.world.entity.Entity;

// Capability/data accessors (tolerant of null).
public final class CursedfatejoelHelpers {
    private CursedfatejoelHelpers() {}

    private static Object vars(Entity e) {
        if (e == null) return null;
        return e.getCapability(CursedfateModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(null);
    }

    public static double getCE(Entity e) { return getDouble(e, "CursedEnegry"); }
    public static double getMaxCE(Entity e) { return getDouble(e, "CursedEnegryMax"); }

    public static void addCE(Entity e, double delta) {
        // Floors at 0 and caps only when max is positive. With 10 stored and max 50, a delta of
        // -15 gives 0 and +100 gives 50; with max 0 there is no upper cap.
        double v = Math.max(0, getCE(e) + delta);
        double max = getMaxCE(e);
        if (max > 0) v = Math.min(max, v);
        setDouble(e, "CursedEnegry", v);
    }

    public static boolean consumeCE(Entity e, double cost) {
        if (getCE(e) < cost) return false;
        addCE(e, -cost);
        return true;
    }

    private static double getDouble(Entity e, String name) {
        Object v = vars(e); if (v == null) return 0.0;
        try {
            var f = v.getClass().getField(name);
            Object o = f.get(v);
            return (o instanceof Number n) ? n.doubleValue() : 0.0;
        } catch (Exception ignored) { return 0.0; }
    }

    private static void setDouble(Entity e, String name, double val) {
        Object v = vars(e); if (v == null) return;
        try {
            Field f = v.getClass().getField(name);
            // If this write succeeds but the syncPlayerVariables lookup or call fails, the value
            // stays changed without being synced.
            f.setDouble(v, val);
            Method sync = v.getClass().getMethod("syncPlayerVariables", Entity.class);
            sync.invoke(v, e);
        } catch (Exception ignored) {}
    }
}
