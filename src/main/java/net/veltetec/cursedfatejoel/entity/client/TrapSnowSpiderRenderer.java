/*
 * Draws TrapsnowspiderEntity with a TrapSnowSpiderModel baked from
 * ModModelLayers.TRAPSNOWSPIDER_LAYER and a single texture for every spider. MobRenderer does the
 * actual rendering, wrapped in a pose push and pop.
 */
package net.veltetec.cursedfatejoel.entity.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.veltetec.cursedfatejoel.entity.custom.TrapsnowspiderEntity;
import net.veltetec.cursedfatejoel.entity.layers.ModModelLayers;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class TrapSnowSpiderRenderer extends MobRenderer<TrapsnowspiderEntity, TrapSnowSpiderModel<TrapsnowspiderEntity>>{
        private static final ResourceLocation TRAP_LOCATION = new ResourceLocation("cursedfatejoel",
                "textures/entity/snowspidertexture.png");

        public TrapSnowSpiderRenderer(EntityRendererProvider.Context context) {
            // 0.2F is the shadow radius passed to MobRenderer.
            super(context, new TrapSnowSpiderModel<>(context.m_174023_(ModModelLayers.TRAPSNOWSPIDER_LAYER)), 0.2F);
        }

        /**
         * Returns the same texture whatever state the spider is in, hidden or not.
         */
        public ResourceLocation m_5478_(TrapsnowspiderEntity entity) {
            return TRAP_LOCATION;
        }

        public void m_7392_(TrapsnowspiderEntity entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int light) {
            poseStack.m_85836_();        // Push pose
            // Unlike the fly renderer, this one passes the light argument through unchanged.
            super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, light);
            poseStack.m_85849_();        // Pop pose
        }
    }
