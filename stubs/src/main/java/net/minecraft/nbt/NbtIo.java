// Stand-in for Minecraft's NbtIo: writes and reads a compound to a file (gzip, typed values).
package net.minecraft.nbt;

import java.io.*;
import java.nio.file.*;
import java.util.Map;
import java.util.zip.*;

public final class NbtIo {
    private NbtIo() {
    }

    public static void writeCompressed(CompoundTag tag, Path file) throws IOException {
        Files.createDirectories(file.getParent());
        try (DataOutputStream out = new DataOutputStream(new GZIPOutputStream(Files.newOutputStream(file)))) {
            write(out, tag);
        }
    }

    public static CompoundTag readCompressed(Path file) throws IOException {
        try (DataInputStream in = new DataInputStream(new GZIPInputStream(Files.newInputStream(file)))) {
            return (CompoundTag) read(in, in.readByte());
        }
    }

    private static void write(DataOutputStream out, Object value) throws IOException {
        byte type = Tag.idOf(value);
        out.writeByte(type);
        switch (type) {
            case 1 -> out.writeByte((Byte) value);
            case 3 -> out.writeInt((Integer) value);
            case 4 -> out.writeLong((Long) value);
            case 6 -> out.writeDouble((Double) value);
            case 8 -> out.writeUTF((String) value);
            case 11 -> {
                int[] ints = (int[]) value;
                out.writeInt(ints.length);
                for (int i : ints) out.writeInt(i);
            }
            case 9 -> {
                ListTag list = (ListTag) value;
                out.writeInt(list.size());
                for (Tag tag : list) write(out, tag);
            }
            default -> {
                Map<String, Object> values = ((CompoundTag) value).values;
                out.writeInt(values.size());
                for (Map.Entry<String, Object> entry : values.entrySet()) {
                    out.writeUTF(entry.getKey());
                    write(out, entry.getValue());
                }
            }
        }
    }

    private static Object read(DataInputStream in, byte type) throws IOException {
        switch (type) {
            case 1: return in.readByte();
            case 3: return in.readInt();
            case 4: return in.readLong();
            case 6: return in.readDouble();
            case 8: return in.readUTF();
            case 11: {
                int[] ints = new int[in.readInt()];
                for (int i = 0; i < ints.length; i++) ints[i] = in.readInt();
                return ints;
            }
            case 9: {
                ListTag list = new ListTag();
                for (int i = in.readInt(); i > 0; i--) list.add((Tag) read(in, in.readByte()));
                return list;
            }
            default: {
                CompoundTag tag = new CompoundTag();
                for (int i = in.readInt(); i > 0; i--) {
                    String key = in.readUTF();
                    tag.values.put(key, read(in, in.readByte()));
                }
                return tag;
            }
        }
    }
}
