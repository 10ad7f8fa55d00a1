// Stand-in for Minecraft's DimensionDataStorage: saved data by name, read from and saved to
// <folder>/<name>.dat.
package net.minecraft.world.level.storage;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.function.*;
import net.minecraft.nbt.*;
import net.minecraft.world.level.saveddata.*;

public class DimensionDataStorage {
    private final Path folder;
    private final Map<String, SavedData> cache = new HashMap<>();

    public DimensionDataStorage(Path folder) {
        this.folder = folder;
    }

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> create, String name) {
        return (T) cache.computeIfAbsent(name, key -> {
            Path file = folder.resolve(key + ".dat");
            try {
                // A read failure throws here; vanilla logs it and uses create instead.
                return Files.exists(file) ? load.apply(NbtIo.readCompressed(file).m_128469_("data")) : create.get();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }

    public void m_78151_() {
        cache.forEach((name, data) -> {
            if (data.m_77764_()) {
                CompoundTag root = new CompoundTag();
                // No DataVersion is written beside data, unlike vanilla.
                root.m_128365_("data", data.m_7176_(new CompoundTag()));
                try {
                    NbtIo.writeCompressed(root, folder.resolve(name + ".dat"));
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
                data.m_77760_(false);
            }
        });
    }
}
