/*
 * Animated client model for LifeFlyEntity. createBodyLayer builds an empty "bone" pivot at height
 * 22 with seven cube children. The constructor keeps bone, and m_7695_ draws bone together with
 * all its children. On each frame, m_6973_ first runs m_233569_ over every part under bone. It
 * then applies flyinganimation, driven by the entity's flightAnimationState and by ageInTicks.
 * Because m_142109_ returns bone, the animation finds its parts among bone's descendants.
 */
package net.veltetec.cursedfatejoel.entity.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.veltetec.cursedfatejoel.entity.animations.ModAnimationDefinitions;
import net.veltetec.cursedfatejoel.entity.custom.LifeFlyEntity;
import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;

/**
 * Placeholder fly: a body (bone8), two wing pairs (bone2 to bone5) and two legs (bone6, bone7),
 * all under bone, named as flyinganimation names them.
 */
public class LifebloodflyModel<T extends LifeFlyEntity> extends HierarchicalModel<T> {
    private final ModelPart bone;

    public LifebloodflyModel(ModelPart root) {
        // Only bone is stored. Every other part is reached through it, both when drawing and when
        // animating.
        this.bone = root.m_171324_("bone");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();

        // bone holds no cubes, only a pose, so it is just the pivot that every other part hangs
        // from.
        PartDefinition bone = partdefinition.m_171599_("bone", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 22.0F, 0.0F));

        bone.m_171599_("bone8", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-1.0F, -1.0F, -2.0F, 2.0F, 2.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        // The wing parts have a size of 0 on y, which makes each a flat plane 3 wide and 2 deep.
        // Each pivot sits at a body corner, x ±1 and z ±1, one unit up on y. Positive-x wings span
        // x 0 to 3 and negative-x wings span -3 to 0, so each plane extends outward from its side.
        bone.m_171599_("bone2", CubeListBuilder.m_171558_().m_171514_(0, 6).m_171488_(0.0F, 0.0F, -1.0F, 3.0F, 0.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(1.0F, -1.0F, -1.0F));
        bone.m_171599_("bone3", CubeListBuilder.m_171558_().m_171514_(0, 8).m_171488_(-3.0F, 0.0F, -1.0F, 3.0F, 0.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(-1.0F, -1.0F, -1.0F));
        bone.m_171599_("bone4", CubeListBuilder.m_171558_().m_171514_(0, 10).m_171488_(-3.0F, 0.0F, -1.0F, 3.0F, 0.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(-1.0F, -1.0F, 1.0F));
        bone.m_171599_("bone5", CubeListBuilder.m_171558_().m_171514_(0, 12).m_171488_(0.0F, 0.0F, -1.0F, 3.0F, 0.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(1.0F, -1.0F, 1.0F));
        // Each leg is a 1×2×1 cube pivoted at x ±0.5 and y 1, running 2 units along y from there.
        bone.m_171599_("bone6", CubeListBuilder.m_171558_().m_171514_(12, 0).m_171488_(-0.5F, 0.0F, -0.5F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.5F, 1.0F, 0.0F));
        bone.m_171599_("bone7", CubeListBuilder.m_171558_().m_171514_(12, 3).m_171488_(-0.5F, 0.0F, -0.5F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(-0.5F, 1.0F, 0.0F));

        // The texture offsets do not overlap on the 32×32 sheet. The 2×2×4 body covers 12×6 texels
        // from 0,0. Each wing covers 10×2 texels, starting at rows 6, 8, 10 and 12. Each leg
        // covers 4×3 texels from column 12, at rows 0 and 3.
        return LayerDefinition.m_171565_(meshdefinition, 32, 32);
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // This runs before any animation in the frame, so every frame starts from the poses set in
        // createBodyLayer rather than from last frame's keyframe values.
        this.m_142109_().m_171331_().forEach(ModelPart::m_233569_);

        // flightAnimationState decides whether flyinganimation plays and from which point,
        // ageInTicks supplies the time, and 1f is the playback speed.
        this.m_233385_(entity.flightAnimationState, ModAnimationDefinitions.flyinganimation, ageInTicks, 1f);
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        bone.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
    }

    @Override
    public ModelPart m_142109_() {
        // Because this returns bone and not the layer root, the animation looks parts up under
        // bone. flyinganimation's part names therefore have to be those of bone's children.
        return bone;
    }
}
