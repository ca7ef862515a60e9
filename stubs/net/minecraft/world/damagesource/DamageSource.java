// Stand-in for Minecraft 1.20.1: a kind of damage with its direct and causing entity, and whether it bypasses armor.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final String msgId;
    private final Entity directEntity, causingEntity;

    public DamageSource(String msgId, Entity directEntity, Entity causingEntity) {
        this.msgId = msgId;
        this.directEntity = directEntity;
        this.causingEntity = causingEntity;
    }

    public Entity m_7639_() { return causingEntity; }
    public Entity m_7640_() { return directEntity; }
    public String getMsgId() { return msgId; }
    /** Stand-in: whether the type is in the vanilla tag bypasses_armor (of the types here: generic and fall). */
    public boolean bypassesArmor() { return msgId.equals("generic") || msgId.equals("fall"); }

    @Override
    public String toString() { return "DamageSource[" + msgId + (causingEntity != null ? " by " + causingEntity : "") + "]"; }
}
