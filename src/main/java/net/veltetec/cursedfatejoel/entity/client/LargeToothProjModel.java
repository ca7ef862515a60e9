/*
 * Client model for a tooth projectile. createBodyLayer defines one part named "root" holding a
 * single 3×12×3 cube on a 32×32 texture. The constructor picks that child out of the baked layer,
 * and m_7695_ draws only that part. The pose hook m_6973_ is empty, so the part is never moved or
 * rotated.
 */
package net.veltetec.cursedfatejoel.entity.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.world.entity.Entity;

public class LargeToothProjModel extends EntityModel<Entity> {
    private final ModelPart root;

    public LargeToothProjModel(ModelPart root) {
        // The constructor receives the layer's top part and keeps its "root" child. A layer
        // without a child of that name fails this lookup, which is why ToothBlastModel's layer
        // reuses the name.
        this.root = root.m_171324_("root");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();

        // Placeholder cube until the real model is exported.
        partdefinition.m_171599_("root", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-1.5F, -6.0F, -1.5F, 3.0F, 12.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

        // The cube's offsets are minus half its sizes, so it is centred on the part's origin: x
        // and z run from -1.5 to 1.5 and y from -6 to 6. Its texture starts at 0,0 of the 32×32
        // sheet.
        return LayerDefinition.m_171565_(meshdefinition, 32, 32);
    }

    @Override
    public void m_6973_(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        root.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
