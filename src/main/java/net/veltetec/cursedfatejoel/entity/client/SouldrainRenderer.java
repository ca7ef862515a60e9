/*
 * Gives SoulDrainEntity a renderer that adds no model; it forwards the context to EntityRenderer
 * and answers every texture request with null.
 */
package net.veltetec.cursedfatejoel.entity.client;

import net.veltetec.cursedfatejoel.entity.custom.SoulDrainEntity;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

public class SouldrainRenderer extends EntityRenderer<SoulDrainEntity> {

    public SouldrainRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public ResourceLocation m_5478_(SoulDrainEntity entity) {
        return null; // No texture needed for photon particles
    }
}
