/*
 * Edits item tooltips for stacks that ApostleHaloHandler reports as monitored or apostle, and only
 * when goety_revelation and curios are both loaded. onTooltip removes one Goety Revelation
 * translation line and passes the list to addDescriptions. addDescriptions uses two static flags
 * to pick one of three views: key hints, two detail lines, or the effect page built by addEffects.
 * The flags carry over between tooltip events, so a page opened by one key stays until that key is
 * released. addEffects combines the stack's apostle tag with config values and formats them
 * through percentage, addEffect and addBonus.
 */
package net.lorrevia.showmeurhalo.client;

import java.util.List;

import net.lorrevia.showmeurhalo.apostle.ApostleHaloData;
import net.lorrevia.showmeurhalo.apostle.ApostleHaloHandler;
import net.lorrevia.showmeurhalo.config.ApostleHaloConfig;
import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentContents;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;

/**
 * Adds terse, contextual halo hints while keeping Goety Revelation's concealment tip untouched for
 * every other item.
 */
public final class ApostleHaloTooltip {
    private static boolean detailsExpanded;
    /** Keeps the positive-effect page sticky while shift is held. */
    private static boolean effectsExpanded;

    private ApostleHaloTooltip() {}

    /** Routes the monitor description and activation guidance to halo-carrying stacks only. */
    @SubscribeEvent
    public static void onTooltip(ItemTooltipEvent event) {
        // Both mods must be loaded, otherwise the tooltip is left exactly as it was built.
        if (!ModList.get().isLoaded("goety_revelation") || !ModList.get().isLoaded("curios")) return;

        boolean monitor = ApostleHaloHandler.isMonitored(event.getItemStack());
        boolean apostle = ApostleHaloHandler.isApostle(event.getItemStack());
        // Returning before the removal below leaves every other item's tooltip, including the
        // Goety Revelation line, unchanged.
        if (!monitor && !apostle) return;

        // Drops each line whose contents are translatable with the tip13 key, and keeps literal
        // lines and lines with other keys.
        event.getToolTip().removeIf(line -> {
            ComponentContents contents = line.m_214077_();
            return contents instanceof TranslatableContents translatable
                    && translatable.m_237508_().equals("tooltip.goety_revelation.tip13");
        });
        addDescriptions(event.getToolTip(), event.getItemStack(),
                Screen.m_96639_(), Screen.m_96638_());
    }

    /**
     * Releasing a key clears its flag, and a page opens only when none is open and exactly one key
     * is held. If both keys are held from the start, neither page opens and the hints show. If
     * effectKeyPressed is held and then altPressed is added, the effect page stays because this
     * block is skipped. Releasing effectKeyPressed while altPressed is still held then switches to
     * the details page.
     */
    private static void addDescriptions(List<Component> tooltip, ItemStack stack, boolean altPressed, boolean effectKeyPressed) {
        if (!altPressed) detailsExpanded = false;
        if (!effectKeyPressed) effectsExpanded = false;
        if (!detailsExpanded && !effectsExpanded) {
            detailsExpanded = altPressed && !effectKeyPressed;
            effectsExpanded = effectKeyPressed && !altPressed;
        }

        // The monitor line comes before the content of whichever view is shown.
        if (ApostleHaloHandler.isMonitored(stack)) tooltip.add(Component.m_237115_("tooltip.showmeurhalo.crafting_monitor"));
        // Both flags are never true at once, because the latch above sets at most one of them.
        if (!detailsExpanded && !effectsExpanded) {
            tooltip.add(Component.m_237110_("tooltip.showmeurhalo.hold_alt",
                    Component.m_237113_("ALT").m_130940_(ChatFormatting.GOLD)));
            tooltip.add(Component.m_237110_("tooltip.showmeurhalo.hold_shift",
                    Component.m_237113_("SHIFT").m_130940_(ChatFormatting.GOLD)));
        } else if (detailsExpanded) {
            tooltip.add(Component.m_237115_("tooltip.showmeurhalo.detail.1"));
            tooltip.add(Component.m_237115_("tooltip.showmeurhalo.detail.2"));
        } else {
            addEffects(tooltip, stack);
        }
    }

