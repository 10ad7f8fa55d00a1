// Stand-in for Minecraft's LivingEntity: attributes, health and absorption, effects, equipment
// (whose modifiers are applied on tick), the brain, and vanilla's damage pipeline with Forge's
// events (attack, hurt, armor, absorption, damage). It holds revelationfix's per-entity data,
// which revelationfix mixes into it.
package net.minecraft.world.entity;

import com.mega.revelationfix.util.*;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.tags.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.ai.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.gameevent.*;
import net.minecraftforge.common.*;
import net.minecraftforge.event.entity.living.*;

public abstract class LivingEntity extends Entity implements LivingEntityEC {
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private final Map<EquipmentSlot, ItemStack> lastEquipment = new EnumMap<>(EquipmentSlot.class);
    private final CombatTracker combatTracker = new CombatTracker();
    private final LivingEntityEC.Data revelationfixData = new LivingEntityEC.Data();
    private final Brain<?> brain = new Brain<>();
    private float health;
    private float absorption;
    private float lastHurt;
    public float f_20883_;
    public float f_20884_;
    public float f_20885_;
    public float f_20886_;
    public final WalkAnimationState f_267362_ = new WalkAnimationState();

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        type.attributes().forEach((attribute, base) -> {
            AttributeInstance instance = new AttributeInstance(attribute, ignored -> { });
            instance.m_22100_(base);
            attributes.put(attribute, instance);
        });
        health = m_21233_();
    }

    public AttributeInstance m_21051_(Attribute attribute) { return attributes.get(attribute); }
    public double m_21133_(Attribute attribute) { return attributes.get(attribute).m_22135_(); }

    public float m_21223_() { return health; }
    public void m_21153_(float health) { this.health = Math.max(0.0F, Math.min(health, m_21233_())); }
    public float m_21233_() { return (float) m_21133_(Attributes.f_22276_); }
    public float m_6103_() { return absorption; }
    public void m_7911_(float amount) { absorption = Math.max(0.0F, amount); }

    @Override
    public boolean m_6084_() { return super.m_6084_() && health > 0.0F; }

    public CombatTracker m_21231_() { return combatTracker; }
    public Brain<?> m_6274_() { return brain; }
    @Override public LivingEntityEC.Data revelationfix$livingECData() { return revelationfixData; }

    public boolean m_7292_(MobEffectInstance effect) { return m_147207_(effect, null); }

    public boolean m_147207_(MobEffectInstance effect, Entity source) {
        MobEffectInstance existing = effects.get(effect.m_19544_());
        if (existing == null) {
            // A copy is stored here, so later changes to the caller's instance do not reach the
            // entity; Minecraft stores the given instance, after an applicability check and
            // Forge's effect events.
            effects.put(effect.m_19544_(), new MobEffectInstance(effect));
            return true;
        }
        return existing.m_19558_(effect);
    }

    public MobEffectInstance m_21124_(MobEffect effect) { return effects.get(effect); }
    public boolean m_21023_(MobEffect effect) { return effects.containsKey(effect); }
    public boolean m_21195_(MobEffect effect) { return effects.remove(effect) != null; }
    public Collection<MobEffectInstance> m_21220_() { return effects.values(); }

    public ItemStack m_6844_(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.f_41583_); }
    public void m_8061_(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }
    public ItemStack m_21205_() { return m_6844_(EquipmentSlot.MAINHAND); }
    public ItemStack m_21206_() { return m_6844_(EquipmentSlot.OFFHAND); }

    /**
     * Always 0 here; Minecraft derives the swing progress from the attack animation.
     */
    public float m_21324_(float partialTick) { return 0.0F; }
    public boolean m_6162_() { return false; }
    public Direction m_21259_() { return null; }
    public boolean m_5803_() { return m_217003_(Pose.SLEEPING); }
    public void m_5810_() { }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (level.f_46443_ || !m_6084_() || MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount))) {
            return false;
        }
        if (f_19802_ > 10) {
            if (amount <= lastHurt) {
                return false;
            }
            actuallyHurt(source, amount - lastHurt);
        } else {
            f_19802_ = 20;
            actuallyHurt(source, amount);
        }
        // No shield block, knockback or death step follows here; in Minecraft a hit that leaves no
        // health runs the totem check and then death.
        lastHurt = amount;
        return true;
    }

    public void actuallyHurt(DamageSource source, float amount) {
        LivingHurtEvent hurt = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(hurt) || hurt.getAmount() <= 0.0F) {
            return;
        }
        // Armor is the only reduction here; Minecraft next applies getDamageAfterMagicAbsorb for
        // resistance and protection enchantments.
        amount = getDamageAfterArmorAbsorb(source, hurt.getAmount());
        float afterAbsorption = Math.max(amount - absorption, 0.0F);
        m_7911_(absorption - (amount - afterAbsorption));
        LivingDamageEvent damage = new LivingDamageEvent(this, source, afterAbsorption);
        if (MinecraftForge.EVENT_BUS.post(damage) || damage.getAmount() == 0.0F) {
            return;
        }
        combatTracker.m_289194_(source, damage.getAmount());
        m_21153_(health - damage.getAmount());
        m_146850_(GameEvent.f_223706_);
    }

    protected float getDamageAfterArmorAbsorb(DamageSource source, float amount) {
        if (source.m_269533_(DamageTypeTags.f_268490_) || source.revelationfix$isBypassArmor()) {
            return amount;
        }
        // Worn armor loses no durability here; Minecraft damages it first.
        return CombatRules.m_19272_(amount, (float) m_21133_(Attributes.f_22284_), (float) m_21133_(Attributes.f_22285_));
    }

    @Override
    public void m_8119_() {
        if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this))) {
            return;
        }
        super.m_8119_();
        f_20884_ = f_20883_;
        f_20886_ = f_20885_;
        collectEquipmentChanges();
        effects.values().removeIf(effect -> !effect.tick());
        if (!level.f_46443_) {
            serverAiStep();
        }
    }

    protected void serverAiStep() {
    }

    private void collectEquipmentChanges() {
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack previous = lastEquipment.getOrDefault(slot, ItemStack.f_41583_);
            ItemStack current = m_6844_(slot);
            // Stacks are compared by identity here, so a stack changed in place goes unseen;
            // Minecraft compares item and tag against a stored copy and posts
            // LivingEquipmentChangeEvent.
            if (previous == current) {
                continue;
            }
            previous.m_41638_(slot).forEach((attribute, modifier) -> {
                if (attributes.containsKey(attribute)) attributes.get(attribute).m_22120_(modifier.m_22209_());
            });
            for (Map.Entry<Attribute, AttributeModifier> entry : current.m_41638_(slot).entries()) {
                AttributeInstance instance = attributes.get(entry.getKey());
                if (instance != null) {
                    instance.m_22120_(entry.getValue().m_22209_());
                    instance.m_22118_(entry.getValue());
                }
            }
            lastEquipment.put(slot, current);
        }
    }
}
