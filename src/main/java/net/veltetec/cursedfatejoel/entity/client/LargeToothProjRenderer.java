/*
 * Draws the large tooth projectile from a model baked from LARGETOOTH_PROJECTILE_LAYER, using the
 * fixed TEXTURE. Each frame, m_7392_ opens a pose scope with m_85836_ and applies two rotations.
 * Each rotation is computed from pPartialTicks and a pair of entity values, then offset by -90 and
 * +90 degrees. It draws the model inside that scope, closes the scope with m_85849_, and only then
 * calls the superclass m_7392_, so the superclass drawing sees none of the rotations.
 */
package net.veltetec.cursedfatejoel.entity.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.veltetec.cursedfatejoel.entity.custom.LargeToothProjEntity;
import net.veltetec.cursedfatejoel.entity.layers.ModModelLayers;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

public class LargeToothProjRenderer extends EntityRenderer<LargeToothProjEntity> {
    public static final ResourceLocation TEXTURE = new ResourceLocation("cursedfatejoel", "textures/entity/largetoothproj.png");
    protected LargeToothProjModel model;
    private static final int TRAIL_LENGTH = 10;

    public LargeToothProjRenderer(EntityRendererProvider.Context pContext) {
        super(pContext);
        this.model = new LargeToothProjModel(pContext.m_174023_(ModModelLayers.LARGETOOTH_PROJECTILE_LAYER));
        this.f_114477_ = 0.0F;
    }

    @Override
    public void m_7392_(LargeToothProjEntity pEntity, float pEntityYaw, float pPartialTicks, PoseStack pPoseStack, MultiBufferSource pBuffer, int pPackedLight) {
        pPoseStack.m_85836_();
        // The two rotations are applied in this order before drawing. Rotations do not commute, so
        // swapping these two lines changes the projectile's orientation.
        pPoseStack.m_252781_(Axis.f_252436_.m_252977_(Mth.m_14179_(pPartialTicks, pEntity.f_19859_, pEntity.m_146908_()) - 90.0f));
        pPoseStack.m_252781_(Axis.f_252403_.m_252977_(Mth.m_14179_(pPartialTicks, pEntity.f_19860_, pEntity.m_146909_()) + 90.0f));
        // The render type comes from the model, using whatever m_5478_ returns. Changing TEXTURE
        // alone is enough to retexture the projectile.
        VertexConsumer vertexconsumer = ItemRenderer.m_115222_(pBuffer, this.model.m_103119_(this.m_5478_(pEntity)), false, false);
        // All four trailing floats are 1.0, so the texture is drawn without any colour or alpha
        // scaling from this call.
        this.model.m_7695_(pPoseStack, vertexconsumer, pPackedLight, OverlayTexture.f_118083_, 1.0f, 1.0f, 1.0f, 1.0f);
        pPoseStack.m_85849_();
        // This runs after m_85849_ has closed the scope, so the superclass's own drawing is
        // unaffected by the rotations above.
        super.m_7392_(pEntity, pEntityYaw, pPartialTicks, pPoseStack, pBuffer, pPackedLight);
    }

    @Override
    public ResourceLocation m_5478_(LargeToothProjEntity pEntity) {
        return TEXTURE;
    }
}
