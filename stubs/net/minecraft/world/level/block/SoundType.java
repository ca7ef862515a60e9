// Stand-in for Minecraft 1.20.1: a block's sounds (only the break sound is read).
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public class SoundType {
    public static final SoundType f_154660_ = new SoundType(SoundEvent.m_262824_(new ResourceLocation("minecraft", "block.calcite.break")));

    private final SoundEvent breakSound;

    public SoundType(SoundEvent breakSound) { this.breakSound = breakSound; }

    public SoundEvent m_56775_() { return breakSound; }
}