    /**
     * Apostle stacks get computed attribute bonuses and all other stacks get a conversion note,
     * then every stack gets the same config-driven effect lines.
     */
    private static void addEffects(List<Component> tooltip, ItemStack stack) {
        if (ApostleHaloHandler.isApostle(stack)) {
            tooltip.add(Component.m_237115_("tooltip.showmeurhalo.end_apostle"));
            CompoundTag apostle = stack.m_41783_().m_128469_(ApostleHaloHandler.APOSTLE);
            ApostleHaloData.Snapshot snapshot = ApostleHaloData.Snapshot.load(apostle.m_128469_("Attributes"));
            // Each bonus is the snapshot value times the config ratio times this multiplier, which
            // is 1.0 unless AscensionBoosted is set. For example, attack damage 10 with ratio 0.2
            // and multiplier 1.5 gives +3.
            double multiplier = apostle.m_128471_("AscensionBoosted")
                    ? ApostleHaloConfig.ASCENSION_MULTIPLIER.get() : 1.0;
            addBonus(tooltip, Attributes.f_22281_,
                    snapshot.attackDamage() * ApostleHaloConfig.ATTACK_DAMAGE_RATIO.get() * multiplier);
            addBonus(tooltip, Attributes.f_22283_,
                    snapshot.attackSpeed() * ApostleHaloConfig.ATTACK_SPEED_RATIO.get() * multiplier);
            addBonus(tooltip, Attributes.f_22284_,
                    snapshot.armor() * ApostleHaloConfig.ARMOR_RATIO.get() * multiplier);
            addBonus(tooltip, Attributes.f_22285_,
                    snapshot.armorToughness() * ApostleHaloConfig.ARMOR_TOUGHNESS_RATIO.get() * multiplier);
        } else {
            tooltip.add(Component.m_237115_("tooltip.showmeurhalo.effect.conversion")
                    .m_130940_(ChatFormatting.ITALIC));
        }

        // Keys 1 to 11 always appear with a formatted value, 12 and 13 depend on config switches,
        // and the restrictions line always comes last.
        addEffect(tooltip, "1", percentage(ApostleHaloConfig.ATTACK_DAMAGE_RATIO.get()));
        addEffect(tooltip, "2", percentage(ApostleHaloConfig.ATTACK_SPEED_RATIO.get()));
        addEffect(tooltip, "3", percentage(ApostleHaloConfig.ARMOR_RATIO.get()));
        addEffect(tooltip, "4", percentage(ApostleHaloConfig.ARMOR_TOUGHNESS_RATIO.get()));
        // The ascension multiplier is shown as a plain number, unlike the percentage lines around
        // it.
        addEffect(tooltip, "5", ItemStack.f_41584_.format(ApostleHaloConfig.ASCENSION_MULTIPLIER.get()));
        addEffect(tooltip, "6", percentage(ApostleHaloConfig.OVERWORLD_RESISTANCE.get()));
        addEffect(tooltip, "7", percentage(ApostleHaloConfig.NETHER_RESISTANCE.get()));
        addEffect(tooltip, "8", percentage(ApostleHaloConfig.END_RESISTANCE.get()));
        addEffect(tooltip, "9", percentage(ApostleHaloConfig.PROJECTILE_RESISTANCE.get()));
        addEffect(tooltip, "10", percentage(ApostleHaloConfig.VOID_RESISTANCE.get()));
        addEffect(tooltip, "11", percentage(ApostleHaloConfig.ARMOR_PENETRATION.get()));
        if (ApostleHaloConfig.ENVIRONMENTAL_IMMUNITY.get()) addEffect(tooltip, "12");
        if (ApostleHaloConfig.SYNC_POSITIVE_EFFECTS.get()) {
            addEffect(tooltip, "13", ApostleHaloConfig.EFFECT_SYNC_INTERVAL.get());
        }
        addEffect(tooltip, "restrictions");
    }

    /**
     * Multiplies the ratio by 100, formats it with ItemStack's shared decimal format and appends a
     * percent sign in gold. For example, 0.25 is formatted from 25.0.
     */
    private static Component percentage(double ratio) {
        return Component.m_237113_(ItemStack.f_41584_.format(ratio * 100.0) + "%")
                .m_130940_(ChatFormatting.GOLD);
    }

    /**
     * Any argument that is not a Component, such as the sync interval, is wrapped as gold literal
     * text, and every argument is then given italic styling through m_6881_. The arguments array
     * is rewritten in place.
     */
    private static void addEffect(List<Component> tooltip, String effect, Object... arguments) {
        for (int i = 0; i < arguments.length; i++) {
            if (!(arguments[i] instanceof Component)) {
                arguments[i] = Component.m_237113_(arguments[i].toString()).m_130940_(ChatFormatting.GOLD);
            }
            arguments[i] = ((Component) arguments[i]).m_6881_().m_130940_(ChatFormatting.ITALIC);
        }
        // The effect suffix is appended to the key prefix, so "5" looks up
        // tooltip.showmeurhalo.effect.5.
        tooltip.add(Component.m_237110_("tooltip.showmeurhalo.effect." + effect, arguments)
                .m_130940_(ChatFormatting.ITALIC));
    }

    /**
     * A zero amount adds nothing. A positive amount uses the plus key in blue and a negative one
     * uses the take key in red with its absolute value, so -2.5 is shown as 2.5.
     */
    private static void addBonus(List<Component> tooltip, Attribute attribute, double amount) {
        if (amount == 0.0) return;
        tooltip.add(Component.m_237110_(amount > 0.0
                        ? "attribute.modifier.plus.0" : "attribute.modifier.take.0",
                ItemStack.f_41584_.format(Math.abs(amount)), Component.m_237115_(attribute.m_22087_()))
                .m_130940_(amount > 0.0 ? ChatFormatting.BLUE : ChatFormatting.RED));
    }
}
