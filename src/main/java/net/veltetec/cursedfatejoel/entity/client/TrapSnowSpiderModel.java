/*
 * Animated client model for TrapsnowspiderEntity. createBodyLayer builds an empty "bone" pivot at
 * height 24 that holds a main body carrying two teeth, a back body, and two legs that reach out
 * sideways. The constructor looks up each of these parts by name. On each frame, m_6973_ runs
 * m_233569_ over every part under the layer root, then applies three animations: chaseanimation,
 * fed by limb swing, and nosnowidleanimation and hidinganimation, driven by the entity's two
 * animation states. m_7695_ draws bone and everything under it.
 */
package net.veltetec.cursedfatejoel.entity.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.veltetec.cursedfatejoel.entity.animations.ModAnimationDefinitions;
import net.veltetec.cursedfatejoel.entity.custom.TrapsnowspiderEntity;
import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;

/**
 * Placeholder spider under bone. m_142109_ returns the layer's root so that chaseanimation and
 * hidinganimation, which also move bone itself, find it as a child.
 */
public class TrapSnowSpiderModel<T extends TrapsnowspiderEntity> extends HierarchicalModel<T> {
    /**
     * The layer's top part. It is kept only so m_142109_ can return it; drawing starts at bone
     * instead.
     */
    private final ModelPart root;
    private final ModelPart bone;
    private final ModelPart mainbody;
    private final ModelPart backbody;
    private final ModelPart leftleg;
    private final ModelPart rightleg;
    private final ModelPart lefttooth;
    private final ModelPart righttooth;

    /**
     * Every part is looked up by the name used in createBodyLayer, so renaming a part in only one
     * of the two places makes construction fail.
     */
    public TrapSnowSpiderModel(ModelPart root) {
        this.root = root;
        this.bone = root.m_171324_("bone");
        this.mainbody = bone.m_171324_("mainbody");
        this.backbody = bone.m_171324_("backbody");
        this.leftleg = bone.m_171324_("leftleg");
        this.rightleg = bone.m_171324_("rightleg");
        // The teeth are children of mainbody, not of bone, so any pose applied to mainbody carries
        // them along.
        this.lefttooth = mainbody.m_171324_("lefttooth");
        this.righttooth = mainbody.m_171324_("righttooth");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();

        PartDefinition bone = partdefinition.m_171599_("bone", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 24.0F, 0.0F));

        // Relative to bone, mainbody spans z -5 to 1 (pivot -2, cube -3 to 3) and backbody spans z
        // 1 to 6 (pivot 1, cube 0 to 5). The two halves therefore meet at z 1 without overlapping.
        PartDefinition mainbody = bone.m_171599_("mainbody", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-3.0F, -3.0F, -3.0F, 6.0F, 3.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, -1.0F, -2.0F));

        // Each tooth's pivot is at z -3 in mainbody's space, which is mainbody's front face, and
        // its cube reaches one more unit forward. The pivots at x ±1.5 place the two teeth side by
        // side.
        mainbody.m_171599_("lefttooth", CubeListBuilder.m_171558_().m_171514_(0, 18).m_171488_(-0.5F, 0.0F, -1.0F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(1.5F, -1.0F, -3.0F));

        mainbody.m_171599_("righttooth", CubeListBuilder.m_171558_().m_171514_(4, 18).m_171488_(-0.5F, 0.0F, -1.0F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(-1.5F, -1.0F, -3.0F));

        bone.m_171599_("backbody", CubeListBuilder.m_171558_().m_171514_(0, 9).m_171488_(-2.5F, -2.5F, 0.0F, 5.0F, 3.0F, 5.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, -1.0F, 1.0F));

        // Relative to bone, leftleg spans x 3 to 8 (pivot 3, cube 0 to 5) and rightleg spans x -8
        // to -3, so each starts at mainbody's side face at x ±3.
        bone.m_171599_("leftleg", CubeListBuilder.m_171558_().m_171514_(20, 9).m_171488_(0.0F, -0.5F, -0.5F, 5.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(3.0F, -1.5F, -1.0F));

        bone.m_171599_("rightleg", CubeListBuilder.m_171558_().m_171514_(20, 11).m_171488_(-5.0F, -0.5F, -0.5F, 5.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(-3.0F, -1.5F, -1.0F));

        // The texture regions fit the 32×32 sheet without overlapping. mainbody uses 24×9 texels
        // from 0,0 and backbody 20×8 from 0,9. Each leg uses 12×2 from column 20, reaching the
        // right edge at 32. Each tooth uses 4×3 from row 18, at columns 0 and 4.
        return LayerDefinition.m_171565_(meshdefinition, 32, 32);
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        this.m_142109_().m_171331_().forEach(ModelPart::m_233569_);

        // chaseanimation is driven by limbSwing and limbSwingAmount rather than by time, so it
        // follows the entity's movement. The values 2f and 2.5f are passed as its speed and scale
        // factors.
        this.m_267799_(ModAnimationDefinitions.chaseanimation, limbSwing, limbSwingAmount, 2f, 2.5f);
        this.m_233385_(entity.idleAnimationState, ModAnimationDefinitions.nosnowidleanimation, ageInTicks, 1f);
        // All three animations can touch parts in the same frame, and each applies on top of the
        // pose that was set at the start of the frame.
        this.m_233385_(entity.hiddenAnimationState, ModAnimationDefinitions.hidinganimation, ageInTicks, 1f);
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        bone.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
    }

    @Override
    public ModelPart m_142109_() {
        return root;
    }
}
