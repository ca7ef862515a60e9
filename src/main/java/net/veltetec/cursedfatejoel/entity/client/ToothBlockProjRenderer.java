/*
 * Renderer for ToothProjBlockEntity that adds nothing to EntityRenderer beyond a texture method
 * returning null.
 */
package net.veltetec.cursedfatejoel.entity.client;

import net.veltetec.cursedfatejoel.entity.custom.ToothProjBlockEntity;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

public class ToothBlockProjRenderer extends EntityRenderer<ToothProjBlockEntity> {

    public ToothBlockProjRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public ResourceLocation m_5478_(ToothProjBlockEntity pEntity) {
        // Returns null for every entity, so no texture location is supplied to callers.
        return null;
    }
}
