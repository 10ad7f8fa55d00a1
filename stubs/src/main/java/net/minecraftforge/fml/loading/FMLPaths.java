// Stand-in for Forge's FMLPaths: the game's config folder.
package net.minecraftforge.fml.loading;

import java.nio.file.*;

public enum FMLPaths {
    CONFIGDIR;

    private Path path;

    public Path get() { return path; }

    public static void loadAbsolutePaths(Path rootPath) { CONFIGDIR.path = rootPath.resolve("config"); }
}
