/*
 * Sets a non-addon technique with RerollCustomCT on, then runs one tick. The flag must read false
 * again and the technique must now be one of the three addon techniques.
 */
package net.veltetec.cursedfatejoel;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import org.junit.jupiter.api.Test;

class RerollTest {
    @Test
    void rerollClearsTheFlagAndSetsAnAddonTechnique() {
        TestHost h = TestHost.area();
        h.set("Technique", "Other").set("RerollCustomCT", true);
        h.tick(1);
        assertEquals("false", h.get("RerollCustomCT"));
        assertTrue(List.of("ToothManipulation", "SoulEater", "ChaosQuartet").contains(h.get("Technique")), h.get("Technique"));
    }
}
