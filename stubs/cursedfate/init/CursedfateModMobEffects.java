// Stand-in for the cursedfate parent mod: its two effects, plain (no behaviour of their own).
package cursedfate.init;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class CursedfateModMobEffects {
    public static final DeferredRegister<MobEffect> REGISTRY = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "cursedfate");
    public static final RegistryObject<MobEffect> SIMPLE_DOMAIN = REGISTRY.register("simple_domain", () -> new MobEffect(MobEffectCategory.BENEFICIAL, 0x6fa8dc) {
    });
    public static final RegistryObject<MobEffect> SOUL_DAMAGED = REGISTRY.register("soul_damaged", () -> new MobEffect(MobEffectCategory.HARMFUL, 0x5b0f0f) {
    });
}
