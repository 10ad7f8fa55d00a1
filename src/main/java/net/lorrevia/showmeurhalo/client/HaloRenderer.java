/*
 * Draws halo curios for every visible player after the world's entities are drawn, outside each
 * player's own render. Only items with the goety or goety_revelation ids or the starfantasy_goety
 * tag and id below are drawn. renderAfterEntities drives each frame. At AFTER_SKY it opens
 * HeadAttachmentPoses collection and resets YsmHeadAttachment. At AFTER_ENTITIES it moves the pose
 * stack to each player with applyPlayerTransform, poses one shared PlayerModel with
 * getPlayerRenderParameters, hands each matching curio to its Curios renderer, and then clears the
 * collected poses. The static replaying flag is true during these passes and is read through
 * isReplaying.
 */
package net.lorrevia.showmeurhalo.client;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.function.BiConsumer;

import net.lorrevia.showmeurhalo.mixin.LivingEntityRendererMixin;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HeadedModel;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.client.CuriosRendererRegistry;
import top.theillusivec4.curios.api.client.ICurioRenderer;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;

/**
 * Holds only static state and methods, and its private constructor stops it from being
 * instantiated.
 */
public final class HaloRenderer {
    private static final ResourceLocation UNHOLY_HAT = ResourceLocation.fromNamespaceAndPath("goety", "unholy_hat");
    private static final ResourceLocation UNHOLY_HAT_HALO = ResourceLocation.fromNamespaceAndPath("goety", "unholy_hat_halo");
    private static final ResourceLocation ODAMANE_HALO = ResourceLocation.fromNamespaceAndPath("goety_revelation", "halo_of_the_end");
    /**
     * Built from Registries.f_256913_ and the starfantasy id, and matched through m_204117_ in
     * isStarFantasyHalo, so any item in this tag counts as well as the single hades id below.
     */
    private static final TagKey<Item> STARFANTASY_APOSTLE_HALOS = TagKey.m_203882_(
            Registries.f_256913_, ResourceLocation.fromNamespaceAndPath("starfantasy_goety", "halo_of_apostle"));
    private static final ResourceLocation STARFANTASY_HADES_HALO =
            ResourceLocation.fromNamespaceAndPath("starfantasy_goety", "halo_of_hades");

    /**
     * Created lazily by the first m_7200_ call on CURIO_RENDER_PARENT and then shared by every
     * player in every frame, so poseModel must run before each player's curios or they see the
     * previous player's pose.
     */
    private static PlayerModel<AbstractClientPlayer> curioPlayerModel;
    /**
     * Parent handed to the curio renderers in the after-entities pass; its model is the shared
     * field above, built once from ModelLayers.f_171162_, and its texture is each player's own
     * m_108560_ value.
     */
    private static final RenderLayerParent<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> CURIO_RENDER_PARENT =
            new RenderLayerParent<>() {
                @Override
                public PlayerModel<AbstractClientPlayer> m_7200_() {
                    if (curioPlayerModel == null) {
                        curioPlayerModel = new PlayerModel<>(
                                Minecraft.m_91087_().m_167973_().m_171103_(ModelLayers.f_171162_), false);
                    }
                    return curioPlayerModel;
                }

                @Override
                public ResourceLocation m_5478_(AbstractClientPlayer player) {
                    return player.m_108560_();
                }
            };

    /**
     * True while renderPlayerCurios runs and while renderHeadCurios runs; renderHeadCurios
     * restores the earlier value instead of clearing it, so a nested call leaves the outer pass
     * still marked.
     */
    private static boolean replaying;

    private HaloRenderer() {
    }

