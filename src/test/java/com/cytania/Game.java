package com.cytania;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.Main;
import net.minecraft.class_310;

/**
 * Drives the mod as the console launcher does: started from fabric.mod.json, then fed typed lines.
 * Each test class runs in a JVM of its own, in target/game.
 */
final class Game {
    static final class_310 MC = class_310.method_1551();
    static final Path CONFIG = Path.of("config", "cytania.json");

    /** Starts the mod on a config folder without a config file. */
    static void start() throws IOException {
        Files.deleteIfExists(CONFIG);
        Main.start();
    }

    /** Handles each line as typed, and returns what the game showed meanwhile. */
    static List<String> run(String... lines) {
        MC.shown.clear();
        for (String line : lines) Main.handle(line);
        return List.copyOf(MC.shown);
    }

    static String config() throws IOException {
        return Files.readString(CONFIG);
    }
}
