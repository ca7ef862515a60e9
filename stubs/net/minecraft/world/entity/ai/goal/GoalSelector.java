// Stand-in for Minecraft 1.20.1: runs goals by priority; a goal starts when canUse and its flags are free (or held by an interruptable goal of lower priority), running goals stop when they cannot continue.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GoalSelector {
    private static final class Entry {
        final int priority;
        final Goal goal;
        boolean running;

        Entry(int priority, Goal goal) {
            this.priority = priority;
            this.goal = goal;
        }
    }

    private final List<Entry> entries = new ArrayList<>();

    public void m_25352_(int priority, Goal goal) {
        entries.add(new Entry(priority, goal));
        entries.sort(Comparator.comparingInt(e -> e.priority));
    }

    /**
     * Has no disabled control flags and re-selects goals on every call; vanilla Mob runs the full
     * selection only every other tick.
     */
    public void tick() {
        for (Entry e : entries)
            if (e.running && !e.goal.m_8045_()) {
                e.running = false;
                e.goal.m_8041_();
            }
        for (Entry e : entries) {
            if (e.running)
                continue;
            List<Entry> holders = new ArrayList<>();
            boolean blocked = false;
            for (Entry other : entries)
                if (other.running && !Collections.disjoint(other.goal.getFlags(), e.goal.getFlags())) {
                    holders.add(other);
                    blocked |= other.priority <= e.priority || !other.goal.isInterruptable();
                }
            if (blocked || !e.goal.m_8036_())
                continue;
            for (Entry other : holders) {
                other.running = false;
                other.goal.m_8041_();
            }
            e.running = true;
            e.goal.m_8056_();
        }
        for (Entry e : entries)
            if (e.running)
                e.goal.m_8037_();
    }
}