    /**
     * Matches both the hat id and the halo id, and a stack failing the m_41619_ check gives a null
     * id, so neither equals call matches. A halo stack returns true here but false from
     * isFullUnholyHat.
     */
    public static boolean isUnholyHat(final ItemStack stack) {
        ResourceLocation itemId = stack.m_41619_() ? null : BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_());
        return UNHOLY_HAT.equals(itemId) || UNHOLY_HAT_HALO.equals(itemId);
    }

    /**
     * Matches the hat id alone; renderCurioContents uses it to decide whether to draw the extra
     * halo on top of the hat.
     */
    public static boolean isFullUnholyHat(final ItemStack stack) {
        return !stack.m_41619_()
                && UNHOLY_HAT.equals(BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_()));
    }

    private static boolean isOdamaneHalo(final ItemStack stack) {
        return !stack.m_41619_()
                && ODAMANE_HALO.equals(BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_()));
    }

    /**
     * True for any item in the apostle tag or with the hades id.
     */
    public static boolean isStarFantasyHalo(final ItemStack stack) {
        return !stack.m_41619_()
                && (stack.m_204117_(STARFANTASY_APOSTLE_HALOS)
                    || STARFANTASY_HADES_HALO.equals(
                            BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_())));
    }

    @SubscribeEvent
    public static void renderAfterEntities(final RenderLevelStageEvent event) {
        // AFTER_SKY comes before AFTER_ENTITIES in a frame, so collection is open while entities
        // render and the head poses captured then are still present when the curios are replayed
        // below.
        if (event.getStage() == RenderLevelStageEvent.Stage.AFTER_SKY) {
            HeadAttachmentPoses.beginFrame();
            YsmHeadAttachment.resetFrame();
            return;
        }
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_ENTITIES) {
            return;
        }

        Minecraft minecraft = Minecraft.m_91087_();
        ClientLevel level = minecraft.f_91073_;
        // With no level there is nothing to draw, but collection is still closed and the frame
        // state reset so nothing carries into the next frame.
        if (level == null) {
            HeadAttachmentPoses.endFrame();
            YsmHeadAttachment.resetFrame();
            return;
        }

        // Both the goety_revelation pass and the curio pass write into this one buffer source,
        // which m_109911_ at the end handles once for the whole frame.
        MultiBufferSource.BufferSource buffers = minecraft.m_91269_().m_110104_();
        if (ModList.get().isLoaded("goety_revelation")) {
            RevelationHaloRenderer.renderPlayerHalos(event, level, buffers);
        }

        // The finally block resets the flag and frame state even if a curio renderer throws, so a
        // failed frame cannot leave collection open or replaying stuck at true.
        replaying = true;
        try {
            renderPlayerCurios(event, level, buffers);
        } finally {
            replaying = false;
            HeadAttachmentPoses.endFrame();
            YsmHeadAttachment.resetFrame();
        }
        buffers.m_109911_();
    }

    /**
     * LOWEST priority places this after other subscribers of the event; only players are passed
     * on, and only when yes_steve_model is loaded.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void captureHeadAttachments(final RenderLivingEvent.Pre<?, ?> event) {
        if (event.getEntity() instanceof AbstractClientPlayer && ModList.get().isLoaded("yes_steve_model")) {
            YsmHeadAttachment.beforeRender(event);
        }
    }

    /**
     * Same filter as the Pre handler, forwarding the Post event to YsmHeadAttachment.afterRender.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void captureAnimatedHeadAttachments(final RenderLivingEvent.Post<?, ?> event) {
        if (event.getEntity() instanceof AbstractClientPlayer && ModList.get().isLoaded("yes_steve_model")) {
            YsmHeadAttachment.afterRender(event);
        }
    }

    private static void renderPlayerCurios(
            final RenderLevelStageEvent event, final ClientLevel level, final MultiBufferSource buffers) {
        Minecraft minecraft = Minecraft.m_91087_();
        // Covers every player in the level's m_6907_ list, including the local player unless
        // isHidden excludes them.
        for (AbstractClientPlayer player : level.m_6907_()) {
            if (isHidden(player)) {
                continue;
            }
            // Each player's transform sits between m_85836_ and m_85849_, so one player's
            // translation and rotation never leak into the next player.
            PoseStack poses = event.getPoseStack();
            poses.m_85836_();
            applyPlayerTransform(event, player, poses);
            PlayerRenderParameters renderParameters = getPlayerRenderParameters(player, event.getPartialTick());
            renderPlayerCurioItems(
                    player,
                    poses,
                    buffers,
                    minecraft.m_91290_().m_114394_(player, event.getPartialTick()),
                    renderParameters);
            poses.m_85849_();
        }
    }

    /**
     * A player is skipped if any one of the four checks holds; the last applies only to the local
     * player f_91074_, and only while the m_92176_().m_90612_() option check is true.
     */
    static boolean isHidden(final AbstractClientPlayer player) {
        Minecraft minecraft = Minecraft.m_91087_();
        return player.m_20145_()
                || player.m_213877_()
                || player.m_5833_()
                || (player == minecraft.f_91074_
                        && minecraft.f_91066_.m_92176_().m_90612_());
    }

    private static void renderPlayerCurioItems(
            final AbstractClientPlayer player,
            final PoseStack poses,
            final MultiBufferSource buffers,
            final int packedLight,
            final PlayerRenderParameters renderParameters) {
        // Players without a Curios inventory draw nothing.
        CuriosApi.getCuriosInventory(player)
                .ifPresent(handler -> renderPlayerCurioItems(
                        player, handler, poses, buffers, packedLight, renderParameters));
    }

    private static void renderPlayerCurioItems(
            final AbstractClientPlayer player,
            final ICuriosItemHandler handler,
            final PoseStack poses,
            final MultiBufferSource buffers,
            final int packedLight,
            final PlayerRenderParameters renderParameters) {
        // Posed once per player, before any slot is visited, because every curio of that player is
        // drawn against the same shared model.
        poseModel(CURIO_RENDER_PARENT.m_7200_(), player, renderParameters);
        forEachVisibleCurio(player, handler, (stack, slotContext) -> {
            // Only the three halo kinds are replayed here; other curios, and halo items with no
            // registered Curios renderer, are skipped.
            if (isUnholyHat(stack) || isOdamaneHalo(stack) || isStarFantasyHalo(stack)) {
                CuriosRendererRegistry.getRenderer(stack.m_41720_())
                        .ifPresent(renderer -> renderCurio(
                                renderer,
                                stack,
                                slotContext,
                                poses,
                                CURIO_RENDER_PARENT,
                                buffers,
                                packedLight,
                                renderParameters));
            }
        });
    }

    /**
     * Copies the player's state into the model's fields and then calls m_6839_ followed by m_6973_
     * with the same parameters. The sitting flag needs m_20159_ to be true, a non-null vehicle and
     * that vehicle's shouldRiderSit.
     */
    static void poseModel(final PlayerModel<AbstractClientPlayer> model, final AbstractClientPlayer player,
            final PlayerRenderParameters renderParameters) {
        Entity vehicle = player.m_20202_();
        model.f_102608_ = player.m_21324_(renderParameters.partialTick());
        model.f_102609_ = player.m_20159_()
                && vehicle != null
                && vehicle.shouldRiderSit();
        model.f_102610_ = player.m_6162_();
        model.f_102817_ = player.m_6047_();
        model.m_6839_(
                player,
                renderParameters.limbSwing(),
                renderParameters.limbSwingAmount(),
                renderParameters.partialTick());
        model.m_6973_(
                player,
                renderParameters.limbSwing(),
                renderParameters.limbSwingAmount(),
                renderParameters.ageInTicks(),
                renderParameters.netHeadYaw(),
                renderParameters.headPitch());
    }

    /**
     * Draws halos on any living entity with the caller's own parent and pose stack. Body, limb and
     * head angles are zero; only ageInTicks and partialTick are set, so a tick count of 120 with
     * partialTick 0.25 gives ageInTicks 120.25. Hat and starfantasy halos go straight to
     * renderCurioContents, with no HeadAttachmentPoses lookup; every other stack goes to
     * RevelationHaloRenderer when goety_revelation is loaded.
     */
    static void renderHeadCurios(
            final LivingEntity entity,
            final PoseStack poses,
            final RenderLayerParent<?, ?> parent,
            final MultiBufferSource buffers,
            final int packedLight,
            final float partialTick) {
        // Saved so the finally block restores the outer value, which is still true when this runs
        // inside renderPlayerCurios.
        boolean wasReplaying = replaying;
        replaying = true;
        try {
            PlayerRenderParameters parameters = new PlayerRenderParameters(
                    0.0F, 0.0F, 0.0F, entity.f_19797_ + partialTick, 0.0F, 0.0F, partialTick);
            CuriosApi.getCuriosInventory(entity).ifPresent(
                    handler -> forEachVisibleCurio(entity, handler, (stack, slotContext) -> {
                        if (isUnholyHat(stack) || isStarFantasyHalo(stack)) {
                            CuriosRendererRegistry.getRenderer(stack.m_41720_())
                                    .ifPresent(renderer -> renderCurioContents(
                                            renderer, stack, slotContext, poses, parent, buffers, packedLight, parameters));
                        } else if (ModList.get().isLoaded("goety_revelation")) {
                            RevelationHaloRenderer.renderHeadHaloItem(stack, poses, buffers, packedLight);
                        }
                    }));
        } finally {
            replaying = wasReplaying;
        }
    }

    /**
     * Visits every slot type; the slot count comes from the equipped handler, and a renders list
     * shorter than that counts the missing slots as not visible. A slot with a cosmetic stack
     * passes it with cosmetic true, even when its render flag is off, so visible is then false.
     * With no cosmetic stack and the flag off, nothing is passed for that slot.
     */
    static void forEachVisibleCurio(
            final LivingEntity entity,
            final ICuriosItemHandler handler,
            final BiConsumer<ItemStack, SlotContext> render) {
        handler.getCurios().forEach((identifier, stacksHandler) -> {
            IDynamicStackHandler equippedStacks = stacksHandler.getStacks();
            IDynamicStackHandler cosmeticStacks = stacksHandler.getCosmeticStacks();
            for (int index = 0; index < equippedStacks.getSlots(); index++) {
                // The cosmetic stack wins; the equipped stack is only used when no cosmetic is set and rendering is on.
                ItemStack stack = cosmeticStacks.getStackInSlot(index);
                boolean cosmetic = true;
                NonNullList<Boolean> renders = stacksHandler.getRenders();
                boolean visible = index < renders.size() && renders.get(index);
                if (stack.m_41619_() && visible) {
                    stack = equippedStacks.getStackInSlot(index);
                    cosmetic = false;
                }
                if (!stack.m_41619_()) {
                    render.accept(stack, new SlotContext(identifier, entity, index, cosmetic, visible));
                }
            }
        });
    }

    private static void renderCurio(
            final ICurioRenderer renderer,
            final ItemStack stack,
            final SlotContext slotContext,
            final PoseStack poses,
            final RenderLayerParent<?, ?> parent,
            final MultiBufferSource buffers,
            final int packedLight,
            final PlayerRenderParameters renderParameters) {
        // Read as (neither hat nor starfantasy halo) or (parent model not a HeadedModel). Odamane
        // halos, and halos whose parent lacks a head, draw directly in the current pose; the rest
        // go through the head attachment.
        if (!isUnholyHat(stack)
                && !isStarFantasyHalo(stack)
                || !(parent.m_7200_() instanceof HeadedModel headedModel)) {
            renderCurioContents(renderer, stack, slotContext, poses, parent, buffers, packedLight, renderParameters);
            return;
        }

        // The player's UUID selects the captured head matrix, and the model's m_5585_ part is the
        // one reset during the render. Without a capture for that UUID, renderAtHead simply runs
        // the draw in place.
        HeadAttachmentPoses.renderAtHead(
                slotContext.entity().m_20148_(),
                poses,
                headedModel.m_5585_(),
                () -> renderCurioContents(
                        renderer, stack, slotContext, poses, parent, buffers, packedLight, renderParameters));
    }

    private static void renderCurioContents(
            final ICurioRenderer renderer,
            final ItemStack stack,
            final SlotContext slotContext,
            final PoseStack poses,
            final RenderLayerParent<?, ?> parent,
            final MultiBufferSource buffers,
            final int packedLight,
            final PlayerRenderParameters renderParameters) {
        // Forwards every stored parameter unchanged, so the Curios renderer sees the same limb and
        // head angles that poseModel applied to the model.
        renderer.render(
                stack,
                slotContext,
                poses,
                parent,
                buffers,
                packedLight,
                renderParameters.limbSwing(),
                renderParameters.limbSwingAmount(),
                renderParameters.partialTick(),
                renderParameters.ageInTicks(),
                renderParameters.netHeadYaw(),
                renderParameters.headPitch());
        // A full hat also draws the halo item's own renderer. It builds a stack of the
        // UNHOLY_HAT_HALO item with the same count and copies the tag through m_6426_ when there
        // is one. The recursion stops after one level, because the halo id fails isFullUnholyHat.
        if (isFullUnholyHat(stack)) {
            ItemStack haloStack = new ItemStack(
                    BuiltInRegistries.f_257033_.m_7745_(UNHOLY_HAT_HALO),
                    stack.m_41613_());
            if (stack.m_41782_()) {
                haloStack.m_41751_(stack.m_41783_().m_6426_());
            }
            CuriosRendererRegistry.getRenderer(haloStack.m_41720_())
                    .ifPresent(haloRenderer -> renderCurioContents(
                            haloRenderer,
                            haloStack,
                            slotContext,
                            poses,
                            parent,
                            buffers,
                            packedLight,
                            renderParameters));
        }
    }

    /**
     * The translation is the interpolated position plus the renderer's m_7860_ offset minus the
     * camera position, placing the pose stack in camera-relative world space before any model
     * transform.
     */
    static void applyPlayerTransform(
            final RenderLevelStageEvent event, final AbstractClientPlayer player, final PoseStack poses) {
        EntityRenderer renderer = Minecraft.m_91087_().m_91290_().m_114382_(player);
        float partialTick = event.getPartialTick();
        Vec3 renderOffset = renderer.m_7860_(player, partialTick);
        Vec3 cameraPosition = event.getCamera().m_90583_();

        poses.m_85837_(
                Mth.m_14139_(partialTick, player.f_19790_, player.m_20185_()) + renderOffset.f_82479_ - cameraPosition.f_82479_,
                Mth.m_14139_(partialTick, player.f_19791_, player.m_20186_()) + renderOffset.f_82480_ - cameraPosition.f_82480_,
                Mth.m_14139_(partialTick, player.f_19792_, player.m_20189_()) + renderOffset.f_82481_ - cameraPosition.f_82481_);
        // Without the mixin renderer only the world translation applies.
        if (renderer instanceof LivingEntityRendererMixin livingRenderer) {
            applyModelTransform(livingRenderer, player, poses, partialTick);
        }
    }

    static void applyModelTransform(final LivingEntityRendererMixin renderer, final AbstractClientPlayer player,
            final PoseStack poses, final float partialTick) {
        // Only when sleeping and m_21259_ gives a direction: the pose moves against that direction
        // by m_20236_(Pose.STANDING) minus 0.1, so 1.62 gives a 1.52 shift along minus step x and
        // z.
        if (player.m_217003_(Pose.SLEEPING) && player.m_21259_() != null) {
            float eyeHeight = player.m_20236_(Pose.STANDING) - 0.1F;
            Direction bedOrientation = player.m_21259_();
            poses.m_252880_(
                    -bedOrientation.m_122429_() * eyeHeight,
                    0.0F,
                    -bedOrientation.m_122431_() * eyeHeight);
        }
        PlayerRenderParameters renderParameters = getPlayerRenderParameters(player, partialTick);
        // Rotation goes through the mixin invoker with the bodyRot computed here, so it uses the
        // same interpolated body angle as the parameters given to poseModel.
        renderer.showmeurhalo$invokeSetupRotations(
                player, poses, renderParameters.ageInTicks(), renderParameters.bodyRot(), partialTick);
        // Applies the flip, entity scale and 1.501 downward shift in that order, matching how
        // the living renderer places its model, so curio renderers draw in model space.
        poses.m_85841_(-1.0F, -1.0F, 1.0F);
        renderer.showmeurhalo$invokeScale(player, poses, partialTick);
        poses.m_252880_(0.0F, -1.501F, 0.0F);
    }

    /**
     * Body and head yaw are interpolated from the old and current fields, and netHeadYaw is their
     * difference. For a seated rider the head offset from the vehicle body is wrapped and clamped
     * to plus or minus 85 degrees, and body yaw trails the head. Example: headRot 100 and a
     * wrapped difference of 100 give clamped 85 and bodyRot 15. Because 85 squared is 7225, above
     * 2500 (that is, 50 squared), 17 is added, giving bodyRot 32 and netHeadYaw 68.
     */
    static PlayerRenderParameters getPlayerRenderParameters(final AbstractClientPlayer player, final float partialTick) {
        float bodyRot = Mth.m_14189_(partialTick, player.f_20884_, player.f_20883_);
        float headRot = Mth.m_14189_(partialTick, player.f_20886_, player.f_20885_);
        float netHeadYaw = headRot - bodyRot;

        if (player.m_20159_() && player.m_20202_() instanceof LivingEntity vehicle && vehicle.shouldRiderSit()) {
            float vehicleBodyRot = Mth.m_14189_(partialTick, vehicle.f_20884_, vehicle.f_20883_);
            float clamped = Mth.m_14036_(Mth.m_14177_(headRot - vehicleBodyRot), -85.0F, 85.0F);
            bodyRot = headRot - clamped;
            if (clamped * clamped > 2500.0F) {
                bodyRot += clamped * 0.2F;
            }
            netHeadYaw = headRot - bodyRot;
        }

        float headPitch = Mth.m_14179_(partialTick, player.f_19860_, player.m_146909_());
        // When m_194453_ holds, both headPitch and netHeadYaw change sign together.
        if (LivingEntityRenderer.m_194453_(player)) {
            headPitch *= -1.0F;
            netHeadYaw *= -1.0F;
        }

        // Limbs stay at zero for a rider or when m_6084_ is false. m_6162_ triples limbSwing, and
        // limbSwingAmount is capped at 1.
        float limbSwingAmount = 0.0F;
        float limbSwing = 0.0F;
        if (!player.m_20159_() && player.m_6084_()) {
            limbSwingAmount = player.f_267362_.m_267711_(partialTick);
            limbSwing = player.f_267362_.m_267590_(partialTick);
            if (player.m_6162_()) {
                limbSwing *= 3.0F;
            }
            limbSwingAmount = Math.min(limbSwingAmount, 1.0F);
        }

        return new PlayerRenderParameters(
                bodyRot, limbSwing, limbSwingAmount, player.f_19797_ + partialTick, netHeadYaw, headPitch, partialTick);
    }

    public static boolean isReplaying() {
        return replaying;
    }

    /**
     * One frame's values for one player; bodyRot is read only by applyModelTransform, and
     * renderHeadCurios fills everything but ageInTicks and partialTick with zero.
     */
    record PlayerRenderParameters(
            float bodyRot,
            float limbSwing,
            float limbSwingAmount,
            float ageInTicks,
            float netHeadYaw,
            float headPitch,
            float partialTick) {
    }
}
