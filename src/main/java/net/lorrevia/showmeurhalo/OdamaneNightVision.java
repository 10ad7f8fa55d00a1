/*
 * Lets each player switch a flag, stored in their persistent data, by sending an empty Toggle
 * packet from client to server on its own channel. register() must run before the channel can
 * carry Toggle. The handler flips the flag read by isDisabled, writes it back, may remove an
 * effect when the flag turns on, and tells the player the new state.
 */
package net.lorrevia.showmeurhalo;

import com.mega.revelationfix.util.entity.ATAHelper2;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public final class OdamaneNightVision {
    /**
     * Key of the flag inside the "PlayerPersisted" compound of the player's persistent data;
     * isDisabled reads it and the Toggle handler writes it.
     */
    private static final String DISABLED = "showmeurhaloOdamaneNightVisionDisabled";

    /**
     * Both sides report protocol "1" and accept only "1", so a peer with any other version string
     * is refused.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation(ShowMeYourHalo.MODID, "night_vision"),
            () -> "1",
            version -> "1".equals(version),
            version -> "1".equals(version)
    );

    private OdamaneNightVision() {
    }

    public static boolean isDisabled(Player player) {
        return player.getPersistentData().m_128469_("PlayerPersisted").m_128471_(DISABLED);
    }

    public static void register() {
        // Toggle holds no data, so the encoder writes nothing and the decoder just builds a new
        // instance.
        CHANNEL.messageBuilder(Toggle.class, 0, NetworkDirection.PLAY_TO_SERVER)
                .encoder((message, buffer) -> {
                })
                .decoder(buffer -> new Toggle())
                .consumerMainThread((message, context) -> {
                    Player player = context.get().getSender();
                    if (player != null) {
                        // Inverts the stored flag, so a false value becomes true (disabled) and a
                        // true value becomes false.
                        boolean disabled = !isDisabled(player);
                        CompoundTag persisted = player.getPersistentData().m_128469_("PlayerPersisted");
                        persisted.m_128379_(DISABLED, disabled);
                        player.getPersistentData().m_128365_("PlayerPersisted", persisted);
                        MobEffectInstance effect = player.m_21124_(MobEffects.f_19611_);
                        // The effect is removed only when the flag has just turned on,
                        // revelationfix is loaded, hasOdamane is true, the effect is present,
                        // m_19564_ is 2, and m_19572_ and m_19575_ are both false; the isLoaded
                        // check comes first so that ATAHelper2 is called only when revelationfix
                        // is loaded.
                        if (disabled && ModList.get().isLoaded("revelationfix")
                                && ATAHelper2.hasOdamane(player)
                                && effect != null
                                && effect.m_19564_() == 2
                                && !effect.m_19572_()
                                && !effect.m_19575_()) {
                            player.m_21195_(MobEffects.f_19611_);
                        }
                        player.m_5661_(Component.m_237115_(disabled
                                ? "message.showmeurhalo.night_vision.disabled"
                                : "message.showmeurhalo.night_vision.enabled"), true);
                    }
                    // Marked handled even when there is no sender player.
                    context.get().setPacketHandled(true);
                })
                .add();
    }

    public record Toggle() {
    }
}
