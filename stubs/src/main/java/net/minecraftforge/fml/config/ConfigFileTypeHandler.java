// Stand-in for Forge's ConfigFileTypeHandler: opens a TOML config file the way Forge does, and
// backs a config file up beside itself.
package net.minecraftforge.fml.config;

import com.electronwill.nightconfig.core.file.*;
import com.electronwill.nightconfig.core.io.*;
import java.io.*;
import java.nio.file.*;
import net.minecraftforge.eventbus.api.*;
import net.minecraftforge.fml.event.config.*;

public final class ConfigFileTypeHandler {
    private static final int MAX_BACKUPS = 5;

    private ConfigFileTypeHandler() {
    }

    public static void backUpConfig(CommentedFileConfig config) {
        Path file = config.getNioPath();
        String base = file.getFileName().toString().replaceFirst("\\.[^.]*$", "");
        try {
            Path backup = file.resolveSibling(base + "-" + MAX_BACKUPS + ".bak");
            for (int i = 1; i <= MAX_BACKUPS; i++) {
                Path candidate = file.resolveSibling(base + "-" + i + ".bak");
                if (!Files.exists(candidate)) {
                    backup = candidate;
                    break;
                }
            }
            Files.copy(file, backup, StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Opens the file as Forge does: a missing one is written with the spec's defaults, one that
     * fails to parse is backed up and written anew; the spec corrects and saves it, then Loading
     * is fired on the mod bus.
     */
    public static void load(ModConfig config, IEventBus modBus) {
        CommentedFileConfig data = CommentedFileConfig.builder(config.getFullPath()).sync().preserveInsertionOrder()
                .onFileNotFound((file, format) -> {
                    Files.createDirectories(file.getParent());
                    CommentedFileConfig defaults = CommentedFileConfig.of(file);
                    config.getSpec().correct(defaults);
                    defaults.save();
                    return true;
                }).build();
        try {
            data.load();
        } catch (ParsingException e) {
            backUpConfig(data);
            data.clear();
        }
        config.setConfigData(data);
        config.getSpec().acceptConfig(data);
        modBus.post(new ModConfigEvent.Loading(config));
    }
}
