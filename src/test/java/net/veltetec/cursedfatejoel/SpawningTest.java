/*
 * Checks where the addon's mobs may spawn and how a finger block changes curse spawns. The spawn
 * rules are queried directly at lit and dark spots in the shared level. Summons go through
 * TestHost so spawn events fire, and the results are counted with near.
 */
package net.veltetec.cursedfatejoel;

import static org.junit.jupiter.api.Assertions.*;

import cursedfate.entity.CurseEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacements;
import net.veltetec.cursedfatejoel.entity.ModEntities;
import net.veltetec.cursedfatejoel.entity.custom.ToothlngEntity;
import org.junit.jupiter.api.Test;

class SpawningTest {
    @Test
    void toothlingAndTeratomaSpawnOnDarkGroundOnly() {
        TestHost h = TestHost.area();
        // One random source is reused for every check. Repeating each dark and lit case 20 times
        // makes a passing result unlikely to be a lucky roll.
        RandomSource random = RandomSource.m_216335_(1);
        BlockPos ground = new BlockPos(h.x, 64, 0), air = new BlockPos(h.x, 70, 0);
        for (var type : new net.minecraft.world.entity.EntityType<?>[]{ModEntities.TOOTHLING.get(), ModEntities.TERATOMA.get()}) {
            try {
                // At light 0 the ground spot must always pass and the spot six blocks up in the
                // air must fail. At light 15 the ground must always fail. The finally block
                // restores light 15 even when an assert throws, so later tests sharing the level
                // start lit.
                h.level.setLight(0);
                for (int i = 0; i < 20; i++) assertTrue(SpawnPlacements.checkSpawnRules(type, h.level, MobSpawnType.NATURAL, ground, random));
                assertFalse(SpawnPlacements.checkSpawnRules(type, h.level, MobSpawnType.NATURAL, air, random));
                h.level.setLight(15);
                for (int i = 0; i < 20; i++) assertFalse(SpawnPlacements.checkSpawnRules(type, h.level, MobSpawnType.NATURAL, ground, random));
            } finally {
                h.level.setLight(15);
            }
        }
    }

    @Test
    void aCurseSpawningNearAFingerBlockBringsFourMore() {
        TestHost h = TestHost.area();
        // A finger block about 61.6 blocks away turns one summoned spirit into five CurseEntity
        // within 8. Each must lie within 4 of the area origin on x and z. A block 65 away in the
        // next test brings none.
        h.block(60, -10, 10, "cursedfatejoel:fingerblock");
        h.summon("cursedfate:cursed_spirit", 0, 0, 0);
        var curses = h.near(CurseEntity.class, 8);
        assertEquals(5, curses.size());
        for (var c : curses) assertTrue(Math.abs(c.m_20185_() - h.x - 0.5) <= 4 && Math.abs(c.m_20189_() - 0.5) <= 4);
        // A toothling summoned in the same area arrives alone.
        h.summon("cursedfatejoel:toothling", 0, 0, 3);
        assertEquals(1, h.near(ToothlngEntity.class, 8).size());
    }

    @Test
    void aCurseSpawningFarFromFingerBlocksComesAlone() {
        TestHost h = TestHost.area();
        h.block(65, 0, 0, "cursedfatejoel:fingerblock");
        h.summon("cursedfate:cursed_spirit", 0, 0, 0);
        assertEquals(1, h.near(CurseEntity.class, 8).size());
    }
}
