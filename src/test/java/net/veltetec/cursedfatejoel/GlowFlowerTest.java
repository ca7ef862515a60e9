/*
 * Checks where a glow flower may stand and when it plays its effect. Soils are laid under y 64 and
 * the flower's survival check is asked for each one. A placed flower's plays are then counted at
 * set tick counts.
 */
package net.veltetec.cursedfatejoel;

import static org.junit.jupiter.api.Assertions.*;

import com.lowdragmc.photon.Photon;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.veltetec.cursedfatejoel.ModBlocks.ModBlocks;
import org.junit.jupiter.api.Test;

class GlowFlowerTest {
    @Test
    void growsOnlyOnDeepslateKinds() {
        TestHost h = TestHost.area();
        Block flower = ModBlocks.GLOWFLOWER.get();
        String[] soils = {"deepslate", "cobbled_deepslate", "polished_deepslate", "deepslate_tiles", "deepslate_bricks", "stone", "grass_block", "dirt"};
        for (int i = 0; i < soils.length; i++) {
            // Each soil is one block under the flower position at y 64, one column per soil along
            // x.
            h.block(i, -1, 5, soils[i]);
            BlockPos pos = new BlockPos(h.x + i, 64, 5);
            // Only the first five soils, the deepslate kinds, may hold the flower.
            assertEquals(i < 5, flower.m_7898_(flower.m_49966_(), h.level, pos), soils[i]);
        }
    }

    @Test
    void playsItsEffectFiveTicksAfterPlacingThenEveryFortyFive() {
        TestHost h = TestHost.area();
        h.block(2, 0, 0, "cursedfatejoel:glowflower");
        String line = "glowflowereffect on block " + (h.x + 2) + " 64 0";
        long[] expected = {0, 1, 1, 2, 2, 3};
        // Plays are expected at ticks 5, 50 and 95. Each is checked one tick before and one tick
        // after, for example 0 plays after 4 ticks and 1 after 6.
        int[] at = {4, 6, 49, 51, 94, 96};
        int done = 0;
        for (int i = 0; i < at.length; i++) {
            h.tick(at[i] - done);
            done = at[i];
            assertEquals(expected[i], Photon.PLAYED.stream().filter(l -> l.contains(line)).count(), "after " + at[i] + " ticks");
        }
    }
}
