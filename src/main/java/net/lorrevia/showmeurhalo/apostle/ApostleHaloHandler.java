/*
 * Gives a living entity that wears a converted broken halo a share of another player's recorded
 * stats, plus several damage protections, all through event handlers. Each player tick, any broken
 * halo carrying the MONITOR marker in the inventory of a player wearing the end halo is converted:
 * the player's UUID and saved attribute snapshot are stamped onto the stack. Living ticks then
 * look for such a halo in another entity's curios. While the converter is online and
 * synchronizing, the stamped snapshot is refreshed from ApostleHaloData. The snapshot becomes
 * attribute modifiers, an extra head slot and, optionally, copied effects. Per-wearer progress
 * lives in a weak map that is cleared when the server stops.
 */
package net.lorrevia.showmeurhalo.apostle;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;

import net.lorrevia.showmeurhalo.config.ApostleHaloConfig;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.inventory.CraftingMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotResult;
import top.theillusivec4.curios.api.event.CurioChangeEvent;
import top.theillusivec4.curios.api.event.CurioEquipEvent;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;

public final class ApostleHaloHandler {
    /**
     * NBT key of the marker that makes a broken halo eligible for conversion; convert removes it
     * when it stamps the stack, which stops a second conversion.
     */
    public static final String MONITOR = "showmeurhalo:crafting_monitor";
    /**
     * NBT key of the compound that holds Converter, Attributes and AscensionBoosted on a converted
     * halo.
     */
    public static final String APOSTLE = "showmeurhalo:end_apostle";
    private static final ResourceLocation BROKEN_HALO = ResourceLocation.fromNamespaceAndPath(
            "goety_revelation", "broken_halo");
    private static final ResourceLocation END_HALO = ResourceLocation.fromNamespaceAndPath(
            "goety_revelation", "halo_of_the_end");
    private static final ResourceLocation ASCENSION_HALO = ResourceLocation.fromNamespaceAndPath(
            "goety_revelation", "ascension_halo");
    /**
     * Damage types in this tag are the ones onLivingAttack may cancel for a wearer with benefits.
     */
    private static final TagKey<DamageType> ENVIRONMENTAL_DAMAGE = TagKey.m_203882_(Registries.f_268580_,
            ResourceLocation.fromNamespaceAndPath("showmeurhalo", "environmental_damage"));
    /**
     * Fixed modifier ids let applyBonus and updateHeadSlot find and replace their own earlier
     * modifier instead of adding a new one every tick.
     */
    private static final UUID HEAD_MODIFIER = UUID.fromString("e947fd08-65d7-42b1-bd0e-69886c7a5fe0");
    private static final UUID DAMAGE_MODIFIER = UUID.fromString("9eb89a44-0c98-46e2-bb25-e96728ac14c8");
    private static final UUID SPEED_MODIFIER = UUID.fromString("110fa0bb-a135-490c-bad3-4a979c74dfd1");
    private static final UUID ARMOR_MODIFIER = UUID.fromString("849533d6-d27f-4f72-b109-efb2b4683569");
    private static final UUID TOUGHNESS_MODIFIER = UUID.fromString("2619fa94-0424-42de-82c3-7dd9dc874b11");
    /**
     * Weak keys let entities that are no longer referenced fall out of the map; each entry
     * remembers the last halo, snapshot and effects seen for that wearer.
     */
    private final Map<LivingEntity, WearerState> wearers = new WeakHashMap<>();

