/*
 * Declares the model layer keys for this mod's custom entity models, all under the cursedfatejoel
 * namespace. ModEventBusEvents.registerLayers pairs each key with a model's createBodyLayer
 * method, so a key added here has no geometry until it is also registered there.
 */
package net.veltetec.cursedfatejoel.entity.layers;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.resources.ResourceLocation;

public class ModModelLayers {

    /**
     * A ModelLayerLocation is identified by both its ResourceLocation and its layer name, so
     * registration and lookup should share these constants rather than rebuild keys that could
     * differ in either part.
     */
    public static final ModelLayerLocation LARGETOOTH_PROJECTILE_LAYER=new ModelLayerLocation(new ResourceLocation("cursedfatejoel","largetooth_projectile_layer"),"largetooth_projectile_layer");
    public static final ModelLayerLocation TOOTHBLAST_PROJECTILE_LAYER = new ModelLayerLocation(new ResourceLocation("cursedfatejoel", "toothblast_projectile_layer"), "toothblast_projectile_layer");
    public static final ModelLayerLocation TOOTHLING_LAYER = new ModelLayerLocation(new ResourceLocation("cursedfatejoel", "toothling_layer"), "toothling_layer");
    public static final ModelLayerLocation TERATOMA_LAYER = new ModelLayerLocation(new ResourceLocation("cursedfatejoel", "teratoma_layer"), "teratoma_layer");
    public static final ModelLayerLocation LIFE_LAYER = new ModelLayerLocation(new ResourceLocation("cursedfatejoel", "life_layer"), "life_layer");
    public static final ModelLayerLocation TRAPSNOWSPIDER_LAYER = new ModelLayerLocation(new ResourceLocation("cursedfatejoel", "trapsnowspider_layer"), "trapsnowspider_layer");

}
