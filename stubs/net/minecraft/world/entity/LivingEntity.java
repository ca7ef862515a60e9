// Stand-in for Minecraft 1.20.1: health from the max-health attribute, ticking effects with attribute modifiers, hurt with invulnerability, LivingHurtEvent then armor, death, walking physics with gravity and drag, walk animation.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public abstract class LivingEntity extends Entity {
    private static final EntityDataAccessor<Float> DATA_HEALTH = SynchedEntityData.m_135353_(LivingEntity.class, EntityDataSerializers.f_135029_);

    private final AttributeMap attributes;
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private LivingEntity lastHurtByMob;
    private int lastHurtByMobTimestamp;
    private double animX = Double.NaN, animZ;
    protected float lastHurt;
    public int invulnerableTime;
    public int f_20916_;
    public float f_20883_, f_20885_;
    public final WalkAnimationState f_267362_ = new WalkAnimationState();
    public boolean swinging;
    public int swingTime;
    public InteractionHand swingingArm;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = new AttributeMap(DefaultAttributes.m_22297_(type));
        this.maxUpStep = 0.6F;
        m_21153_(m_21233_());
    }

    public static AttributeSupplier.Builder createLivingAttributes() {
        return AttributeSupplier.m_22244_().m_22268_(Attributes.f_22276_, 20.0).m_22268_(Attributes.f_22278_, 0.0)
                .m_22268_(Attributes.f_22279_, 0.7).m_22268_(Attributes.f_22284_, 0.0).m_22268_(Attributes.f_22285_, 0.0);
    }

    @Override
    protected void m_8097_() {
        f_19804_.m_135372_(DATA_HEALTH, 1.0F);
    }

    public float m_21223_() { return f_19804_.m_135370_(DATA_HEALTH); }
    public void m_21153_(float health) { f_19804_.m_135381_(DATA_HEALTH, Math.max(0.0F, Math.min(health, m_21233_()))); }
    public float m_21233_() { return (float) m_21133_(Attributes.f_22276_); }
    /**
     * Posts no event; under Forge, healing first fires LivingHealEvent, which can cancel it or
     * change the amount.
     */
    public void m_5634_(float amount) { if (m_21223_() > 0) m_21153_(m_21223_() + amount); }

    @Override
    public boolean m_6084_() { return !m_213877_() && m_21223_() > 0; }

    public AttributeMap m_21204_() { return attributes; }
    public AttributeInstance m_21051_(Attribute attribute) { return attributes.m_22146_(attribute); }
    public double m_21133_(Attribute attribute) { return m_21051_(attribute).m_22135_(); }

    public boolean m_7292_(MobEffectInstance effect) {
        MobEffectInstance old = activeEffects.get(effect.m_19544_());
        if (old != null) {
            // The new effect replaces the old one or is rejected whole. Vanilla keeps the weaker,
            // longer-lasting one hidden under the stronger and resumes it when the stronger
            // expires.
            if (effect.m_19564_() < old.m_19564_() || effect.m_19564_() == old.m_19564_() && effect.m_19557_() <= old.m_19557_())
                return false;
            old.m_19544_().m_6386_(this, attributes, old.m_19564_());
        }
        activeEffects.put(effect.m_19544_(), effect);
        effect.m_19544_().m_6385_(this, attributes, effect.m_19564_());
        return true;
    }

    public MobEffectInstance m_21124_(MobEffect effect) { return activeEffects.get(effect); }
    public boolean m_21023_(MobEffect effect) { return activeEffects.containsKey(effect); }

    public boolean m_21195_(MobEffect effect) {
        MobEffectInstance old = activeEffects.remove(effect);
        if (old != null)
            effect.m_6386_(this, attributes, old.m_19564_());
        return old != null;
    }

    public void removeAllEffects() {
        for (MobEffect effect : new ArrayList<>(activeEffects.keySet()))
            m_21195_(effect);
    }

    private void tickEffects() {
        for (MobEffectInstance effect : new ArrayList<>(activeEffects.values()))
            if (!effect.m_19552_(this, () -> {}) && activeEffects.get(effect.m_19544_()) == effect)
                m_21195_(effect.m_19544_());
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (m_6673_(source) || m_9236_().m_5776_() || m_21223_() <= 0)
            return false;
        float dealt = amount;
        if (invulnerableTime > 0) {
            if (amount <= lastHurt)
                return false;
            dealt = amount - lastHurt;
        } else {
            invulnerableTime = 10;
            f_20916_ = 10;
        }
        lastHurt = amount;
        if (source.m_7639_() instanceof LivingEntity attacker) {
            lastHurtByMob = attacker;
            lastHurtByMobTimestamp = f_19797_;
        }
        // Only LivingHurtEvent is posted. Forge first posts LivingAttackEvent, and after armor it
        // also applies protection, resistance, absorption hearts and LivingDamageEvent, then
        // knockback and totems.
        LivingHurtEvent event = new LivingHurtEvent(this, source, dealt);
        if (!MinecraftForge.EVENT_BUS.post(event) && event.getAmount() > 0) {
            m_21153_(m_21223_() - m_21161_(source, event.getAmount()));
            if (m_21223_() <= 0)
                die(source);
        }
        return true;
    }

    /** getDamageAfterArmorAbsorb: armor and toughness reduce the damage (CombatRules.getDamageAfterAbsorb) unless its type bypasses armor. */
    protected float m_21161_(DamageSource source, float amount) {
        if (source.bypassesArmor())
            return amount;
        float armor = (float) Math.floor(m_21133_(Attributes.f_22284_)), toughness = (float) m_21133_(Attributes.f_22285_);
        float absorbed = Math.max(armor * 0.2F, Math.min(armor - amount / (2.0F + toughness / 4.0F), 20.0F));
        return amount * (1.0F - absorbed / 25.0F);
    }

    protected void die(DamageSource source) {
        // Removes at once; vanilla posts LivingDeathEvent, drops loot and keeps the body for a
        // 20-tick death animation before removing it.
        m_142687_(RemovalReason.KILLED);
    }

    @Override
    protected void causeFallDamage(float distance) {
        int damage = (int) Math.ceil(distance - 3.0F);
        if (damage > 0)
            m_6469_(m_269291_().fall(), damage);
    }

    public LivingEntity m_21188_() { return lastHurtByMob; }
    public int getLastHurtByMobTimestamp() { return lastHurtByMobTimestamp; }

    public ItemStack m_6844_(EquipmentSlot slot) { return ItemStack.f_41583_; }
    public ItemStack m_21205_() { return m_6844_(EquipmentSlot.MAINHAND); }
    public ItemStack m_21206_() { return m_6844_(EquipmentSlot.OFFHAND); }

    public void m_21011_(InteractionHand hand, boolean updateSelf) {
        // Restarts on every call; vanilla ignores a new swing during the first half of a running
        // one and sends it to tracking clients.
        swinging = true;
        swingTime = 0;
        swingingArm = hand;
    }

    public boolean m_6162_() { return false; }
    public MobType m_6336_() { return MobType.f_21640_; }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (f_20916_ > 0) f_20916_--;
        if (invulnerableTime > 0) invulnerableTime--;
        tickEffects();
        if (m_21223_() > m_21233_()) m_21153_(m_21233_());
        if (swinging && ++swingTime >= 6) swinging = false;
        if (!m_9236_().m_5776_() && m_6084_()) {
            serverAiStep();
            travel();
        }
        double dx = Double.isNaN(animX) ? 0 : m_20185_() - animX, dz = Double.isNaN(animX) ? 0 : m_20189_() - animZ;
        animX = m_20185_();
        animZ = m_20189_();
        f_267362_.update(Math.min((float) Math.sqrt(dx * dx + dz * dz) * 4.0F, 1.0F), 0.4F);
    }

    protected void serverAiStep() {
    }

    protected void travel() {
        m_6478_(MoverType.SELF, m_20184_());
        Vec3 v = m_20184_();
        double vy = m_20068_() ? v.f_82480_ : v.f_82480_ - 0.08;
        // Ground friction is fixed to that of an ordinary block; vanilla reads the block
        // underfoot, so ice differs, and Forge's gravity attribute replaces the fixed 0.08.
        double friction = onGround ? 0.546 : 0.91;
        m_20334_(v.f_82479_ * friction, vy * 0.98, v.f_82481_ * friction);
    }
}
