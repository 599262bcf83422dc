/*
 * Persists the flag as a single enabled key in a UTF-8 properties file inside the Fabric config
 * directory. loadEnabled returns false for a missing file, a missing key, any value other than
 * true, or any exception. saveEnabled writes a temporary sibling file and moves it over the real
 * one, ignoring every failure.
 */
package dev.cysato.itemrendertoggle;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.AtomicMoveNotSupportedException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;
import java.util.Properties;

import net.fabricmc.loader.api.FabricLoader;

final class ItemRenderToggleConfig {
    private static final String FILE_NAME = "item-render-toggle.properties";
    private static final String KEY_ENABLED = "enabled";

    private ItemRenderToggleConfig() {
    }

    static boolean loadEnabled() {
        try {
            Path configPath = configPath();
            if (!Files.isRegularFile(configPath)) {
                return false;
            }

            Properties properties = new Properties();
            try (Reader reader = Files.newBufferedReader(configPath, StandardCharsets.UTF_8)) {
                properties.load(reader);
            }
            // parseBoolean accepts only true in any letter case, so values such as yes or 1 read
            // as false.
            return Boolean.parseBoolean(properties.getProperty(KEY_ENABLED, "false"));
        } catch (Exception ignored) {
            return false;
        }
    }

    static void saveEnabled(boolean enabled) {
        try {
            Path configPath = configPath();
            Path configDir = configPath.getParent();
            if (configDir != null) {
                Files.createDirectories(configDir);
            }

            Properties properties = new Properties();
            // A fresh Properties is stored, so only this key is written and any other keys already
            // in the file are dropped.
            properties.setProperty(KEY_ENABLED, Boolean.toString(enabled));

            // The temporary file sits in the same directory, for example
            // item-render-toggle.properties.tmp, so the later move stays within one file system.
            Path tmpPath = configPath.resolveSibling(configPath.getFileName() + ".tmp");
            try (Writer writer = Files.newBufferedWriter(
                    tmpPath,
                    StandardCharsets.UTF_8,
                    StandardOpenOption.CREATE,
                    StandardOpenOption.TRUNCATE_EXISTING,
                    StandardOpenOption.WRITE)) {
                properties.store(writer, "Item Render Toggle - made by jdoe");
            }
            // The writer is closed by this point, so the whole content is on disk before the file
            // is moved into place.
            moveIntoPlace(tmpPath, configPath);
        } catch (Exception ignored) {
        }
    }

    private static Path configPath() {
        return FabricLoader.getInstance().getConfigDir().resolve(FILE_NAME);
    }

    /**
     * Tries an atomic replace so the real file is never seen half-written, then falls back to a
     * plain replacing move where atomic moves are not supported.
     */
    private static void moveIntoPlace(Path tmpPath, Path configPath) throws IOException {
        try {
            Files.move(tmpPath, configPath,
                    StandardCopyOption.ATOMIC_MOVE,
                    StandardCopyOption.REPLACE_EXISTING);
        } catch (AtomicMoveNotSupportedException ignored) {
            Files.move(tmpPath, configPath,
                    StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
