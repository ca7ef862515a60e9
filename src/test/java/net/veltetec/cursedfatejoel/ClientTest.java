/*
 * Drives the test host's client side to check rendering. It summons every custom entity and reads
 * back each one's texture and cube count. It poses each mob model at two ages to see it animate.
 * It follows tooth shard particles from a large tooth's removal until they vanish. The helpers
 * pose and shards turn model output and particle listings into plain number lists for comparison.
 */
package net.veltetec.cursedfatejoel;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.veltetec.cursedfatejoel.Partciles.ModParticles;
import net.veltetec.cursedfatejoel.entity.client.LifebloodflyModel;
import net.veltetec.cursedfatejoel.entity.client.TerratomaModel;
import net.veltetec.cursedfatejoel.entity.client.ToothlingModel;
import net.veltetec.cursedfatejoel.entity.client.TrapSnowSpiderModel;
import net.veltetec.cursedfatejoel.entity.custom.LargeToothProjEntity;
import net.veltetec.cursedfatejoel.entity.custom.SoulDrainEntity;
import net.veltetec.cursedfatejoel.entity.custom.ToothProjEntity;
import org.junit.jupiter.api.Test;

class ClientTest {
    static final String TEX = "cursedfatejoel:textures/entity/";

    @Test
    void everyEntityRendersWithItsTexture() {
        TestHost h = TestHost.area();
        // Each value takes the form the parsing loop below builds: the texture part of a render
        // line, plus " cubes>0" when that line ends in a positive cube count. The two projectiles
        // mapped to "null" must render with no texture.
        Map<String, String> expected = new HashMap<>(Map.of("largetooth_projectile", TEX + "largetoothproj.png cubes>0", "toothblast_projectile", TEX + "toothblasttexture.png cubes>0",
                "toothblock_projectile", "null", "toothling", TEX + "toothingtexture.png cubes>0", "teratoma", TEX + "teratomatexture.png cubes>0",
                "lifefly", TEX + "lifebloodfly.png cubes>0", "trapsnowspider", TEX + "snowspidertexture.png cubes>0", "soul_drain_projectile", "null"));
        int dz = 0;
        // dz is raised before each summon, so the non-soul types stand at z 3, 6, 9 and onward.
        // The soul drain is skipped here because it is built below with the player as its owner.
        for (String type : expected.keySet()) if (!type.startsWith("soul")) h.summon("cursedfatejoel:" + type, 8, 3, dz += 3);
        ToothProjEntity tooth = h.summon("cursedfatejoel:tooth_projectile", 8, 3, -3);
        // The small tooth's file letter comes from its texture index: 0, 1 and 2 pick b, m and s,
        // so index 1 expects toothsmallprojm.png. The expected value has no " cubes>0", so its
        // render line must not end in a positive cube count.
        expected.put("tooth_projectile", TEX + "toothsmallproj" + "bms".charAt(tooth.getTextureIndex()) + ".png");
        SoulDrainEntity drain = new SoulDrainEntity(h.level, h.p);
        drain.m_6034_(h.x + 8.5, 67, -6);
        h.level.m_7967_(drain);
        h.tick(1);
        Map<String, String> seen = new HashMap<>();
        for (String line : TestHost.mc.renderAll().split("\n")) {
            String[] w = line.split(" ");
            // substring(15) drops the 15-character "cursedfatejoel:" prefix, and substring(8)
            // drops the first eight characters of the third word.
            if (w.length > 2 && w[1].startsWith("cursedfatejoel:"))
                seen.put(w[1].substring(15), w[2].substring(8) + (line.matches(".* cubes=[1-9]\\d*$") ? " cubes>0" : ""));
        }
        // Map equality also fails if an extra mod entity renders or an expected one is missing.
        assertEquals(expected, seen);
    }

