// Stand-in for Forge's SimpleChannel over the integrated server's connection: messages are encoded
// into a FriendlyByteBuf, decoded on the other side and handled on the server thread with a context
// whose sender is the connected player. A peer whose version a side does not accept is refused.
package net.minecraftforge.network.simple;

import java.util.*;
import java.util.function.*;
import net.minecraft.network.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraftforge.network.*;

public class SimpleChannel {
    /** The client's connection to the integrated server, set by the host when the player joins. */
    public static ServerPlayer connection;

    private final ResourceLocation name;
    private final Predicate<String> clientAccepted;
    private final Predicate<String> serverAccepted;
    private final Map<Object, MessageBuilder<?>> messages = new HashMap<>();

    public SimpleChannel(ResourceLocation name, Supplier<String> version, Predicate<String> clientAccepted,
            Predicate<String> serverAccepted) {
        this.name = name;
        this.clientAccepted = clientAccepted;
        this.serverAccepted = serverAccepted;
    }

    /** Whether the client accepts a server with this channel version. */
    public boolean acceptsServer(String version) { return clientAccepted.test(version); }
    /** Whether the server accepts a client with this channel version. */
    public boolean acceptsClient(String version) { return serverAccepted.test(version); }
    public boolean isRegistered(Class<?> type) { return messages.containsKey(type); }

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id, NetworkDirection direction) {
        return new MessageBuilder<>(type, id, direction);
    }

    @SuppressWarnings("unchecked")
    public <M> void sendToServer(M message) {
        MessageBuilder<M> sent = (MessageBuilder<M>) messages.get(message.getClass());
        if (sent == null || sent.direction != NetworkDirection.PLAY_TO_SERVER || connection == null) {
            throw new IllegalStateException("Cannot send " + message + " to the server on " + name);
        }
        FriendlyByteBuf buffer = new FriendlyByteBuf();
        buffer.m_130130_(sent.id);
        sent.encoder.accept(message, buffer);
        MessageBuilder<M> received = (MessageBuilder<M>) messages.get(buffer.m_130242_());
        M decoded = received.decoder.apply(buffer);
        NetworkEvent.Context context = new NetworkEvent.Context(connection);
        connection.f_8924_.execute(() -> received.consumer.accept(decoded, () -> context));
    }

    public final class MessageBuilder<M> {
        private final Class<M> type;
        private final int id;
        private final NetworkDirection direction;
        private BiConsumer<M, FriendlyByteBuf> encoder;
        private Function<FriendlyByteBuf, M> decoder;
        private BiConsumer<M, Supplier<NetworkEvent.Context>> consumer;

        private MessageBuilder(Class<M> type, int id, NetworkDirection direction) {
            this.type = type;
            this.id = id;
            this.direction = direction;
        }

        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) { this.encoder = encoder; return this; }
        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) { this.decoder = decoder; return this; }

        public MessageBuilder<M> consumerMainThread(BiConsumer<M, Supplier<NetworkEvent.Context>> consumer) {
            this.consumer = consumer;
            return this;
        }

        public void add() {
            messages.put(type, this);
            messages.put(id, this);
        }
    }
}
