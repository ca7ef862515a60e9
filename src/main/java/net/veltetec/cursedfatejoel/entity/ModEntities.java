/*
 * Registers nine entity types under the "cursedfatejoel" namespace through one deferred register.
 * Each type is built lazily by a supplier lambda, and the same string serves as both the registry
 * key and the builder's final argument. Nothing is registered until register hands the deferred
 * register to an event bus. The class also holds the EarthMoveType enum and two spawn predicates
 * that combine the same Monster and Mob static checks, one for the toothling type and one for the
 * teratoma type.
 */
package net.veltetec.cursedfatejoel.entity;

import net.veltetec.cursedfatejoel.entity.custom.LargeToothProjEntity;
import net.veltetec.cursedfatejoel.entity.custom.LifeFlyEntity;
import net.veltetec.cursedfatejoel.entity.custom.SoulDrainEntity;
import net.veltetec.cursedfatejoel.entity.custom.TeratomaEntity;
import net.veltetec.cursedfatejoel.entity.custom.ToothBlastProjEntity;
import net.veltetec.cursedfatejoel.entity.custom.ToothProjBlockEntity;
import net.veltetec.cursedfatejoel.entity.custom.ToothProjEntity;
import net.veltetec.cursedfatejoel.entity.custom.ToothlngEntity;
import net.veltetec.cursedfatejoel.entity.custom.TrapsnowspiderEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEntities {
    /**
     * Every RegistryObject field below is added to this one register, and none of them holds a
     * value until register(IEventBus) has attached the register to a bus and registration has run.
     */
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "cursedfatejoel");

    /**
     * All five projectile types use MobCategory.MISC and differ only in the builder arguments.
     * Most pass 4 and 1 to the two integer calls, but the tooth projectile passes 8 to the first
     * and the toothblock projectile passes 20 to the second.
     */
    public static final RegistryObject<EntityType<LargeToothProjEntity>> LARGETOOTH_PROJECTILE = ENTITY_TYPES.register("largetooth_projectile",
            () -> EntityType.Builder.<LargeToothProjEntity>m_20704_(LargeToothProjEntity::new, MobCategory.MISC)
                    .m_20699_(0.45f, 0.45f)
                    .m_20702_(4)
                    .m_20717_(1)
                    .m_20712_("largetooth_projectile"));

    public static final RegistryObject<EntityType<ToothBlastProjEntity>> TOOTHBLAST_PROJECTILE = ENTITY_TYPES.register("toothblast_projectile",
            () -> EntityType.Builder.<ToothBlastProjEntity>m_20704_(ToothBlastProjEntity::new, MobCategory.MISC)
                    .m_20699_(1.0f, 1.0f)
                    .m_20702_(4)
                    .m_20717_(1)
                    .m_20712_("toothblast_projectile"));

    public static final RegistryObject<EntityType<ToothProjEntity>> TOOTH_PROJECTILE = ENTITY_TYPES.register("tooth_projectile",
        () -> EntityType.Builder.<ToothProjEntity>m_20704_(ToothProjEntity::new, MobCategory.MISC)
            .m_20699_(0.25f, 0.25f)
                .m_20702_(8)
                .m_20717_(1)
                .m_20712_("tooth_projectile"));

    public static final RegistryObject<EntityType<ToothProjBlockEntity>> TOOTHBLOCK_PROJECTILE = ENTITY_TYPES.register("toothblock_projectile",
            () -> EntityType.Builder.<ToothProjBlockEntity>m_20704_(ToothProjBlockEntity::new, MobCategory.MISC)
                    .m_20699_(0.8f, 0.8f)
                    .m_20702_(4)
                    .m_20717_(20)
                    .m_20712_("toothblock_projectile"));

    /**
     * The three mob types skip the two integer builder calls that the projectiles make, so those
     * settings stay at the builder's defaults.
     */
    public static final RegistryObject<EntityType<ToothlngEntity>> TOOTHLING = ENTITY_TYPES.register("toothling", () -> EntityType.Builder.<ToothlngEntity>m_20704_(ToothlngEntity::new, MobCategory.MONSTER)
            .m_20699_(0.5f, 0.7f).m_20712_("toothling"));
    public static final RegistryObject<EntityType<TeratomaEntity>> TERATOMA = ENTITY_TYPES.register("teratoma", () -> EntityType.Builder.<TeratomaEntity>m_20704_(TeratomaEntity::new, MobCategory.MONSTER)
            .m_20699_(0.8f, 1.15f).m_20712_("teratoma"));

    public static final RegistryObject<EntityType<SoulDrainEntity>> SOUL_DRAIN_PROJECTILE = ENTITY_TYPES.register("soul_drain_projectile",
            () -> EntityType.Builder.<SoulDrainEntity>m_20704_(SoulDrainEntity::new, MobCategory.MISC)
                    .m_20699_(0.25f, 0.25f)
                    .m_20702_(4)
                    .m_20717_(1)
                    .m_20712_("soul_drain_projectile"));
    /**
     * LIFEFLY is the only type in MobCategory.AMBIENT. The toothling, teratoma and trapsnowspider
     * types are in MobCategory.MONSTER.
     */
    public static final RegistryObject<EntityType<LifeFlyEntity>> LIFEFLY = ENTITY_TYPES.register("lifefly", () -> EntityType.Builder.<LifeFlyEntity>m_20704_(LifeFlyEntity::new, MobCategory.AMBIENT)
            .m_20699_(0.3f, 0.3f).m_20712_("lifefly"));
    public static final RegistryObject<EntityType<TrapsnowspiderEntity>> TRAPSNOWSPIDER = ENTITY_TYPES.register("trapsnowspider", () -> EntityType.Builder.<TrapsnowspiderEntity>m_20704_(TrapsnowspiderEntity::new, MobCategory.MONSTER)
            .m_20699_(0.8f, 0.4f).m_20712_("trapsnowspider"));

    /**
     * Passing a bus here is what makes the deferred register take part in registration. Until this
     * has been called, reading any field above yields no entity type.
     */
    public static void register(IEventBus eventBus) {
        ENTITY_TYPES.register(eventBus);
    }

    /**
     * Nested inside ModEntities, so other code reaches it as ModEntities.EarthMoveType. Its six
     * constants carry nothing beyond their names and declaration order.
     */
    public enum EarthMoveType {
        WALL,
        PILLAR,
        FLOOR,
        BRIDGE,
        CEILING_WALL,
        CEILING_PILLAR,
    }

    /**
     * Both checks must pass. Because && short-circuits, the Mob check is skipped whenever the
     * Monster check returns false. The parameter is typed EntityType<ToothlngEntity>, which is why
     * the teratoma needs its own copy below.
     */
    public static boolean checkMonsterSpawnRules(
            EntityType<ToothlngEntity> pType, ServerLevelAccessor pLevel, MobSpawnType pReason, BlockPos pPos, RandomSource pRandom) {
        return Monster.m_219009_(pLevel, pPos, pRandom) && Mob.m_217057_(pType, pLevel, pReason, pPos, pRandom);
    }

    /**
     * Same body as checkMonsterSpawnRules, typed for TeratomaEntity.
     */
    public static boolean checkMonsterSpawnRulesTERA(
            EntityType<TeratomaEntity> pType, ServerLevelAccessor pLevel, MobSpawnType pReason, BlockPos pPos, RandomSource pRandom) {
        return Monster.m_219009_(pLevel, pPos, pRandom) && Mob.m_217057_(pType, pLevel, pReason, pPos, pRandom);
    }
}
