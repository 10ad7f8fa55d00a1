/*
 * Decides at mixin-load time which mixins in this package are applied, by matching each mixin's
 * simple class name against the mods in FML's loading mod list. Each listed mixin is applied only
 * when every mod id in its case is present, so classes from absent mods are not patched. Only
 * shouldApplyMixin carries logic; the other plugin hooks do nothing.
 */
package net.lorrevia.showmeurhalo.mixin;

import java.util.List;
import java.util.Set;

import net.minecraftforge.fml.loading.FMLLoader;

import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.extensibility.IMixinConfigPlugin;
import org.spongepowered.asm.mixin.extensibility.IMixinInfo;

public final class OptionalIntegrationMixinPlugin implements IMixinConfigPlugin {
    @Override
    public void onLoad(String mixinPackage) {
    }

    @Override
    public String getRefMapperConfig() {
        return null;
    }

    @Override
    public boolean shouldApplyMixin(String targetClassName, String mixinClassName) {
        // Strips the package, e.g. net.lorrevia.showmeurhalo.mixin.InventoryMixin becomes
        // InventoryMixin; a name with no dot is kept whole because lastIndexOf returns -1.
        String simpleName = mixinClassName.substring(mixinClassName.lastIndexOf('.') + 1);
        return switch (simpleName) {
            case "PlayerHaloLayerMixin", "ApostleArmorPenetrationMixin", "ApostleHaloNameMixin",
                    "CraftingContainerAccessor", "InventoryMixin" -> loaded("curios")
                    && loaded("goety_revelation");
            case "OdamaneHaloLayerMixin" -> loaded("curios")
                    && loaded("revelationfix");
            case "OdamanePlayerExpandedContextMixin" -> loaded("revelationfix");
            case "StarFantasyHaloRendererMixin" -> loaded("curios")
                    && loaded("starfantasy_goety");
            case "MaidBowTaskMixin", "MaidCrossbowTaskMixin", "MaidCrossbowBehaviorMixin",
                    "MaidRangedAttackMixin", "MaidRapidArrowMixin" -> loaded("touhou_little_maid");
            case "LivingEntityRendererMixin", "PlayerRendererMixin", "WearRendererMixin" ->
                    loaded("curios");
            // Any mixin name not listed here is never applied, so a new mixin class must be added
            // to a case to take effect.
            default -> false;
        };
    }

    /**
     * Scans the loading mod list for an exact mod id match on every call; nothing is cached.
     */
    private static boolean loaded(String modId) {
        return FMLLoader.getLoadingModList().getMods().stream()
                .anyMatch(mod -> mod.getModId().equals(modId));
    }

    @Override
    public void acceptTargets(Set<String> myTargets, Set<String> otherTargets) {
    }

    @Override
    public List<String> getMixins() {
        // Returning null adds no mixins beyond those the config already lists.
        return null;
    }

    @Override
    public void preApply(String targetClassName, ClassNode targetClass, String mixinClassName,
            IMixinInfo mixinInfo) {
    }

    @Override
    public void postApply(String targetClassName, ClassNode targetClass, String mixinClassName,
            IMixinInfo mixinInfo) {
    }
}
