/*
 * Wires the mod's client and entity content into Forge through static handlers on the mod event
 * bus. Model geometry is registered under the ModModelLayers keys, renderers are attached to
 * entity types, a sprite-set provider is attached to the tooth shard particle, attribute sets are
 * supplied for the living entities, and ground spawn rules are set for two of them. Every handler
 * reads entity or particle types through RegistryObject.get(), so these events must fire only
 * after those registries have been filled.
 */
package net.veltetec.cursedfatejoel.event;

import net.veltetec.cursedfatejoel.Partciles.ModParticles;
import net.veltetec.cursedfatejoel.Partciles.ToothShardParticles;
import net.veltetec.cursedfatejoel.entity.ModEntities;
import net.veltetec.cursedfatejoel.entity.client.LargeToothProjModel;
import net.veltetec.cursedfatejoel.entity.client.LargeToothProjRenderer;
import net.veltetec.cursedfatejoel.entity.client.LifebloodflyModel;
import net.veltetec.cursedfatejoel.entity.client.LifebloodflyRenderer;
import net.veltetec.cursedfatejoel.entity.client.SouldrainRenderer;
import net.veltetec.cursedfatejoel.entity.client.TeratomaRenderer;
import net.veltetec.cursedfatejoel.entity.client.TerratomaModel;
import net.veltetec.cursedfatejoel.entity.client.ToothBlastModel;
import net.veltetec.cursedfatejoel.entity.client.ToothBlastProjRenderer;
import net.veltetec.cursedfatejoel.entity.client.ToothBlockProjRenderer;
import net.veltetec.cursedfatejoel.entity.client.ToothProjRenderer;
import net.veltetec.cursedfatejoel.entity.client.ToothlingModel;
import net.veltetec.cursedfatejoel.entity.client.ToothlingRenderer;
import net.veltetec.cursedfatejoel.entity.client.TrapSnowSpiderModel;
import net.veltetec.cursedfatejoel.entity.client.TrapSnowSpiderRenderer;
import net.veltetec.cursedfatejoel.entity.custom.LifeFlyEntity;
import net.veltetec.cursedfatejoel.entity.custom.TeratomaEntity;
import net.veltetec.cursedfatejoel.entity.custom.ToothlngEntity;
import net.veltetec.cursedfatejoel.entity.custom.TrapsnowspiderEntity;
import net.veltetec.cursedfatejoel.entity.layers.ModModelLayers;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid= "cursedfatejoel",bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModEventBusEvents  {


    /**
     * Binds six layer keys to their geometry suppliers; the three projectile types registered
     * below with no matching layer here (tooth, tooth block and soul drain) have renderers that do
     * not rely on a layer from this list.
     */
    @SubscribeEvent
    public static void registerLayers(EntityRenderersEvent.RegisterLayerDefinitions event){
        event.registerLayerDefinition(ModModelLayers.LARGETOOTH_PROJECTILE_LAYER, LargeToothProjModel::createBodyLayer);
        event.registerLayerDefinition(ModModelLayers.TOOTHBLAST_PROJECTILE_LAYER, ToothBlastModel::createBodyLayer);
        event.registerLayerDefinition(ModModelLayers.TOOTHLING_LAYER, ToothlingModel::createBodyLayer);
        event.registerLayerDefinition(ModModelLayers.TERATOMA_LAYER, TerratomaModel::createBodyLayer);
        event.registerLayerDefinition(ModModelLayers.LIFE_LAYER, LifebloodflyModel::createBodyLayer);
        event.registerLayerDefinition(ModModelLayers.TRAPSNOWSPIDER_LAYER, TrapSnowSpiderModel::createBodyLayer);
    }

    /**
     * Attaches a renderer factory to each of nine entity types; an entity type missing from this
     * list would have no renderer on the client.
     */
    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(ModEntities.LARGETOOTH_PROJECTILE.get(), LargeToothProjRenderer::new);
        event.registerEntityRenderer(ModEntities.TOOTHBLAST_PROJECTILE.get(), ToothBlastProjRenderer::new);
        event.registerEntityRenderer(ModEntities.TOOTH_PROJECTILE.get(), ToothProjRenderer::new);
        event.registerEntityRenderer(ModEntities.TOOTHBLOCK_PROJECTILE.get(), ToothBlockProjRenderer::new);
        event.registerEntityRenderer(ModEntities.TOOTHLING.get(), ToothlingRenderer::new);
        event.registerEntityRenderer(ModEntities.TERATOMA.get(), TeratomaRenderer::new);
        event.registerEntityRenderer(ModEntities.SOUL_DRAIN_PROJECTILE.get(), SouldrainRenderer::new);
        event.registerEntityRenderer(ModEntities.LIFEFLY.get(), LifebloodflyRenderer::new);
        event.registerEntityRenderer(ModEntities.TRAPSNOWSPIDER.get(), TrapSnowSpiderRenderer::new);
    }

    /**
     * The tooth shard particle gets its sprites through a sprite-set provider, so
     * ToothShardParticles.Provider is built with the particle's sprite set rather than created
     * directly.
     */
    @SubscribeEvent
    public static void registerParticleProviders(RegisterParticleProvidersEvent event) {
        event.registerSpriteSet(ModParticles.TOOTH_SHARD_PARTICLES.get(), ToothShardParticles.Provider::new);
    }

    /**
     * Supplies attributes for the four living entities (toothling, teratoma, lifefly and trap snow
     * spider); each entity's createAttributes() result is passed through m_22265_ before being
     * stored against its type, and a living entity type left out here would have no attribute set.
     */
    @SubscribeEvent
    public static void registerAttributes(EntityAttributeCreationEvent event){
        event.put(ModEntities.TOOTHLING.get(), ToothlngEntity.createAttributes().m_22265_());
        event.put(ModEntities.TERATOMA.get(), TeratomaEntity.createAttributes().m_22265_());
        event.put(ModEntities.LIFEFLY.get(), LifeFlyEntity.createAttributes().m_22265_());
        event.put(ModEntities.TRAPSNOWSPIDER.get(), TrapsnowspiderEntity.createAttributes().m_22265_());
    }

    /**
     * Only toothling and teratoma receive spawn placements, so lifefly and the trap snow spider
     * get no placement rule from this handler.
     */
    @SubscribeEvent
    public static void registerSpawnPlacement(SpawnPlacementRegisterEvent event){
        // REPLACE discards any predicate already registered for the type, so
        // ModEntities::checkMonsterSpawnRules alone decides spawns, which are placed on solid
        // ground using the heightmap that ignores leaves.
        event.register(ModEntities.TOOTHLING.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, ModEntities::checkMonsterSpawnRules, SpawnPlacementRegisterEvent.Operation.REPLACE);
        // Teratoma uses its own predicate, checkMonsterSpawnRulesTERA, but shares the same
        // placement type and heightmap as the toothling.
        event.register(ModEntities.TERATOMA.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, ModEntities::checkMonsterSpawnRulesTERA, SpawnPlacementRegisterEvent.Operation.REPLACE);
    }

}
