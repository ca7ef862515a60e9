/*
 * Runs SetTechnique from the server's own command source for each of the three addon techniques,
 * naming the area's player. After each run the Technique variable must read back that exact name.
 */
package net.veltetec.cursedfatejoel;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class SetTechniqueTest {
    @Test
    void eachLiteralSetsTheNamedPlayersTechnique() {
        TestHost h = TestHost.area();
        for (String t : new String[]{"ToothManipulation", "SoulEater", "ChaosQuartet"}) {
            TestHost.server.m_129892_().m_230957_(TestHost.server.m_129893_(), "/cursedfate SetTechnique " + t + " " + h.p.m_7755_().getString());
            assertEquals(t, h.get("Technique"));
        }
    }
}
