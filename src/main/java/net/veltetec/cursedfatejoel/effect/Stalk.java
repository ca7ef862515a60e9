/*
 * Mob effect that adds no behaviour of its own; its only override, m_6584_, returns true for every
 * duration and amplifier.
 */
package net.veltetec.cursedfatejoel.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class Stalk extends MobEffect {

	public Stalk(MobEffectCategory category, int color) {

		super(category, color);

    }


	@Override

	public boolean m_6584_(int duration, int amplifier) {

		return true;

	}

}
