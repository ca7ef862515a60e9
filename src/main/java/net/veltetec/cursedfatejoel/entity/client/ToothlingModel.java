/*
 * Builds and animates the client-side toothling model. createBodyLayer describes a part tree whose
 * single root part, bone, holds the body, two arm groups and two legs, each carrying small rotated
 * cubes, and the constructor fetches those same named parts back from the baked root. On each
 * m_6973_ call every part is first passed to m_233569_, then the walk animation is applied from
 * limb swing and the idle animation from the entity's idleAnimationState and age. Drawing and
 * m_142109_ both go through bone, so everything hangs off that one part.
 */
package net.veltetec.cursedfatejoel.entity.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.veltetec.cursedfatejoel.entity.animations.ModAnimationDefinitions;
import net.veltetec.cursedfatejoel.entity.custom.ToothlngEntity;
import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;

/**
 * Typed to ToothlngEntity subclasses so m_6973_ can read the entity's idleAnimationState field
 * directly.
 */
public class ToothlingModel<T extends ToothlngEntity> extends HierarchicalModel<T> {
    private final ModelPart bone;
    private final ModelPart body;
    private final ModelPart leftarms;
    private final ModelPart rightarms;
    private final ModelPart leftleg;
    private final ModelPart rightleg;

    /**
     * Each name here must match the one given in createBodyLayer exactly. The body and limbs are
     * looked up under bone rather than the root because createBodyLayer attaches them there.
     */
    public ToothlingModel(ModelPart root) {
        this.bone = root.m_171324_("bone");
        this.body = bone.m_171324_("body");
        this.leftarms = bone.m_171324_("leftarms");
        this.rightarms = bone.m_171324_("rightarms");
        this.leftleg = bone.m_171324_("leftleg");
        this.rightleg = bone.m_171324_("rightleg");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();

        // bone has no cubes of its own and only sets the offset (0.2, 26.9, 1.0) that its
        // children's offsets, such as the body's y of -8.0, are measured from.
        PartDefinition bone = partdefinition.m_171599_("bone", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.2F, 26.9F, 1.0F));

        PartDefinition leftleg = bone.m_171599_("leftleg", CubeListBuilder.m_171558_(), PartPose.m_171419_(-1.6F, -6.0F, -1.0F));

        // Leg, arm and body pieces are separate child cubes with their own rotation in radians
        // (-0.7629 is about -43.7 degrees), so a whole group can be animated as one unit while
        // each cube keeps its own tilt.
        PartDefinition cube_r1 = leftleg.m_171599_("cube_r1", CubeListBuilder.m_171558_().m_171514_(8, 16).m_171488_(1.0F, -6.0F, -1.0F, 1.0F, 3.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-3.0F, 5.1F, -2.6F, -0.0892F, -0.7629F, 0.3451F));

        PartDefinition cube_r2 = leftleg.m_171599_("cube_r2", CubeListBuilder.m_171558_().m_171514_(18, 0).m_171488_(0.0F, -6.0F, -1.0F, 2.0F, 3.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.0F, 6.0F, 1.0F, 0.2774F, -0.7249F, -0.1892F));

        PartDefinition leftarms = bone.m_171599_("leftarms", CubeListBuilder.m_171558_(), PartPose.m_171419_(-1.7F, -7.9F, -1.0F));

        PartDefinition cube_r3 = leftarms.m_171599_("cube_r3", CubeListBuilder.m_171558_().m_171514_(20, 15).m_171488_(0.0F, -2.0F, -2.0F, 3.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-3.5F, 1.7F, 0.3F, 0.2967F, -0.192F, 0.0F));

        PartDefinition cube_r4 = leftarms.m_171599_("cube_r4", CubeListBuilder.m_171558_().m_171514_(18, 7).m_171488_(0.0F, -2.0F, -2.0F, 3.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-3.5F, 0.7F, 1.9F, -0.3218F, -0.076F, 0.3788F));

        PartDefinition rightleg = bone.m_171599_("rightleg", CubeListBuilder.m_171558_(), PartPose.m_171419_(1.8F, -5.9F, -1.0F));

        PartDefinition cube_r5 = rightleg.m_171599_("cube_r5", CubeListBuilder.m_171558_().m_171514_(12, 9).m_171488_(0.0F, -6.0F, -1.0F, 3.0F, 3.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.8F, 5.9F, 1.0F, 0.0873F, 0.48F, 0.0F));

        PartDefinition rightarms = bone.m_171599_("rightarms", CubeListBuilder.m_171558_(), PartPose.m_171419_(2.8F, -8.3F, -1.5F));

        PartDefinition cube_r6 = rightarms.m_171599_("cube_r6", CubeListBuilder.m_171558_().m_171514_(18, 5).m_171488_(0.0428F, -0.615F, -0.5965F, 3.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-0.2F, 0.1F, 0.1F, 0.2569F, -0.1329F, -0.1852F));

        // body is the only group with a cube attached directly: a 5 by 5 by 4 box starting at
        // (-2.2, -2.9, -2.0) from the body's offset, with three more rotated cubes hung from it.
        PartDefinition body = bone.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-2.2F, -2.9F, -2.0F, 5.0F, 5.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, -8.0F, -1.0F));

        PartDefinition cube_r7 = body.m_171599_("cube_r7", CubeListBuilder.m_171558_().m_171514_(12, 15).m_171488_(1.0F, -4.0F, 0.0F, 2.0F, 4.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.7F, -1.8F, -2.7F, 0.0206F, -0.308F, -0.0139F));

        PartDefinition cube_r8 = body.m_171599_("cube_r8", CubeListBuilder.m_171558_().m_171514_(0, 16).m_171488_(1.0F, -3.0F, 0.0F, 2.0F, 3.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-2.7F, -2.8F, -0.7F, -0.5149F, -0.3068F, 0.1692F));

        PartDefinition cube_r9 = body.m_171599_("cube_r9", CubeListBuilder.m_171558_().m_171514_(0, 9).m_171488_(0.0F, -3.0F, -1.0F, 3.0F, 4.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -3.3F, -0.7F, -0.2409F, -0.2026F, 0.3094F));

        return LayerDefinition.m_171565_(meshdefinition, 32, 32);
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // This runs first so both animations start from the state m_233569_ leaves each part in,
        // not from the previous frame's transforms.
        this.m_142109_().m_171331_().forEach(ModelPart::m_233569_);

        // The walk animation follows limbSwing and limbSwingAmount, with the constants 2 and 2.5
        // passed alongside.
        this.m_267799_(ModAnimationDefinitions.walkanimationtoothling, limbSwing, limbSwingAmount, 2f, 2.5f);
        // The idle animation only plays while the entity's idleAnimationState is running, timed by
        // ageInTicks at speed 1.
        this.m_233385_(entity.idleAnimationState, ModAnimationDefinitions.idleanimationtoothling, ageInTicks, 1f);

    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // Rendering bone alone draws the whole tree, since every other part is its descendant.
        bone.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);

    }

    @Override
    public ModelPart m_142109_() {
        return bone;
    }
}
