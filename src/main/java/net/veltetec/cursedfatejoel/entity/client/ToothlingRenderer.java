/*
 * Draws the toothling with a ToothlingModel baked from TOOTHLING_LAYER and one fixed texture,
 * turning the whole model 180 degrees before the standard mob rendering runs.
 */
package net.veltetec.cursedfatejoel.entity.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.veltetec.cursedfatejoel.entity.custom.ToothlngEntity;
import net.veltetec.cursedfatejoel.entity.layers.ModModelLayers;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class ToothlingRenderer extends MobRenderer<ToothlngEntity, ToothlingModel<ToothlngEntity>> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("cursedfatejoel", "textures/entity/toothingtexture.png");

    public ToothlingRenderer(EntityRendererProvider.Context pContext) {
        // The final 0 is the shadow radius passed to MobRenderer.
        super(pContext, new ToothlingModel<>(pContext.m_174023_(ModModelLayers.TOOTHLING_LAYER)), 0);
    }

    @Override
    public ResourceLocation m_5478_(ToothlngEntity pEntity) {
        return TEXTURE;
    }

    @Override
    public void m_7392_(ToothlngEntity pEntity, float pEntityYaw, float pPartialTicks, PoseStack pMatrixStack, MultiBufferSource pBuffer, int pPackedLight) {

        // The push and matching pop around the super call keep the 180 degree turn from leaking
        // into whatever is drawn next on the same stack.
        pMatrixStack.m_85836_();
        pMatrixStack.m_252781_(Axis.f_252436_.m_252977_(180));
        super.m_7392_(pEntity, pEntityYaw, pPartialTicks, pMatrixStack, pBuffer, pPackedLight);
        pMatrixStack.m_85849_();

    }
}
