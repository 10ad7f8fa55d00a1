// Stand-in for the game's resource and data pack manager: lists the files under a folder
// ("assets" or "data") of every class-path root, in folders and jars alike.
package standin;

import com.google.gson.*;
import java.io.*;
import java.net.*;
import java.nio.charset.*;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;

public final class Resources {
    private Resources() {
    }

    public static List<Path> roots(String resource) {
        List<Path> found = new ArrayList<>();
        try {
            for (URL url : Collections.list(ClassLoader.getSystemClassLoader().getResources(resource))) {
                URI uri = url.toURI();
                if (uri.getScheme().equals("jar")) {
                    try {
                        FileSystems.newFileSystem(uri, Map.of());
                    } catch (FileSystemAlreadyExistsException ignored) {
                        // opened before
                    }
                }
                found.add(Path.of(uri));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return found;
    }

    public static Map<String, Path> list(String root, String regex) {
        Map<String, Path> found = new TreeMap<>();
        for (Path base : roots(root)) {
            try (Stream<Path> files = Files.walk(base)) {
                files.filter(Files::isRegularFile).forEach(file -> {
                    String relative = base.relativize(file).toString().replace('\\', '/');
                    if (relative.matches(regex)) {
                        // For a path under two roots, the first root in class-path order wins; the
                        // game instead takes the file from the highest-priority pack.
                        found.putIfAbsent(relative, file);
                    }
                });
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return found;
    }

    public static JsonElement json(String path) {
        try (InputStream in = ClassLoader.getSystemClassLoader().getResourceAsStream(path)) {
            return in == null ? null : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static JsonElement json(Path file) {
        try {
            return JsonParser.parseString(Files.readString(file));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
