/*
 * A larger variant of the tooth projectile model. It inherits LargeToothProjModel's constructor,
 * its empty pose hook and its drawing of the "root" child, and supplies only its own layer: an
 * 8×8×8 cube centred on the origin on a 32×32 texture. createBodyLayer is static, so it hides the
 * parent's method rather than overriding it, and the caller must name
 * ToothBlastModel.createBodyLayer explicitly.
 */
package net.veltetec.cursedfatejoel.entity.client;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;

/**
 * Draws its "root" part like LargeToothProjModel, with its own placeholder cube.
 */
public class ToothBlastModel extends LargeToothProjModel {
    public ToothBlastModel(ModelPart root) {
        super(root);
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();

        // Placeholder cube until the real model is exported.
        partdefinition.m_171599_("root", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-4.0F, -4.0F, -4.0F, 8.0F, 8.0F, 8.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

        // The part keeps the name "root" because the inherited constructor looks up a child of
        // exactly that name.
        return LayerDefinition.m_171565_(meshdefinition, 32, 32);
    }
}
