// Stand-in for the cursedfate parent mod: registers its effects, items, entity types, variables and commands.
package cursedfate;

import cursedfate.command.CursedfateCommands;
import cursedfate.entity.CurseEntity;
import cursedfate.entity.DomainEntity;
import cursedfate.init.CursedfateModMobEffects;
import cursedfate.network.CursedfateModVariables;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.Item;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod("cursedfate")
public class CursedfateMod {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "cursedfate");
    public static final RegistryObject<Item> CURSE_RESIDUE = ITEMS.register("curse_residue", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> SPECIAL_GRADE_RESIDUE = ITEMS.register("special_grade_residue", () -> new Item(new Item.Properties()));

    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "cursedfate");
    public static final RegistryObject<EntityType<CurseEntity>> CURSED_SPIRIT = ENTITY_TYPES.register("cursed_spirit",
            () -> EntityType.Builder.<CurseEntity>m_20704_(CurseEntity::new, MobCategory.MONSTER).m_20699_(0.6f, 1.8f).m_20712_("cursed_spirit"));
    public static final RegistryObject<EntityType<DomainEntity>> DOMAIN = ENTITY_TYPES.register("domain",
            () -> EntityType.Builder.<DomainEntity>m_20704_(DomainEntity::new, MobCategory.MISC).m_20699_(1.0f, 1.0f).m_20712_("domain"));

    public CursedfateMod() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        CursedfateModMobEffects.REGISTRY.register(modBus);
        ITEMS.register(modBus);
        ENTITY_TYPES.register(modBus);
        modBus.register(CursedfateMod.class);
        MinecraftForge.EVENT_BUS.register(CursedfateModVariables.class);
        MinecraftForge.EVENT_BUS.register(CursedfateCommands.class);
    }

    @SubscribeEvent
    public static void registerAttributes(EntityAttributeCreationEvent event) {
        event.put(CURSED_SPIRIT.get(), CurseEntity.createAttributes().m_22265_());
    }
}
