// Stand-in for Forge's NetworkEvent.Context: the sending player.
package net.minecraftforge.network;

import net.minecraft.server.level.*;

public class NetworkEvent {
    public static class Context {
        private final ServerPlayer sender;

        public Context(ServerPlayer sender) {
            this.sender = sender;
        }

        public ServerPlayer getSender() { return sender; }
        /**
         * Ignores the flag, which Forge stores.
         */
        public void setPacketHandled(boolean handled) { }
    }
}