    /**
     * Animates the model for an age in ticks and renders it into a recording buffer. It then
     * flattens every recorded vertex into x, y, z triples, so two poses compare as plain lists.
     */
    static List<Float> pose(HierarchicalModel<Entity> model, Entity e, float age) {
        model.m_6973_(e, 0, 0, age, 0, 0);
        MultiBufferSource.Recording buffer = new MultiBufferSource.Recording();
        model.m_7695_(new PoseStack(), buffer.getBuffer(model.m_103119_(new ResourceLocation("cursedfatejoel", "t"))), 15728880, 0, 1, 1, 1, 1);
        List<Float> out = new ArrayList<>();
        buffer.cubes.values().forEach(l -> l.forEach(c -> { for (var v : c) { out.add(v.x()); out.add(v.y()); out.add(v.z()); } }));
        return out;
    }

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    void mobModelsBakeAndAnimateTheirClientStates() {
        TestHost h = TestHost.area();
        h.p.setCreative(true);
        // One snow layer at (20, 0, 20) is where the second spider is summoned, so that spider can
        // hide.
        h.block(20, 0, 20, "snow[layers=1]");
        String[] types = {"toothling", "teratoma", "lifefly", "trapsnowspider", "trapsnowspider"};
        Class<?>[] models = {ToothlingModel.class, TerratomaModel.class, LifebloodflyModel.class, TrapSnowSpiderModel.class, TrapSnowSpiderModel.class};
        Entity[] mobs = new Entity[5];
        // Mob i stands at z = 5i. The lifefly (i = 2) starts 4 blocks up. The last spider goes on
        // the snow at x 20, and the others stand at x 40.
        for (int i = 0; i < 5; i++) mobs[i] = h.summon("cursedfatejoel:" + types[i], i == 4 ? 20 : 40, i == 2 ? 4 : 0, 5 * i);
        h.tick(3);
        List<Float> idleSpider = null;
        for (int i = 0; i < 5; i++) {
            LivingEntity copy = (LivingEntity) TestHost.mc.clientCopyOf(mobs[i]);
            // The model the host's renderer for this type was made with, through the registered provider
            HierarchicalModel model = (HierarchicalModel) ((LivingEntityRenderer) TestHost.mc.renderDispatcher.m_114382_(copy)).m_7200_();
            assertSame(models[i], model.getClass(), types[i]);
            // The client copy's own tick count plus 4, compared below against the pose at plus 14.
            List<Float> now = pose(model, copy, copy.f_19797_ + 4);
            // The first four mobs must change pose over those 10 ticks. The hidden spider is only
            // required to differ from the idle spider's pose.
            if (i < 4) assertNotEquals(now, pose(model, copy, copy.f_19797_ + 14), types[i]);
            if (i == 3) idleSpider = now;
            else if (i == 4) assertNotEquals(idleSpider, now, "hidden spider");
        }
    }

    @Test
    void aLargeToothGoneOnTheClientShattersIntoShardsThatFallAndVanish() {
        TestHost h = TestHost.area();
        LargeToothProjEntity tooth = new LargeToothProjEntity(h.level, h.p);
        h.other("t", 44, 0);
        tooth.m_6034_(h.x + 40.5, 65.75, 0.5);
        // Sent along +x toward the player standing at x + 44. The loop below ticks up to 20 times,
        // stopping as soon as shards show near x + 42.
        tooth.m_6686_(1, 0, 0, 1, 0);
        h.level.m_7967_(tooth);
        List<double[]> shards = List.of();
        for (int t = 0; t < 20 && shards.isEmpty(); t++) {
            h.tick(1);
            shards = shards(h);
        }
        // The removal must produce exactly six shards.
        assertEquals(6, shards.size());
        double startY = shards.get(0)[1];
        h.tick(30);
        // After 30 ticks every shard is below its starting height but not below 64.
        for (double[] s : shards(h)) assertTrue(s[1] < startY && s[1] >= 64, "shard at " + s[1]);
        h.tick(100);
        // After 100 more ticks no shard is left.
        assertEquals(0, shards(h).size());
    }

    @Test
    void aShardMovesByItsVelocityOnceATick() {
        TestHost h = TestHost.area();
        // A single shard with x velocity 0.1, so one tick should carry it from x + 42.5 to x +
        // 42.6.
        TestHost.mc.f_91073_.m_7106_(ModParticles.TOOTH_SHARD_PARTICLES.get(), h.x + 42.5, 80, 0.5, 0.1, 0, 0);
        h.tick(1);
        assertEquals(h.x + 42.6, shards(h).get(0)[0], 1e-6);
    }

    /**
     * Reads x and y from the fourth and fifth words of each tooth-shard line. It keeps only shards
     * within 6 blocks in x of x + 42, where both shard tests place theirs.
     */
    static List<double[]> shards(TestHost h) {
        List<double[]> out = new ArrayList<>();
        for (String line : TestHost.mc.describeParticles().split("\n")) {
            String[] w = line.split(" ");
            if (line.startsWith("cursedfatejoel:tooth_shard_particles") && Math.abs(Double.parseDouble(w[3]) - h.x - 42) < 6)
                out.add(new double[]{Double.parseDouble(w[3]), Double.parseDouble(w[4])});
        }
        return out;
    }
}
