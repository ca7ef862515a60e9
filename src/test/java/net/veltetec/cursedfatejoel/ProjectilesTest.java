/*
 * Exercises the addon's projectile entities in a TestHost area. Each test spawns projectiles owned
 * by the area's player and advances the server tick by tick. It then checks who was hurt, on which
 * tick each projectile was removed, where it ended and which blocks broke. shoot aims and adds a
 * projectile. ticksUntilHurt steps the server until a target's m_21223_ value drops below its
 * starting 20, so targets must exist before anything is shot.
 */
package net.veltetec.cursedfatejoel;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.projectile.Projectile;
import net.veltetec.cursedfatejoel.entity.custom.LargeToothProjEntity;
import net.veltetec.cursedfatejoel.entity.custom.SoulDrainEntity;
import net.veltetec.cursedfatejoel.entity.custom.ToothBlastProjEntity;
import net.veltetec.cursedfatejoel.entity.custom.ToothProjBlockEntity;
import net.veltetec.cursedfatejoel.entity.custom.ToothProjEntity;
import org.junit.jupiter.api.Test;

class ProjectilesTest {
    /**
     * Aims the projectile along (dx, dy, dz) at the given speed, passing 0 as the last argument,
     * then adds it to the level. The projectile is returned so the caller can keep checking it
     * after later ticks.
     */
    static <T extends Projectile> T shoot(TestHost h, T proj, double dx, double dy, double dz, float speed) {
        proj.m_6686_(dx, dy, dz, speed, 0);
        h.level.m_7967_(proj);
        return proj;
    }

    static int ticksUntilHurt(TestHost h, ServerPlayer target) {
        // Gives up after 39 ticks. fail throws, so its generic return type only satisfies the
        // compiler.
        for (int t = 1; t < 40; t++) {
            h.tick(1);
            if (target.m_21223_() < 20) return t;
        }
        return fail("never hit");
    }

    @Test
    void teethHitTheirTargetNotTheOwnerAndGoTwoTicksLater() {
        TestHost h = TestHost.area();
        ServerPlayer east = h.other("e", 5, 0), west = h.other("w", -5, 0);
        Projectile tooth = shoot(h, new ToothProjEntity(h.level, h.p), 1, 0, 0, 1.5f);
        Projectile large = shoot(h, new LargeToothProjEntity(h.level, h.p), -1, 0, 0, 1.5f);
        // Both targets stand 5 blocks out on opposite sides and both shots share one speed. When
        // east is first hurt, west is expected to have been hit on the same tick, each down to 12.
        ticksUntilHurt(h, east);
        assertEquals(12, east.m_21223_());
        assertEquals(12, west.m_21223_());
        // Removal must come exactly two ticks after the hit: both are still present after one tick
        // and both gone after the second.
        h.tick(1);
        assertFalse(tooth.m_213877_() || large.m_213877_());
        h.tick(1);
        assertTrue(tooth.m_213877_() && large.m_213877_());
        // The shooter keeps 20, so neither projectile hurts its owner.
        assertEquals(20, h.p.m_21223_());
    }

    @Test
    void teethThatHitNothingGoAfterThreeHundredTicks() {
        TestHost h = TestHost.area();
        Projectile tooth = shoot(h, new ToothProjEntity(h.level, h.p), 0, 1, 0, 1);
        Projectile large = shoot(h, new LargeToothProjEntity(h.level, h.p), 0, 1, 0, 1);
        // Shot straight up, they hit nothing. 300 ticks leave them present and the 301st removes
        // them, which pins the lifetime boundary exactly.
        h.tick(300);
        assertFalse(tooth.m_213877_() || large.m_213877_());
        h.tick(1);
        assertTrue(tooth.m_213877_() && large.m_213877_());
    }