    public static boolean isBrokenHalo(ItemStack stack) {
        return !stack.m_41619_() && BROKEN_HALO.equals(BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_()));
    }

    /**
     * The tag-presence check comes before the tag is read, so untagged halos fail early.
     */
    public static boolean isMonitored(ItemStack stack) {
        return isBrokenHalo(stack)
                && stack.m_41782_()
                && stack.m_41783_().m_128425_(MONITOR, Tag.f_178203_);
    }

    /**
     * A halo counts as converted once its APOSTLE compound holds a Converter UUID; monitored and
     * converted are separate states.
     */
    public static boolean isApostle(ItemStack stack) {
        return isBrokenHalo(stack)
                && stack.m_41782_()
                && stack.m_41783_().m_128469_(APOSTLE).m_128403_("Converter");
    }

    public static boolean hasEndHalo(LivingEntity entity) {
        return hasHalo(entity, END_HALO);
    }

    private static boolean hasHalo(LivingEntity entity, ResourceLocation halo) {
        return CuriosApi.getCuriosInventory(entity).resolve()
                .map(inventory -> inventory.isEquipped(stack -> halo.equals(
                        BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_()))))
                .orElse(false);
    }

    /**
     * Benefits need all of the following: the server side, a wearer who is not a converter
     * recorded in ApostleHaloData, and an equipped converted halo whose Converter is someone other
     * than the wearer, so a converter never benefits from their own halo.
     */
    private static boolean hasApostleBenefits(LivingEntity wearer) {
        return !wearer.m_9236_().f_46443_
                && ApostleHaloData.get(wearer.m_20194_()).get(wearer.m_20148_()) == null
                && CuriosApi.getCuriosInventory(wearer).resolve()
                .map(inventory -> inventory.isEquipped(
                        stack -> isApostle(stack)
                                && !stack.m_41783_().m_128469_(APOSTLE).m_128342_("Converter")
                                        .equals(wearer.m_20148_())))
                .orElse(false);
    }

    /**
     * Scales the target's armor when the damage comes from an entity with benefits; for example,
     * ARMOR_PENETRATION 0.3 gives 0.7, and every other case gives 1.0.
     */
    public static float armorMultiplier(DamageSource source) {
        return ModList.get().isLoaded("goety_revelation")
                && source.m_7639_() instanceof LivingEntity attacker
                && hasApostleBenefits(attacker)
                ? (float) (1.0D - ApostleHaloConfig.ARMOR_PENETRATION.get())
                : 1.0F;
    }

    /**
     * At highest priority, environmental damage is cancelled before other listeners see it, except
     * for the type that VOID_RESISTANCE also handles and any source whose causing entity is
     * living, so attacks by mobs and players still land.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void onLivingAttack(LivingAttackEvent event) {
        if (ApostleHaloConfig.ENVIRONMENTAL_IMMUNITY.get()
                && event.getSource().m_269533_(ENVIRONMENTAL_DAMAGE)
                && !event.getSource().m_276093_(DamageTypes.f_268724_)
                && !(event.getSource().m_7639_() instanceof LivingEntity)
                && hasApostleBenefits(event.getEntity())) {
            event.setCanceled(true);
        }
    }

    /**
     * The event is cancelled and the full amount is applied by hand (the hit is recorded, the
     * amount is subtracted directly and a game event is sent), so later hurt-stage reductions
     * cannot shrink it.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void onLivingHurt(LivingHurtEvent event) {
        if (ApostleHaloConfig.BERRY_TRUE_DAMAGE.get()
                && event.getSource().m_276093_(DamageTypes.f_268469_)
                && event.getAmount() > 0.0F
                && hasApostleBenefits(event.getEntity())) {
            LivingEntity wearer = event.getEntity();
            event.setCanceled(true);
            wearer.m_21231_().m_289194_(event.getSource(), event.getAmount());
            wearer.m_21153_(wearer.m_21223_() - event.getAmount());
            wearer.m_146850_(GameEvent.f_223706_);
        }
    }

    /**
     * Lowest priority makes the resistance multiplier apply to the amount left after other
     * listeners. Berry damage is skipped while BERRY_TRUE_DAMAGE is on because onLivingHurt has
     * already applied it in full.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public void onLivingDamage(LivingDamageEvent event) {
        DamageSource source = event.getSource();
        if (event.getAmount() > 0.0F
                && (!ApostleHaloConfig.BERRY_TRUE_DAMAGE.get()
                        || !source.m_276093_(DamageTypes.f_268469_))
                && !source.m_276093_(DamageTypes.f_286979_)
                && hasApostleBenefits(event.getEntity())) {
            event.setAmount(event.getAmount() * damageMultiplier(
                    event.getEntity(), source));
        }
    }

    /**
     * Picks one dimension resistance, then folds in one source-specific resistance. For example,
     * resistance 0.5 with PROJECTILE_RESISTANCE 0.2 on an arrow gives 0.5 × 0.8 = 0.4 of the
     * damage.
     */
    private static float damageMultiplier(LivingEntity wearer, DamageSource source) {
        double resistance = wearer.m_9236_().m_46472_().equals(Level.f_46429_)
                ? ApostleHaloConfig.NETHER_RESISTANCE.get()
                : wearer.m_9236_().m_46472_().equals(Level.f_46430_)
                        ? ApostleHaloConfig.END_RESISTANCE.get()
                        : ApostleHaloConfig.OVERWORLD_RESISTANCE.get();
        float multiplier = (float) (1.0D - resistance);
        // Void-type damage takes only the void factor, even if the source would also match the
        // projectile checks.
        if (source.m_276093_(DamageTypes.f_268724_)) {
            multiplier *= (float) (1.0D - ApostleHaloConfig.VOID_RESISTANCE.get());
        } else if (source.m_269533_(DamageTypeTags.f_268524_)
                || source.m_7640_() instanceof Projectile
                || source.m_7639_() instanceof Projectile) {
            multiplier *= (float) (1.0D - ApostleHaloConfig.PROJECTILE_RESISTANCE.get());
        }
        return multiplier;
    }

    /**
     * Only stacks that still carry MONITOR and are not yet converted qualify. Bonuses are cleared
     * and the converter's data updated before the snapshot is saved into the halo, and
     * rejectApostles runs last so the converter is stripped of any converted halo they wear.
     */
    public static void convert(ItemStack stack, Player player) {
        if (ModList.get().isLoaded("goety_revelation")
                && player instanceof ServerPlayer converter
                && isMonitored(stack)
                && !isApostle(stack)
                && hasEndHalo(converter)) {
            removeBonuses(converter);
            ApostleHaloData data = ApostleHaloData.get(converter.f_8924_);
            data.update(converter);
            CompoundTag apostle = new CompoundTag();
            apostle.m_128362_("Converter", converter.m_20148_());
            apostle.m_128365_("Attributes", data.get(converter.m_20148_()).save());
            // MONITOR is removed in the same step that APOSTLE is written, so the stack moves
            // straight from monitored to converted.
            stack.m_41784_().m_128473_(MONITOR);
            stack.m_41784_().m_128365_(APOSTLE, apostle);
            converter.m_150109_().m_6596_();
            rejectApostles(converter);
        }
    }

    /**
     * Called every player tick from onPlayerTick; it scans each inventory slot, and convert skips
     * any stack that does not qualify.
     */
    public static void convertInventory(Player player) {
        if (ModList.get().isLoaded("goety_revelation")
                && player instanceof ServerPlayer && hasEndHalo(player)) {
            for (int slot = 0; slot < player.m_150109_().m_6643_(); slot++) {
                convert(player.m_150109_().m_8020_(slot), player);
            }
        }
    }

    /**
     * Unequips every converted halo from the converter, both from regular curio slots and, in a
     * second loop, from each handler's cosmetic stacks, and hands each one back through
     * returnHalo.
     */
    private static void rejectApostles(ServerPlayer converter) {
        CuriosApi.getCuriosInventory(converter).ifPresent(inventory -> {
            for (SlotResult result : inventory.findCurios(ApostleHaloHandler::isApostle)) {
                ItemStack stack = result.stack();
                // The stack reference is taken before its slot is emptied, so returnHalo receives
                // the same halo that was removed.
                inventory.setEquippedCurio(result.slotContext().identifier(),
                        result.slotContext().index(), ItemStack.f_41583_);
                returnHalo(converter, stack);
            }

            inventory.getCurios().values().forEach(handler -> {
                IDynamicStackHandler cosmetics = handler.getCosmeticStacks();
                for (int slot = 0; slot < cosmetics.getSlots(); slot++) {
                    ItemStack cosmeticStack = cosmetics.getStackInSlot(slot);
                    if (isApostle(cosmeticStack)) {
                        cosmetics.setStackInSlot(slot, ItemStack.f_41583_);
                        returnHalo(converter, cosmeticStack);
                    }
                }
            });
        });
    }

    /**
     * Clears AscensionBoosted so a returned halo does not keep the flag. If adding the halo to the
     * inventory reports failure it is dropped instead, and either way a message tells the player
     * they cannot equip it.
     */
    private static void returnHalo(ServerPlayer converter, ItemStack stack) {
        stack.m_41783_().m_128469_(APOSTLE).m_128473_("AscensionBoosted");
        if (!converter.m_150109_().m_36054_(stack)) {
            converter.m_36176_(stack, false);
        }

        converter.m_5661_(
                Component.m_237115_("message.showmeurhalo.converter_cannot_equip"),
                true);
    }

    /**
     * Runs at lowest priority so this denial is decided after other listeners. It blocks equipping
     * by the halo's own converter and by any player recorded as a converter.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public void onEquip(CurioEquipEvent event) {
        if (isApostle(event.getStack())
                && !event.getEntity().m_9236_().f_46443_
                && (event.getStack().m_41783_().m_128469_(APOSTLE).m_128342_("Converter")
                        .equals(event.getEntity().m_20148_())
                        || ApostleHaloData.get(event.getEntity().m_20194_())
                                .get(event.getEntity().m_20148_()) != null)) {
            event.setResult(Event.Result.DENY);
        }
    }

    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Only the END phase converts, so conversion happens once per player tick.
        if (event.phase == TickEvent.Phase.END) {
            convertInventory(event.player);
        }
    }

    /**
     * When the end halo is put on or taken off, the open crafting or inventory menu is notified
     * about the inventory. The player's own inventory menu is also notified, but only when a
     * different menu is open, so no menu is notified twice.
     */
    @SubscribeEvent
    public void onCurioChanged(CurioChangeEvent event) {
        if (event.getEntity() instanceof ServerPlayer player
                && (END_HALO.equals(BuiltInRegistries.f_257033_.m_7981_(event.getFrom().m_41720_()))
                        || END_HALO.equals(BuiltInRegistries.f_257033_.m_7981_(event.getTo().m_41720_())))) {
            if (player.f_36096_ instanceof CraftingMenu || player.f_36096_ instanceof InventoryMenu) {
                player.f_36096_.m_6199_(player.m_150109_());
            }
            if (player.f_36096_ != player.f_36095_) {
                player.f_36095_.m_6199_(player.m_150109_());
            }
        }
    }

    /**
     * Recorded converters who wear the end halo have their data refreshed every server tick; those
     * without it keep their last recorded values.
     */
    @SubscribeEvent
    public void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        ApostleHaloData data = ApostleHaloData.get(event.getServer());
        for (ServerPlayer player : event.getServer().m_6846_().m_11314_()) {
            if (data.get(player.m_20148_()) != null && hasEndHalo(player)) {
                data.update(player);
            }
        }
    }

    /**
     * For a recorded converter, this handler's modifiers are removed first, in the same order as
     * in convert, and the data is updated only if the end halo is still worn.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            ApostleHaloData data = ApostleHaloData.get(player.f_8924_);
            if (data.get(player.m_20148_()) != null) {
                removeBonuses(player);
                if (hasEndHalo(player)) {
                    data.update(player);
                }
            }
        }
    }

    @SubscribeEvent
    public void onLivingTick(LivingEvent.LivingTickEvent event) {
        LivingEntity wearer = event.getEntity();
        // All wearer logic runs on the server only.
        if (wearer.m_9236_().f_46443_) {
            return;
        }

        ICuriosItemHandler inventory = CuriosApi.getCuriosInventory(wearer).resolve()
                .orElse(null);
        // Entities with no curios inventory and no earlier state are skipped. An entity with state
        // but no inventory continues so that its old bonuses can still be cleared.
        if (inventory == null && !wearers.containsKey(wearer)) {
            return;
        }

        ApostleHaloData data = ApostleHaloData.get(wearer.m_20194_());
        // A recorded converter never benefits: bonuses are stripped every tick, and a player also
        // has converted halos unequipped.
        if (data.get(wearer.m_20148_()) != null) {
            removeBonuses(wearer);
            if (wearer instanceof ServerPlayer player) {
                rejectApostles(player);
            }
            return;
        }

        ItemStack stack = inventory == null
                ? ItemStack.f_41583_
                : inventory.findFirstCurio(ApostleHaloHandler::isApostle)
                        .map(SlotResult::stack)
                        .orElse(ItemStack.f_41583_);
        // No converted halo is worn: the head slot bonus goes away. If a converter was being
        // tracked, the bonuses, the old halo's AscensionBoosted flag and the cached state are
        // cleared. The effects list is reset too, but effects already applied stay.
        if (stack.m_41619_()) {
            updateHeadSlot(inventory, false);

            WearerState state = wearers.get(wearer);
            if (state != null && state.converter != null) {
                removeBonuses(wearer);
                if (isApostle(state.stack)) {
                    state.stack.m_41783_().m_128469_(APOSTLE).m_128473_("AscensionBoosted");
                }
                state.converter = null;
                state.stack = ItemStack.f_41583_;
                state.snapshot = null;
                state.effects.clear();
            }
            return;
        }

        CompoundTag apostle = stack.m_41783_().m_128469_(APOSTLE);
        UUID converterId = apostle.m_128342_("Converter");
        // A converter wearing their own halo gets the same treatment as a recorded converter.
        if (converterId.equals(wearer.m_20148_())) {
            removeBonuses(wearer);
            if (wearer instanceof ServerPlayer player) {
                rejectApostles(player);
            }
            return;
        }

        WearerState state = wearers.computeIfAbsent(wearer, entity -> new WearerState());
        updateHeadSlot(inventory, true);

        boolean ascensionBoosted = hasHalo(wearer, ASCENSION_HALO);
        // A different halo has replaced the previous one, so the old stack loses its
        // AscensionBoosted flag.
        if (state.stack != stack && isApostle(state.stack)) {
            state.stack.m_41783_().m_128469_(APOSTLE).m_128473_("AscensionBoosted");
        }
        // The flag is written only when it changes, so the halo tag is not rewritten every tick.
        if (apostle.m_128471_("AscensionBoosted") != ascensionBoosted) {
            apostle.m_128379_("AscensionBoosted", ascensionBoosted);
        }

        // The same stack object as last tick reuses the cached snapshot; a new stack loads the one
        // stored in its Attributes compound.
        ApostleHaloData.Snapshot cached = state.stack == stack
                ? state.snapshot
                : ApostleHaloData.Snapshot.load(apostle.m_128469_("Attributes"));
        ServerPlayer converter = wearer.m_20194_().m_6846_().m_11259_(converterId);
        // Synchronizing means the converter is online, in the same level as the wearer, and
        // wearing the end halo.
        boolean synchronizing = converter != null
                && converter.m_9236_() == wearer.m_9236_()
                && hasEndHalo(converter);
        // An online converter that is not synchronizing keeps the stats stored on the halo
        ApostleHaloData.Snapshot snapshot = converter == null || synchronizing
                ? data.get(converterId) : null;
        // With no live snapshot, such as when the converter is online but not synchronizing, the
        // halo's stored stats are used.
        if (snapshot == null) {
            snapshot = cached;
        }
        // Fresh stats are written back to the halo, so it carries them once live data stops being
        // available.
        if (!snapshot.equals(cached)) {
            apostle.m_128365_("Attributes", snapshot.save());
        }

        // Each bonus is the converter's stat × its ratio × this multiplier; for example, attack
        // damage 10 with ratio 0.5 and ascension multiplier 1.5 adds 7.5.
        double multiplier = ascensionBoosted
                ? ApostleHaloConfig.ASCENSION_MULTIPLIER.get()
                : 1.0D;
        applyBonus(wearer, Attributes.f_22281_, DAMAGE_MODIFIER,
                snapshot.attackDamage() * ApostleHaloConfig.ATTACK_DAMAGE_RATIO.get()
                        * multiplier);
        applyBonus(wearer, Attributes.f_22283_, SPEED_MODIFIER,
                snapshot.attackSpeed() * ApostleHaloConfig.ATTACK_SPEED_RATIO.get()
                        * multiplier);
        applyBonus(wearer, Attributes.f_22284_, ARMOR_MODIFIER,
                snapshot.armor() * ApostleHaloConfig.ARMOR_RATIO.get()
                        * multiplier);
        applyBonus(wearer, Attributes.f_22285_, TOUGHNESS_MODIFIER,
                snapshot.armorToughness()
                        * ApostleHaloConfig.ARMOR_TOUGHNESS_RATIO.get()
                        * multiplier);

        state.snapshot = snapshot;
        state.stack = stack;
        // A new converter invalidates the tracked effects, so every effect from that converter is
        // applied again.
        if (!converterId.equals(state.converter)) {
            state.converter = converterId;
            state.effects.clear();
        }
        // Effects are tracked only while synchronizing with the config on; otherwise tracking is
        // cleared, so the next sync reapplies everything.
        if (synchronizing && ApostleHaloConfig.SYNC_POSITIVE_EFFECTS.get()) {
            syncEffects(wearer, converter, state);
        } else {
            state.effects.clear();
        }
    }

    /**
     * Does nothing when the modifier already has this amount, so a stable bonus is not removed and
     * re-added each tick. An amount of zero removes the modifier and adds nothing.
     */
    private static void applyBonus(LivingEntity wearer, Attribute attribute,
            UUID id, double amount) {
        AttributeInstance instance = wearer.m_21051_(attribute);
        if (instance == null) {
            return;
        }

        AttributeModifier existing = instance.m_22111_(id);
        if (existing != null && existing.m_22218_() == amount) {
            return;
        }
        if (existing != null) {
            instance.m_22120_(id);
        }
        if (amount != 0.0D) {
            instance.m_22118_(new AttributeModifier(
                    id, "End Apostle", amount, AttributeModifier.Operation.ADDITION));
        }
    }

    /**
     * An amount of zero for every attribute removes all four modifiers, and the head slot bonus is
     * removed as well.
     */
    private static void removeBonuses(LivingEntity entity) {
        applyBonus(entity, Attributes.f_22281_, DAMAGE_MODIFIER, 0.0D);
        applyBonus(entity, Attributes.f_22283_, SPEED_MODIFIER, 0.0D);
        applyBonus(entity, Attributes.f_22284_, ARMOR_MODIFIER, 0.0D);
        applyBonus(entity, Attributes.f_22285_, TOUGHNESS_MODIFIER, 0.0D);
        updateHeadSlot(CuriosApi.getCuriosInventory(entity).resolve()
                .orElse(null), false);
    }

    /**
     * Adds EXTRA_HEAD_SLOTS as a transient modifier on the head curio handler when equipped, and
     * removes it otherwise; for example, a value of 2 adds two head slots. A missing inventory or
     * head handler is a no-op.
     */
    private static void updateHeadSlot(ICuriosItemHandler inventory,
            boolean equipped) {
        if (inventory == null) {
            return;
        }

        inventory.getStacksHandler("head").ifPresent(head -> {
            double amount = equipped
                    ? ApostleHaloConfig.EXTRA_HEAD_SLOTS.get()
                    : 0.0D;
            AttributeModifier existing = head.getModifiers().get(HEAD_MODIFIER);
            // Returns early when there is nothing to remove or the amount is unchanged, so the
            // slot count is not rebuilt every tick.
            if (existing == null && amount == 0.0D
                    || existing != null && existing.m_22218_() == amount) {
                return;
            }
            if (existing != null) {
                head.removeModifier(HEAD_MODIFIER);
            }
            if (amount != 0.0D) {
                head.addTransientModifier(new AttributeModifier(
                        HEAD_MODIFIER, "End Apostle Head Slot", amount,
                        AttributeModifier.Operation.ADDITION));
            }
        });
    }

    /**
     * Copies the converter's eligible effects onto the wearer, at most once per
     * EFFECT_SYNC_INTERVAL ticks of the server's game time.
     */
    private static void syncEffects(LivingEntity wearer, ServerPlayer converter,
            WearerState state) {
        long now = wearer.m_20194_().m_129783_().m_46467_();
        // The MIN_VALUE sentinel makes the first call run at once. With an interval of 20 and a
        // last sync at tick 100, tick 110 is skipped and tick 120 runs.
        if (state.lastEffectSync != Long.MIN_VALUE
                && now - state.lastEffectSync < ApostleHaloConfig.EFFECT_SYNC_INTERVAL.get()) {
            return;
        }
        state.lastEffectSync = now;

        Set<MobEffect> active = new HashSet<>();
        for (MobEffectInstance effect : converter.m_21220_()) {
            MobEffect type = effect.m_19544_();
            // Only effects that pass m_19486_ and belong to the minecraft namespace are copied;
            // every other effect is ignored.
            if (!type.m_19486_()
                    || !BuiltInRegistries.f_256974_.m_7981_(type).m_135827_()
                            .equals("minecraft")) {
                continue;
            }
            active.add(type);
            EffectSnapshot previous = state.effects.get(type);
            if (previous == null || previous.changed(effect, now)) {
                // An effect is reapplied only if it is new or has changed, with the converter
                // passed as the effect's source.
                wearer.m_147207_(new MobEffectInstance(effect), converter);
            }
            state.effects.put(type, new EffectSnapshot(
                    effect.m_19564_(), effect.m_19557_(), effect.m_19571_(),
                    effect.m_19572_(), effect.m_19575_(), now));
        }
        // Tracking is dropped for effects the converter no longer has. Copies already on the
        // wearer are left to run out.
        state.effects.keySet().retainAll(active);
    }

    @SubscribeEvent
    public void onServerStopped(ServerStoppedEvent event) {
        wearers.clear();
    }

    /**
     * Mutable per-wearer cache that onLivingTick reads and writes and syncEffects updates;
     * converter is null while no halo is being tracked.
     */
    private static final class WearerState {
        private UUID converter;
        private ItemStack stack = ItemStack.f_41583_;
        private ApostleHaloData.Snapshot snapshot;
        private long lastEffectSync = Long.MIN_VALUE;
        private final Map<MobEffect, EffectSnapshot> effects = new HashMap<>();
    }

    /**
     * What an effect looked like when it was last copied, including the game tick of the copy.
     */
    private record EffectSnapshot(
            int amplifier, int duration, boolean ambient, boolean visible,
            boolean icon, long tick
    ) {
        /**
         * Estimates how much of the copied duration should remain and reports a change if any flag
         * or the amplifier differs, the infinite state differs, or the converter's effect now
         * lasts longer than expected. For example, duration 200 copied at tick 1000 has 150 left
         * at tick 1050, so a current duration of 160 counts as refreshed.
         */
        private boolean changed(MobEffectInstance effect, long now) {
            long remaining = this.duration == -1
                    ? -1L
                    : Math.max(0L, this.duration - (now - this.tick));
            return this.amplifier != effect.m_19564_()
                    || this.ambient != effect.m_19571_()
                    || this.visible != effect.m_19572_()
                    || this.icon != effect.m_19575_()
                    || this.duration == -1 != effect.m_267577_()
                    || effect.m_19557_() > remaining;
        }
    }
}
