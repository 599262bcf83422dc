// Stand-in for Fabric Loader's FabricLoader: the config folder is <gameDir>/config.
package net.fabricmc.loader.api;

import java.nio.file.Path;

public interface FabricLoader {
    static FabricLoader getInstance() {
        return () -> Path.of(System.getProperty("gameDir", "")).resolve("config");
    }

    Path getConfigDir();
}
