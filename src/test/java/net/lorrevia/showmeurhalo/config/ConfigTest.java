package net.lorrevia.showmeurhalo.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import java.nio.file.*;
import java.util.*;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.*;
import standin.*;

class ConfigTest {
    @TempDir
    Path gameDir;

    private Path file() {
        return gameDir.resolve("config/showmeurhalo-common.toml");
    }

    private boolean loadWith(String text) throws Exception {
        Files.createDirectories(file().getParent());
        try (var old = Files.list(file().getParent())) {
            for (Path path : old.toList()) Files.delete(path);
        }
        if (text != null) Files.writeString(file(), text);
        Host.load(gameDir, Set.of("curios", "goety_revelation"));
        return Files.exists(gameDir.resolve("config/showmeurhalo-common-1.bak"));
    }

    @Test
    void missingFileIsWrittenWithDefaultsAndValuesAreReadLive() throws Exception {
        assertEquals(false, loadWith(null));
        String text = Files.readString(file());
        assertTrue(text.indexOf("removeOdamaneNightGlowing") < text.indexOf("[endApostle]"), text);
        assertTrue(text.contains("armorPenetration = 0.5"), text);

        loadWith("[endApostle]\nattackDamageRatio = 0.5\n");
        assertEquals(0.5, ApostleHaloConfig.ATTACK_DAMAGE_RATIO.get());
        assertEquals(0.25, ApostleHaloConfig.ARMOR_RATIO.get());
    }

    @Test
    void onlyAFileThatFailsToParseOrFailsTheSpecIsBackedUp() throws Exception {
        assertEquals(true, loadWith("[endApostle]\narmorPenetration = 5.0\n"));
        assertTrue(Files.readString(file()).contains("armorPenetration = 0.5"));
        assertEquals(true, loadWith("this is = = not toml ["));
        assertEquals(false, loadWith(""));
    }
}
