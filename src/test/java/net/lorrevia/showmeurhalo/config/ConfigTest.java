/*
 * Loads the mod on a chosen common config file and checks how that file is written, read and
 * repaired. loadWith clears the config folder, writes the given text if there is any, runs
 * Host.load and returns the first backup's text, so each call sees only a backup made by its own
 * load.
 */
package net.lorrevia.showmeurhalo.config;

import static org.junit.jupiter.api.Assertions.*;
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

    /** Loads the mod on a config file of this text (none for null); the text of its first backup, if any. */
    private String loadWith(String text) throws Exception {
        Files.createDirectories(file().getParent());
        // Files.list keeps the directory open until it is closed, which is why it sits in
        // try-with-resources; deleting every file keeps an earlier load's file or backup out of
        // this one.
        try (var old = Files.list(file().getParent())) {
            for (Path path : old.toList()) Files.delete(path);
        }
        if (text != null) Files.writeString(file(), text);
        Host.load(gameDir, Set.of("curios", "goety_revelation"));
        Path backup = gameDir.resolve("config/showmeurhalo-common-1.bak");
        return Files.exists(backup) ? Files.readString(backup) : null;
    }

    @Test
    void missingFileIsWrittenWithDefaultsAndValuesAreReadLive() throws Exception {
        assertNull(loadWith(null));
        String text = Files.readString(file());
        // TOML keys before the first [table] header belong to the root, so
        // removeOdamaneNightGlowing has to be written ahead of the [endApostle] section.
        assertTrue(text.indexOf("removeOdamaneNightGlowing") < text.indexOf("[endApostle]"), text);
        assertTrue(text.contains("armorPenetration = 0.5"), text);

        loadWith("[endApostle]\nattackDamageRatio = 0.5\n");
        assertEquals(0.5, ApostleHaloConfig.ATTACK_DAMAGE_RATIO.get());
        // 0.25 was not in the file, so it is the default, while attackDamageRatio takes the file's
        // 0.5.
        assertEquals(0.25, ApostleHaloConfig.ARMOR_RATIO.get());
    }

    @Test
    void onlyAFileThatFailsToParseOrFailsTheSpecIsBackedUp() throws Exception {
        // The backup holds what the user wrote; the file itself is corrected.
        for (String bad : new String[] {"[endApostle]\narmorPenetration = 5.0\n", "this is = = not toml ["}) {
            // 5.0 parses but fails the spec, and the second text does not parse at all; each one
            // is backed up.
            assertEquals(bad, loadWith(bad));
            assertTrue(Files.readString(file()).contains("armorPenetration = 0.5"));
        }
        // An empty file gets no backup.
        assertNull(loadWith(""));
    }
}
