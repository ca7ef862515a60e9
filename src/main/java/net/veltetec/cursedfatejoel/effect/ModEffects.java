/*
 * Declares the mod's status effects in a deferred register under "cursedfatejoel", pairs several
 * of them with attribute modifiers, and exposes register for attaching the register to an event
 * bus. Each supplier builds its effect only when the registry event fires.
 */
package net.veltetec.cursedfatejoel.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEffects {

    public static final DeferredRegister<MobEffect> MOB_EFFECTS = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "cursedfatejoel");

    public static final RegistryObject<MobEffect> BLEEDING = MOB_EFFECTS.register("bleeding",
            () -> new Bleeding(MobEffectCategory.HARMFUL, 16712501));

    /**
     * The modifier adds a flat 8.0 to f_22284_ while the effect is active.
     */
    public static final RegistryObject<MobEffect> TEETHING = MOB_EFFECTS.register(
            "teething",
            () -> new Teething(MobEffectCategory.BENEFICIAL, 16712501)
                    .m_19472_(Attributes.f_22284_, "0876DE5E-7CE8-3463-940E-514C1F165783", 8.0D, AttributeModifier.Operation.ADDITION)

    );

    /**
     * BOOSTED, BOOSTEDSAW and TORNADO each have their own UUID on f_22279_, so the attribute keeps
     * their modifiers apart.
     */
    public static final RegistryObject<MobEffect> BOOSTED = MOB_EFFECTS.register(
            "boosted",
            () -> new Boosted(MobEffectCategory.BENEFICIAL, 16712501)
                    .m_19472_(Attributes.f_22279_, "2066DE5E-7CE8-0753-940E-514C1F165783", 1.3F, AttributeModifier.Operation.MULTIPLY_BASE)

    );

    /**
     * MULTIPLY_BASE adds the amount times the base value, so with a base of 1.0, BOOSTED
     * contributes +1.3 and this effect -1.2; if both are active on the same attribute they sum to
     * +0.1 times the base.
     */
    public static final RegistryObject<MobEffect> BOOSTEDSAW = MOB_EFFECTS.register(
            "boostedsaw",
            () -> new Boostedsaw(MobEffectCategory.BENEFICIAL, 16712501)
                    .m_19472_(Attributes.f_22279_, "2066DE5E-7CE8-0753-940E-514C1F165784", -1.2F, AttributeModifier.Operation.MULTIPLY_BASE)

    );

    /**
     * With MULTIPLY_BASE this subtracts four times the base, e.g. 4.0 from a base of 1.0, before
     * other multiplying modifiers and the attribute's own bounds apply.
     */
    public static final RegistryObject<MobEffect> TORNADO = MOB_EFFECTS.register(
            "tornado",
            () -> new tornado(MobEffectCategory.BENEFICIAL, 16712501)
                    .m_19472_(Attributes.f_22279_, "2066DE5E-7CE8-0753-940E-514C1F165785", -4.0, AttributeModifier.Operation.MULTIPLY_BASE)

    );

    public static final RegistryObject<MobEffect> STALK = MOB_EFFECTS.register("stalk",
            () -> new Stalk(MobEffectCategory.HARMFUL, 7340032));

    public static final RegistryObject<MobEffect> KILLINGFIST = MOB_EFFECTS.register("killingfist",
            () -> new Killingfist(MobEffectCategory.HARMFUL, 7340032));

    /**
     * Not created through MOB_EFFECTS; the holder looks up an effect named soul_damaged under the
     * "cursedfate" namespace in the effect registry, so it stays empty unless something registers
     * that name.
     */
    public static final RegistryObject<MobEffect> SOULDAMAGED = RegistryObject.create(new ResourceLocation("cursedfate", "soul_damaged"), ForgeRegistries.MOB_EFFECTS);



    public ModEffects(RegistryObject<MobEffect> mobEffect, int effectDuration, int effectAmplifier) {
            }

    /**
     * Call once with the mod event bus during setup; until then none of the holders above can
     * return an effect.
     */
    public static void register(IEventBus eventBus) {
        MOB_EFFECTS.register(eventBus);
    }

}