    @Test
    void blastHitsKnocksBackNeighboursAndBreaksBlocks() {
        TestHost h = TestHost.area();
        ServerPlayer target = h.other("t", 5, 0), neighbour = h.other("n", 6, 1);
        Projectile blast = shoot(h, new ToothBlastProjEntity(h.level, h.p), 1, 0, 0, 1.5f);
        // Unlike the teeth, the blast is removed on the same tick it hits.
        ticksUntilHurt(h, target);
        assertEquals(12, target.m_21223_());
        assertTrue(blast.m_213877_());
        // The neighbour stands one block past the target and one block aside. Within two more
        // ticks it must have been lifted above 64.5 from its starting 64.
        h.tick(2);
        assertTrue(neighbour.m_20186_() > 64.5, "neighbour at " + neighbour.m_20182_());
        // A second blast is placed 20 blocks out at y 66 and shot straight down, so terrain damage
        // is checked where nobody stands.
        Projectile down = new ToothBlastProjEntity(h.level, h.p);
        down.m_6034_(h.x + 20.5, 66, 0.5);
        shoot(h, down, 0, -1, 0, 1);
        h.tick(3);
        // Blocks at x+20 (y 63 and 62) and at x+21 (y 63) must pass m_60795_. The block at y 61
        // below and the one at x+23 to the side must not, which bounds the break area.
        for (int[] b : new int[][]{{20, 63}, {20, 62}, {21, 63}})
            assertTrue(h.level.m_8055_(new BlockPos(h.x + b[0], b[1], 0)).m_60795_(), "broken " + b[0] + "," + b[1]);
        for (int[] b : new int[][]{{20, 61}, {23, 63}})
            assertFalse(h.level.m_8055_(new BlockPos(h.x + b[0], b[1], 0)).m_60795_(), "kept " + b[0] + "," + b[1]);
    }

    @Test
    void toothChunkRisesOutOfTheGroundAndBitesWhatStandsOnIt() {
        TestHost h = TestHost.area();
        ServerPlayer target = h.other("t", 6, 0), survivor = h.other("c", 9, 0);
        survivor.setCreative(true);
        Projectile rising = new ToothProjBlockEntity(h.level, h.p), biting = new ToothProjBlockEntity(h.level, h.p), under = new ToothProjBlockEntity(h.level, h.p);
        Projectile held = new ToothProjBlockEntity(h.level, h.p);
        // Rising starts half a block lower than the others, beside nobody. Biting sits under the
        // target, under sits under the owner, and held sits under the creative-mode survivor.
        rising.m_6034_(h.x + 3.5, 63, 0.5);
        biting.m_6034_(h.x + 6.5, 63.5, 0.5);
        under.m_6034_(h.x + 0.5, 63.5, 0.5);
        held.m_6034_(h.x + 9.5, 63.5, 0.5);
        for (Projectile p : new Projectile[]{rising, biting, under, held}) h.level.m_7967_(p);
        h.tick(10);
        // After 10 ticks rising has climbed 0.4 to 63.4. The target has been bitten down to 12,
        // and the owner standing above under is untouched.
        assertEquals(63.4, rising.m_20186_(), 1e-6);
        assertEquals(12, target.m_21223_());
        assertEquals(20, h.p.m_21223_());
        // At tick 200 rising is still at or below 64.04 and still present. Two ticks later it has
        // been removed.
        h.tick(190);
        assertTrue(rising.m_20186_() <= 64.04);
        assertFalse(rising.m_213877_());
        h.tick(2);
        assertTrue(rising.m_213877_());
        // one that keeps touching a player who survives its bites still goes
        assertTrue(held.m_213877_());
    }

    @Test
    void soulDrainHomesBackToItsOwnerAndEndsThere() {
        TestHost h = TestHost.area();
        SoulDrainEntity drain = new SoulDrainEntity(h.level, h.p);
        drain.m_6034_(h.x + 8.5, 65, 0.5);
        shoot(h, drain, 1, 0, 0, 0.4f);
        // The drain starts 8.5 blocks out and is shot away from the owner at 0.4. The loop records
        // its farthest x offset and stops once it is removed, or after 150 ticks.
        double farthest = 0;
        for (int t = 0; t < 150 && !drain.m_213877_(); t++) {
            h.tick(1);
            farthest = Math.max(farthest, drain.m_20185_() - h.x);
        }
        assertTrue(drain.m_213877_());
        // It must have travelled past its start before turning back, and it must end within 2
        // blocks of the owner's x.
        assertTrue(farthest > 8.5 && drain.m_20185_() - h.x < 2, "ended at " + drain.m_20182_());
    }
}
