/*
 * Renders the teratoma through the standard mob renderer, using a TerratomaModel baked from
 * TERATOMA_LAYER and one fixed texture. The constructor passes 0.0f as the superclass's third
 * argument. m_7392_ only wraps the superclass call in an m_85836_ / m_85849_ pair, so any pose
 * change the superclass leaves behind is dropped before control returns.
 */
package net.veltetec.cursedfatejoel.entity.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.veltetec.cursedfatejoel.entity.custom.TeratomaEntity;
import net.veltetec.cursedfatejoel.entity.layers.ModModelLayers;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class TeratomaRenderer extends MobRenderer<TeratomaEntity, TerratomaModel<TeratomaEntity>> {

    private static final ResourceLocation TEXTURE = new ResourceLocation("cursedfatejoel", "textures/entity/teratomatexture.png");
    public TeratomaRenderer(EntityRendererProvider.Context pContext) {
        super(pContext, new TerratomaModel<>(pContext.m_174023_(ModModelLayers.TERATOMA_LAYER)), 0.0f);

    }

    @Override
    public ResourceLocation m_5478_(TeratomaEntity pEntity) {
        // Every teratoma gets this same texture, whatever its state, because the pEntity parameter
        // is never read.
        return TEXTURE;
    }

    @Override
    public void m_7392_(TeratomaEntity pEntity, float pEntityYaw, float pPartialTicks, PoseStack pMatrixStack,
                        MultiBufferSource pBuffer, int pPackedLight) {
        // This must stay paired with the m_85849_ call below. Removing either one leaves the pose
        // stack unbalanced for whatever renders next.
        pMatrixStack.m_85836_();

        super.m_7392_(pEntity, pEntityYaw, pPartialTicks, pMatrixStack, pBuffer, pPackedLight);

        pMatrixStack.m_85849_();
    }
}
