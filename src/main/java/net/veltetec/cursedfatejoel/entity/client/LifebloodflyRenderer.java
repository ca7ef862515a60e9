/*
 * Draws LifeFlyEntity with a LifebloodflyModel baked from ModModelLayers.LIFE_LAYER and one fixed
 * texture, with no shadow. It replaces the light value passed in with a constant, and it wraps its
 * pose changes in a push and pop so the scaling does not carry into later draws.
 */
package net.veltetec.cursedfatejoel.entity.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.veltetec.cursedfatejoel.entity.custom.LifeFlyEntity;
import net.veltetec.cursedfatejoel.entity.layers.ModModelLayers;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class LifebloodflyRenderer extends MobRenderer<LifeFlyEntity, LifebloodflyModel<LifeFlyEntity>> {
    private static final ResourceLocation LIFE_LOCATION = new ResourceLocation("cursedfatejoel",
            "textures/entity/lifebloodfly.png");

    public LifebloodflyRenderer(EntityRendererProvider.Context context) {
        // The final 0.0F is the shadow radius handed to MobRenderer, so the fly casts no shadow.
        super(context, new LifebloodflyModel<>(context.m_174023_(ModModelLayers.LIFE_LAYER)), 0.0F);
    }

    public ResourceLocation m_5478_(LifeFlyEntity entity) {
        return LIFE_LOCATION;
    }

    public void m_7392_(LifeFlyEntity entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int light) {
        poseStack.m_85836_();
        // Entities for which m_6162_ is true are drawn at 0.45 of full size on each axis.
        if (entity.m_6162_()) {
            poseStack.m_85841_(0.45F, 0.45F, 0.45F);
        }
        // Always render at full brightness so the fly glows
        int fullBright = 15728880;
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, fullBright);
        poseStack.m_85849_();
    }
}
