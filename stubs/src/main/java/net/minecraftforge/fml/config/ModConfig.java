// Stand-in for Forge's ModConfig: a mod's config of one type, its file and its loaded data.
package net.minecraftforge.fml.config;

import com.electronwill.nightconfig.core.*;
import java.nio.file.*;
import net.minecraftforge.fml.loading.*;
import net.minecraftforge.common.*;

public final class ModConfig {
    public enum Type { COMMON, CLIENT, SERVER }

    private final Type type;
    private final ForgeConfigSpec spec;
    private final String modId;
    private CommentedConfig configData;

    public ModConfig(Type type, ForgeConfigSpec spec, String modId) {
        this.type = type;
        this.spec = spec;
        this.modId = modId;
    }

    public Type getType() { return type; }
    public ForgeConfigSpec getSpec() { return spec; }
    public String getModId() { return modId; }
    public String getFileName() { return modId + "-" + type.name().toLowerCase() + ".toml"; }
    /**
     * Always resolves under the config folder, even for SERVER, which Forge keeps in each world's
     * serverconfig folder.
     */
    public Path getFullPath() { return FMLPaths.CONFIGDIR.get().resolve(getFileName()); }
    public CommentedConfig getConfigData() { return configData; }
    public void setConfigData(CommentedConfig configData) { this.configData = configData; }
}
