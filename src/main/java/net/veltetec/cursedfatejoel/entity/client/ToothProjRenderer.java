/*
 * Renders each tooth projectile with one of three textures, picked per entity by the index that
 * entity reports.
 */
package net.veltetec.cursedfatejoel.entity.client;

import net.veltetec.cursedfatejoel.entity.custom.ToothProjEntity;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

public class ToothProjRenderer extends EntityRenderer<ToothProjEntity> {

    /**
     * Order matters: getTextureIndex values 0, 1 and 2 select the b, m and s files in turn.
     */
    private static final ResourceLocation[] TEXTURES = {
            new ResourceLocation("cursedfatejoel", "textures/entity/toothsmallprojb.png"),
            new ResourceLocation("cursedfatejoel", "textures/entity/toothsmallprojm.png"),
            new ResourceLocation("cursedfatejoel", "textures/entity/toothsmallprojs.png"),

    };

    public ToothProjRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public ResourceLocation m_5478_(ToothProjEntity entity) {
        // An index outside 0 to 2 throws ArrayIndexOutOfBoundsException here, so the entity must
        // keep its index in that range.
        return TEXTURES[entity.getTextureIndex()];
    }
}
