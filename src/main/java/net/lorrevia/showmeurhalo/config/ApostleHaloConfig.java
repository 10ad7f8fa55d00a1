/*
 * Exposes the End Apostle entries of ShowMeYourHaloConfig under a second class name. Each field
 * holds the very object of its namesake there, so reads through either class see the same values.
 * Touching any field first runs ShowMeYourHaloConfig's static block, so none is null here. Only
 * the endApostle section is mirrored; removeOdamaneNightGlowing has no counterpart.
 */
package net.lorrevia.showmeurhalo.config;

import net.minecraftforge.common.ForgeConfigSpec;

public final class ApostleHaloConfig {
    /**
     * The same spec object, not a second one, so it carries every entry, the top-level flag
     * included.
     */
    public static final ForgeConfigSpec COMMON_SPEC = ShowMeYourHaloConfig.COMMON_SPEC;

    public static final ForgeConfigSpec.DoubleValue ATTACK_DAMAGE_RATIO =
            ShowMeYourHaloConfig.ATTACK_DAMAGE_RATIO;
    public static final ForgeConfigSpec.DoubleValue ATTACK_SPEED_RATIO =
            ShowMeYourHaloConfig.ATTACK_SPEED_RATIO;
    public static final ForgeConfigSpec.DoubleValue ARMOR_RATIO =
            ShowMeYourHaloConfig.ARMOR_RATIO;
    public static final ForgeConfigSpec.DoubleValue ARMOR_TOUGHNESS_RATIO =
            ShowMeYourHaloConfig.ARMOR_TOUGHNESS_RATIO;
    public static final ForgeConfigSpec.DoubleValue ASCENSION_MULTIPLIER =
            ShowMeYourHaloConfig.ASCENSION_MULTIPLIER;
    public static final ForgeConfigSpec.IntValue EXTRA_HEAD_SLOTS =
            ShowMeYourHaloConfig.EXTRA_HEAD_SLOTS;

    /**
     * These reductions are fractions held to [0, 1]; 0.5 cuts damage by half.
     */
    public static final ForgeConfigSpec.DoubleValue OVERWORLD_RESISTANCE =
            ShowMeYourHaloConfig.OVERWORLD_RESISTANCE;
    public static final ForgeConfigSpec.DoubleValue NETHER_RESISTANCE =
            ShowMeYourHaloConfig.NETHER_RESISTANCE;
    public static final ForgeConfigSpec.DoubleValue END_RESISTANCE =
            ShowMeYourHaloConfig.END_RESISTANCE;
    public static final ForgeConfigSpec.DoubleValue PROJECTILE_RESISTANCE =
            ShowMeYourHaloConfig.PROJECTILE_RESISTANCE;
    public static final ForgeConfigSpec.DoubleValue VOID_RESISTANCE =
            ShowMeYourHaloConfig.VOID_RESISTANCE;
    public static final ForgeConfigSpec.DoubleValue ARMOR_PENETRATION =
            ShowMeYourHaloConfig.ARMOR_PENETRATION;
    /**
     * These toggles come from the same endApostle section and default to true.
     */
    public static final ForgeConfigSpec.BooleanValue ENVIRONMENTAL_IMMUNITY =
            ShowMeYourHaloConfig.ENVIRONMENTAL_IMMUNITY;
    public static final ForgeConfigSpec.BooleanValue BERRY_TRUE_DAMAGE =
            ShowMeYourHaloConfig.BERRY_TRUE_DAMAGE;
    public static final ForgeConfigSpec.BooleanValue SYNC_POSITIVE_EFFECTS =
            ShowMeYourHaloConfig.SYNC_POSITIVE_EFFECTS;
    /**
     * A tick count in [1, 12000], default 20.
     */
    public static final ForgeConfigSpec.IntValue EFFECT_SYNC_INTERVAL =
            ShowMeYourHaloConfig.EFFECT_SYNC_INTERVAL;

    /**
     * Only static members; the class is never instantiated.
     */
    private ApostleHaloConfig() {
    }
}
