/*
 * Checks the mod's mobs against the test host's player. It covers the toothling's and teratoma's
 * attack timing and damage, the snow spider hiding in one snow layer, ambushing survival players
 * and returning to its snow, and the life fly heading for a glow flower. The helpers time the
 * first hit and build a small pen that keeps a mob within reach.
 */
package net.veltetec.cursedfatejoel;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.core.BlockPos;
import java.util.function.Predicate;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;
import net.veltetec.cursedfatejoel.entity.custom.LifeFlyEntity;
import net.veltetec.cursedfatejoel.entity.custom.ToothlngEntity;
import net.veltetec.cursedfatejoel.entity.custom.TrapsnowspiderEntity;
import org.junit.jupiter.api.Test;

class MobsTest {
    /** Ticks from when the mob's condition first holds until the player first loses health, and the damage. */
    static float[] hitAfter(TestHost h, Mob mob, Predicate<Mob> start) {
        int from = -1;
        for (int t = 1; t <= 80; t++) {
            h.tick(1);
            if (from < 0 && start.test(mob)) from = t;
            // The player starts at 20 health, so the first tick below 20 gives both the delay and
            // the damage.
            if (h.p.m_21223_() < 20) return new float[]{t - from, 20 - h.p.m_21223_()};
        }
        return new float[]{-1, 0};
    }

    /** The player and a mob in a two-deep pen, so the mob cannot stroll out of reach. */
    static <T extends Mob> T penned(TestHost h, String id) {
        // Clears a 2 by 2 pit at x 0 to 1 and y -2 to -1 (relative), then puts the player and the
        // mob in it.
        for (int dx = 0; dx < 2; dx++) for (int dy = -2; dy < 0; dy++) h.block(dx, dy, 0, "air");
        h.p.m_6034_(h.x + 0.5, 62, 0.5);
        return h.summon(id, 1, -2, 0);
    }

    @Test
    void toothlingBitesTenTicksAfterTakingItsTargetAndEveryTenTicksAfter() {
        TestHost h = TestHost.area();
        ToothlngEntity toothling = penned(h, "cursedfatejoel:toothling");
        float[] hit = hitAfter(h, toothling, m -> m.m_5448_() != null);
        // Targeting and the first bite are counted at whole ticks, so a window of 10 to 12 ticks
        // is allowed.
        assertTrue(hit[0] >= 10 && hit[0] <= 12, "first bite " + hit[0] + " ticks after targeting");
        assertEquals(3, hit[1]);
        int bites = 0;
        for (int t = 0; t < 40; t++) {
            // Counts each tick where isAttacking turns from false to true as one bite.
            boolean was = toothling.isAttacking();
            h.tick(1);
            if (!was && toothling.isAttacking()) bites++;
        }
        // A bite every 10 ticks gives 3 or 4 in 40 ticks, depending on where the cycle starts.
        assertTrue(bites >= 3 && bites <= 4, bites + " bites in 40 ticks");
    }

    @Test
    void teratomaStrikesFiveTicksAfterWindingUp() {
        TestHost h = TestHost.area();
        float[] hit = hitAfter(h, penned(h, "cursedfatejoel:teratoma"), m -> m.m_5448_() != null);
        assertTrue(hit[0] >= 4 && hit[0] <= 5, "strike " + hit[0] + " ticks after targeting"); // armed on the first tick in reach
        assertEquals(6, hit[1]);
    }

    @Test
    void spiderHidesInOneLayerSnowIgnoresCreativeAndAmbushesSurvival() {
        TestHost h = TestHost.area();
        h.p.setCreative(true);
        h.block(1, 0, 0, "snow[layers=1]");
        // The second spider stands on two snow layers, where it must not hide.
        h.block(-3, 0, 0, "snow[layers=2]");
        TrapsnowspiderEntity spider = h.summon("cursedfatejoel:trapsnowspider", 1, 0, 0), deep = h.summon("cursedfatejoel:trapsnowspider", -3, 0, 0);
        h.tick(10);
        assertTrue(spider.isHidden());
        assertFalse(deep.isHidden());
        h.p.setCreative(false);
        // The condition holds from the first tick, so hit[0] is not checked here, only the 4
        // damage.
        float[] hit = hitAfter(h, spider, m -> true);
        assertFalse(spider.isHidden());
        assertEquals(4, hit[1]);
    }

    @Test
    void spiderLedAwayFromItsSnowWalksBackAndHides() {
        TestHost h = TestHost.area();
        h.block(52, 0, 0, "snow[layers=2]");
        h.block(55, 0, 0, "snow[layers=1]");
        TrapsnowspiderEntity spider = h.summon("cursedfatejoel:trapsnowspider", 55, 0, 0);
        assertTrue(spider.isHidden());
        // Moved 4.5 blocks off its snow, onto x + 50.5.
        spider.m_6034_(h.x + 50.5, 64, 0.5);
        h.tick(5);
        assertFalse(spider.isHidden());
        h.tick(60);
        assertTrue(spider.isHidden(), spider.m_20182_().toString());
        // It must return to the one-layer snow at x + 55, not the two-layer snow at x + 52, which
        // is nearer.
        assertEquals(new BlockPos(h.x + 55, 64, 0), spider.m_20183_());
    }

    @Test
    void lifeFlyHeadsForAGlowFlower() {
        TestHost h = TestHost.area();
        h.block(31, 5, 0, "cursedfatejoel:glowflower");
        LifeFlyEntity fly = h.summon("cursedfatejoel:lifefly", 16, 5, 0);
        Vec3 start = fly.m_20182_();
        h.tick(12);
        Vec3 moved = fly.m_20182_().m_82546_(start);
        // In 12 ticks it must move more than 2 blocks along +x toward the flower at x + 31, and
        // less than 0.6 on y and z.
        assertTrue(moved.f_82479_ > 2 && Math.abs(moved.f_82480_) < 0.6 && Math.abs(moved.f_82481_) < 0.6, moved.toString());
    }
}
