/*
 * Draws the tooth blast projectile with a ToothBlastModel built from TOOTHBLAST_PROJECTILE_LAYER
 * and one fixed texture. Each frame m_7392_ places two rotations and the model draw between
 * m_85836_ and m_85849_ on the pose stack, then hands on to the superclass.
 */
package net.veltetec.cursedfatejoel.entity.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.veltetec.cursedfatejoel.entity.custom.ToothBlastProjEntity;
import net.veltetec.cursedfatejoel.entity.layers.ModModelLayers;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

public class ToothBlastProjRenderer extends EntityRenderer<ToothBlastProjEntity> {
   /**
    * Returned by m_5478_ for every entity, and so also the texture m_7392_ uses to pick the
    * model's render type.
    */
   public static final ResourceLocation TEXTURE = new ResourceLocation("cursedfatejoel", "textures/entity/toothblasttexture.png");
   protected ToothBlastModel model;

   public ToothBlastProjRenderer(EntityRendererProvider.Context pContext) {
      super(pContext);
      // The model is created once per renderer from the layer, not per entity.
      this.model = new ToothBlastModel(pContext.m_174023_(ModModelLayers.TOOTHBLAST_PROJECTILE_LAYER));
      this.f_114477_ = 0.0F;
   }

   @Override
   public void m_7392_(ToothBlastProjEntity pEntity, float pEntityYaw, float pPartialTicks, PoseStack pPoseStack, MultiBufferSource pBuffer, int pPackedLight) {
      pPoseStack.m_85836_();
      // Each angle comes from Mth.m_14179_ with pPartialTicks and two values read from the entity;
      // the -90 here and the +90 on the next line shift those angles before rotating, so changing
      // either turns the drawn model relative to the entity.
      pPoseStack.m_252781_(Axis.f_252436_.m_252977_(Mth.m_14179_(pPartialTicks, pEntity.f_19859_, pEntity.m_146908_()) - 90.0F));
      pPoseStack.m_252781_(Axis.f_252403_.m_252977_(Mth.m_14179_(pPartialTicks, pEntity.f_19860_, pEntity.m_146909_()) + 90.0F));
      // The render type comes from the model with the texture from m_5478_, so a texture change
      // there also reaches the drawing here.
      VertexConsumer vertexconsumer = ItemRenderer.m_115222_(pBuffer, this.model.m_103119_(this.m_5478_(pEntity)), false, false);
      this.model.m_7695_(pPoseStack, vertexconsumer, pPackedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
      // Pairs with m_85836_ above and runs before super, so the two rotations stay out of the
      // superclass call.
      pPoseStack.m_85849_();
      super.m_7392_(pEntity, pEntityYaw, pPartialTicks, pPoseStack, pBuffer, pPackedLight);
   }

   @Override
   public ResourceLocation m_5478_(ToothBlastProjEntity pEntity) {
      return TEXTURE;
   }
}
