// Stand-in for Minecraft's FriendlyByteBuf: a byte buffer written, then read, in order.
package net.minecraft.network;

import java.io.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;

public class FriendlyByteBuf {
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    private final DataOutputStream out = new DataOutputStream(bytes);
    private DataInputStream in;

    private DataInputStream in() {
        // Reads use a copy of the bytes taken at the first read, so bytes written after that are
        // never read back; Minecraft's buffer reads and writes one shared store.
        if (in == null) in = new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));
        return in;
    }

    /**
     * Writes four fixed bytes here, where Minecraft writes a VarInt.
     */
    public FriendlyByteBuf m_130130_(int value) { return write(() -> out.writeInt(value)); }
    public int m_130242_() { return read(() -> in().readInt()); }
    public FriendlyByteBuf m_130070_(String value) { return write(() -> out.writeUTF(value)); }
    public String m_130277_() { return read(() -> in().readUTF()); }
    public FriendlyByteBuf m_130085_(ResourceLocation id) { return m_130070_(id.toString()); }
    public ResourceLocation m_130281_() { return new ResourceLocation(m_130277_()); }
    public FriendlyByteBuf m_130068_(Enum<?> value) { return m_130130_(value.ordinal()); }
    public <T extends Enum<T>> T m_130066_(Class<T> type) { return type.getEnumConstants()[m_130242_()]; }

    public FriendlyByteBuf m_130055_(ItemStack stack) {
        m_130085_(BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_()));
        return m_130130_(stack.m_41613_());
    }

    public ItemStack m_130267_() {
        return new ItemStack(BuiltInRegistries.f_257033_.m_7745_(m_130281_()), m_130242_());
    }

    private interface Io<T> {
        T run() throws IOException;
    }

    private interface Write {
        void run() throws IOException;
    }

    private FriendlyByteBuf write(Write write) {
        try {
            write.run();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return this;
    }

    private <T> T read(Io<T> read) {
        try {
            return read.run();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
