/*
 * Builds the mod's common Forge config spec once in a static block. When Forge loads a common,
 * file-based config, it first checks the file on disk and backs it up if the file is bad. The spec
 * has one top-level flag and an endApostle section. Its ratios are fractions allowed up to 100,
 * and its resistances are held to [0, 1]. onConfigLoading is the Loading listener. needsBackup
 * reads the file on its own: a missing or empty file passes, while a parse error or a mismatch
 * with the spec triggers the backup.
 */
package net.lorrevia.showmeurhalo.config;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ConfigFileTypeHandler;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;

public final class ShowMeYourHaloConfig {
    public static final ForgeConfigSpec COMMON_SPEC;

    public static final ForgeConfigSpec.BooleanValue REMOVE_ODAMANE_NIGHT_GLOWING;
    public static final ForgeConfigSpec.DoubleValue ATTACK_DAMAGE_RATIO;
    public static final ForgeConfigSpec.DoubleValue ATTACK_SPEED_RATIO;
    public static final ForgeConfigSpec.DoubleValue ARMOR_RATIO;
    public static final ForgeConfigSpec.DoubleValue ARMOR_TOUGHNESS_RATIO;
    public static final ForgeConfigSpec.DoubleValue ASCENSION_MULTIPLIER;
    public static final ForgeConfigSpec.IntValue EXTRA_HEAD_SLOTS;

    public static final ForgeConfigSpec.DoubleValue OVERWORLD_RESISTANCE;
    public static final ForgeConfigSpec.DoubleValue NETHER_RESISTANCE;
    public static final ForgeConfigSpec.DoubleValue END_RESISTANCE;
    public static final ForgeConfigSpec.DoubleValue PROJECTILE_RESISTANCE;
    public static final ForgeConfigSpec.DoubleValue VOID_RESISTANCE;
    public static final ForgeConfigSpec.DoubleValue ARMOR_PENETRATION;
    public static final ForgeConfigSpec.BooleanValue ENVIRONMENTAL_IMMUNITY;
    public static final ForgeConfigSpec.BooleanValue BERRY_TRUE_DAMAGE;
    public static final ForgeConfigSpec.BooleanValue SYNC_POSITIVE_EFFECTS;
    public static final ForgeConfigSpec.IntValue EFFECT_SYNC_INTERVAL;

    static {
        // Every entry must be defined before build(), because the final fields are assigned only
        // in this block.
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();

        REMOVE_ODAMANE_NIGHT_GLOWING = builder
                .comment("Remove the glowing effect supplied by Goety Revelation's Halo of the End at night.")
                .define("removeOdamaneNightGlowing", true);

        // push opens the endApostle section; entries up to the matching pop land under it.
        builder.comment(
                "End Apostle gameplay. Ratios are fractions: 0.15 means 15%. Shared by client and server.")
                .push("endApostle");
        // A ratio of 0.15 means 15%, and the range lets a ratio go up to 100 (10000%).
        ATTACK_DAMAGE_RATIO = builder.defineInRange("attackDamageRatio", 0.15D, 0.0D, 100.0D);
        ATTACK_SPEED_RATIO = builder.defineInRange("attackSpeedRatio", 0.10D, 0.0D, 100.0D);
        ARMOR_RATIO = builder.defineInRange("armorRatio", 0.25D, 0.0D, 100.0D);
        ARMOR_TOUGHNESS_RATIO = builder.defineInRange("armorToughnessRatio", 0.15D, 0.0D, 100.0D);
        // At the default 2.0, an Ascension Halo doubles each of the four ratios above, so 0.15
        // becomes 0.30.
        ASCENSION_MULTIPLIER = builder
                .comment("Multiplier for the four inherited attributes while wearing an Ascension Halo.")
                .defineInRange("ascensionMultiplier", 2.0D, 0.0D, 100.0D);
        // A whole count from 0 to 64; 0 adds no head slots.
        EXTRA_HEAD_SLOTS = builder.defineInRange("extraHeadSlots", 1, 0, 64);
        OVERWORLD_RESISTANCE = builder.comment("Overworld and custom-dimension damage reduction.")
                .defineInRange("overworldResistance", 0.25D, 0.0D, 1.0D);
        NETHER_RESISTANCE = builder.defineInRange("netherResistance", 0.375D, 0.0D, 1.0D);
        END_RESISTANCE = builder.defineInRange("endResistance", 0.50D, 0.0D, 1.0D);
        // The comment states the projectile reduction combines multiplicatively with the
        // dimensional one, so configure it as a factor, not as a sum.
        PROJECTILE_RESISTANCE = builder
                .comment("Additional reduction, multiplied with dimensional reduction.")
                .defineInRange("projectileResistance", 0.425D, 0.0D, 1.0D);
        VOID_RESISTANCE = builder.defineInRange("voidResistance", 0.333D, 0.0D, 1.0D);
        ARMOR_PENETRATION = builder
                .comment("Fraction of enemy armor AND toughness ignored by attacks.")
                .defineInRange("armorPenetration", 0.50D, 0.0D, 1.0D);
        ENVIRONMENTAL_IMMUNITY = builder.define("environmentalImmunity", true);
        BERRY_TRUE_DAMAGE = builder.define("berryTrueDamage", true);
        SYNC_POSITIVE_EFFECTS = builder.define("syncPositiveEffects", true);
        // At 20 ticks per second, the default 20 means at most one copy per second.
        EFFECT_SYNC_INTERVAL = builder
                .comment("Minimum ticks between copying vanilla beneficial effects.")
                .defineInRange("effectSyncInterval", 20, 1, 12_000);
        // Closes endApostle so that build() sees a balanced section stack.
        builder.pop();

        COMMON_SPEC = builder.build();
    }

    public static void onConfigLoading(ModConfigEvent.Loading event) {
        ModConfig config = event.getConfig();
        // Non-common configs and data that isn't file-backed are skipped, since only a file on
        // disk can be backed up.
        if (config.getType() != ModConfig.Type.COMMON
                || !(config.getConfigData() instanceof CommentedFileConfig)) {
            return;
        }

        // The file is read afresh from getFullPath(), separately from the in-memory config data.
        backUpIfInvalid(config.getFullPath());
    }

    /**
     * Backs up a file on disk that fails to parse or does not match this spec; called before Forge
     * corrects it.
     */
    public static void backUpIfInvalid(Path path) {
        if (needsBackup(path)) {
            ConfigFileTypeHandler.backUpConfig(CommentedFileConfig.of(path));
        }
    }

    private static boolean needsBackup(Path path) {
        // A missing file, or a path that isn't a regular file, has nothing to preserve.
        if (!Files.isRegularFile(path)) {
            return false;
        }
        // try-with-resources closes this second handle even when load throws.
        try (CommentedFileConfig existing = CommentedFileConfig.of(path)) {
            existing.load();
            // An empty file, such as a newly created one, counts as nothing to back up.
            if (existing.valueMap().isEmpty()) {
                return false;
            }
            // A file that loads but doesn't match the spec, such as one with a missing key or an
            // out-of-range value, is backed up.
            return !COMMON_SPEC.isCorrect(existing);
        } catch (RuntimeException e) {
            // A parse failure from load lands here and is treated as invalid, so a broken file is
            // also backed up.
            return true;
        }
    }

    private ShowMeYourHaloConfig() {
    }
}
