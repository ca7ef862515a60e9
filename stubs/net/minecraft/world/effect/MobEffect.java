// Stand-in for Minecraft 1.20.1: an effect type: category, colour, per-tick behaviour and attribute modifiers scaled by amplifier.
package net.minecraft.world.effect;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraftforge.registries.ForgeRegistries;

public class MobEffect {
    private final MobEffectCategory category;
    private final int color;
    private final Map<Attribute, AttributeModifier> modifiers = new LinkedHashMap<>();

    protected MobEffect(MobEffectCategory category, int color) {
        this.category = category;
        this.color = color;
    }

    /**
     * Empty here; the vanilla base class runs the built-in behaviour of effects such as
     * regeneration or poison.
     */
    public void m_6742_(LivingEntity entity, int amplifier) {}

    /**
     * Always false in this stub, so an effect that does not override it never ticks; vanilla
     * returns true on each built-in effect's interval.
     */
    public boolean m_6584_(int duration, int amplifier) { return false; }

    public MobEffect m_19472_(Attribute attribute, String uuid, double amount, AttributeModifier.Operation operation) {
        modifiers.put(attribute, new AttributeModifier(UUID.fromString(uuid), "effect modifier", amount, operation));
        return this;
    }

    public void m_6385_(LivingEntity entity, AttributeMap map, int amplifier) {
        modifiers.forEach((attribute, template) -> {
            AttributeInstance instance = map.m_22146_(attribute);
            if (instance == null) return;
            instance.m_22130_(template);
            instance.m_22125_(new AttributeModifier(template.m_22209_(), this + " " + amplifier,
                    template.m_22218_() * (amplifier + 1), template.m_22217_()));
        });
    }

    public void m_6386_(LivingEntity entity, AttributeMap map, int amplifier) {
        modifiers.forEach((attribute, template) -> {
            AttributeInstance instance = map.m_22146_(attribute);
            if (instance != null) instance.m_22130_(template);
        });
    }

    @Override public String toString() {
        Object key = ForgeRegistries.MOB_EFFECTS.getKey(this);
        return key == null ? "unregistered_effect" : key.toString();
    }
}
