/*
 * Holds every user setting as public fields of one shared instance, which Gson writes to and reads
 * from cytania.json in the Fabric config directory. load() is meant to run before the settings are
 * read. It swaps in the parsed instance, or writes the defaults when no file is usable, and save()
 * serializes whatever instance is current. parseColor turns the stored hex strings into ARGB ints,
 * and applyTheme overwrites the four preset color strings for a chosen theme and saves at once.
 */
package com.cytania.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;
import org.lwjgl.glfw.GLFW;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Central configuration manager for CytaNia.
 * Handles loading and saving all HUD and guide settings.
 */
public class NexusConfig {

    private static final Logger LOGGER = LoggerFactory.getLogger("CytaNia/Config");
    /**
     * Gson serializes the instance fields and skips static ones by default, so the logger, this
     * Gson, the path and INSTANCE never reach the file. Pretty printing keeps the file readable
     * for hand edits.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path CONFIG_PATH = FabricLoader.getInstance()
            .getConfigDir().resolve("cytania.json");

    /**
     * Not final because load() replaces it with a freshly parsed object. It starts as an
     * all-defaults instance and is only ever assigned non-null objects, so get() never returns
     * null, even before load() runs.
     */
    private static NexusConfig INSTANCE = new NexusConfig();

    // ── HUD Element Toggles ──────────────────────────────────────────────────
    public boolean hudEnabled = true;
    public boolean showCoordinates = true;
    public boolean showFPS = true;
    public boolean showBiome = true;
    public boolean showDimension = true;
    public boolean showPing = true;
    public boolean showDirection = true;
    public boolean showTime = true;
    public boolean showMemory = false;
    public boolean showSpeed = false;
    public boolean showLightLevel = true;
    public boolean showWeather = true;

    // ── HUD Appearance ───────────────────────────────────────────────────────
    public HudPosition hudPosition = HudPosition.TOP_LEFT;
    public int hudOffsetX = 5;
    public int hudOffsetY = 5;
    public float hudScale = 1.0f;
    public HudTheme hudTheme = HudTheme.NEXUS_PURPLE;
    public boolean showBackground = true;
    public boolean showBorder = true;
    public int backgroundOpacity = 140;   // 0-255
    public boolean showShadow = true;
    public boolean showIcons = true;
    public boolean compactMode = false;
    public boolean animatedBackground = true;
    public String primaryColor = "#C084FC";       // Main text color (hex)
    public String secondaryColor = "#F5F3FF";     // Secondary text color
    public String accentColor = "#A855F7";        // Accent/highlight color
    public String warningColor = "#FCD34D";       // Warning color
    public String dangerColor = "#F87171";        // Danger color
    public String backgroundColor = "#0D0D1A";   // Background panel color

    // ── Guide System ─────────────────────────────────────────────────────────
    public boolean guideEnabled = true;
    public boolean guideNotificationsOnJoin = true;
    public String guideDataSource = "bundled";

    // ── Keybindings ──────────────────────────────────────────────────────────
    public int keyToggleHud = GLFW.GLFW_KEY_R;
    public int keyOpenGuide = GLFW.GLFW_KEY_G;
    public int keyToggleCompact = GLFW.GLFW_KEY_C;
    public int keyCyclePosition = GLFW.GLFW_KEY_P;

    // ── Performance ──────────────────────────────────────────────────────────
    public int fpsSmoothing = 10;           // Number of frames to smooth FPS over
    public boolean gpuOptimized = true;

    // ─────────────────────────────────────────────────────────────────────────
    // Enums
    // ─────────────────────────────────────────────────────────────────────────

    public enum HudPosition {
        TOP_LEFT,
        TOP_RIGHT,
        BOTTOM_LEFT,
        BOTTOM_RIGHT,
        TOP_CENTER,
        CUSTOM
    }

    public enum HudTheme {
        NEXUS_PURPLE,   // Default purple-violet glow
        ARCTIC_WHITE,   // Clean white/silver
        MIDNIGHT,       // Deep blue/dark
        NEON_CYAN,      // Cyan accents
        AMBER_GOLD,     // Orange-yellow warm
        CUSTOM          // User-defined colors
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Singleton Access
    // ─────────────────────────────────────────────────────────────────────────

    public static NexusConfig get() {
        // A caller that keeps the returned object across a later load() holds the old instance,
        // because load() assigns a new object rather than updating fields in place.
        return INSTANCE;
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Load / Save
    // ─────────────────────────────────────────────────────────────────────────

    public static void load() {
        if (Files.exists(CONFIG_PATH)) {
            try (Reader reader = Files.newBufferedReader(CONFIG_PATH)) {
                // Gson builds the object with the no-argument constructor, so keys missing from
                // the file keep the field initializers above. An empty file parses to null and
                // falls through to the save below.
                NexusConfig loaded = GSON.fromJson(reader, NexusConfig.class);
                if (loaded != null) {
                    INSTANCE = loaded;
                    LOGGER.info("[CytaNia] Config loaded from {}", CONFIG_PATH);
                    return;
                }
            } catch (Exception e) {
                // After a read or parse error the file is left as it is, so a hand edit can be
                // fixed. INSTANCE stays: defaults on a first load, or the settings already held if
                // load() runs again.
                LOGGER.error("[CytaNia] Failed to load config, using defaults.", e);
                return;
            }
        }
        // Reached when the file is absent or parsed to null. In the second case the file is
        // overwritten with the current INSTANCE.
        save(); // Write defaults when no usable config exists
        LOGGER.info("[CytaNia] Default config written to {}", CONFIG_PATH);
    }

    public static void save() {
        try {
            // Creates the config directory if it is absent, so the writer below does not fail on a
            // missing parent.
            Files.createDirectories(CONFIG_PATH.getParent());
            // newBufferedWriter truncates any existing file before writing. Failures are logged,
            // not thrown, so callers such as applyTheme carry on as if the save had worked.
            try (Writer writer = Files.newBufferedWriter(CONFIG_PATH)) {
                GSON.toJson(INSTANCE, writer);
            }
        } catch (Exception e) {
            LOGGER.error("[CytaNia] Failed to save config.", e);
        }
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Color Parsing Utility
    // ─────────────────────────────────────────────────────────────────────────

    /**
     * Parses a hex color string (#RRGGBB or #AARRGGBB) into 0xAARRGGBB int.
     */
    public static int parseColor(String hex) {
        try {
            hex = hex.startsWith("#") ? hex.substring(1) : hex;
            // Example: "#C084FC" becomes "C084FC", which has six digits, and the OR adds a fully
            // opaque alpha, giving 0xFFC084FC.
            if (hex.length() == 6) {
                return 0xFF000000 | Integer.parseInt(hex, 16);
            } else if (hex.length() == 8) {
                // Eight digits can exceed Integer.MAX_VALUE, so they are parsed as a long and the
                // cast keeps the low 32 bits. For example, "80FFFFFF" gives 0x80FFFFFF, a negative
                // int with alpha 0x80.
                return (int) Long.parseLong(hex, 16);
            }
        } catch (NumberFormatException ignored) {}
        // Reached for any length other than 6 or 8 after the prefix is removed, and for non-hex
        // digits. The value equals the default primary color, fully opaque.
        return 0xFFC084FC; // Fallback purple
    }

    /**
     * Applies a preset theme's colors.
     */
    public void applyTheme(HudTheme theme) {
        // Only the primary, secondary, accent and background strings change. warningColor and
        // dangerColor keep their values under every theme.
        this.hudTheme = theme;
        switch (theme) {
            case NEXUS_PURPLE -> {
                primaryColor    = "#C084FC";
                secondaryColor  = "#F5F3FF";
                accentColor     = "#A855F7";
                backgroundColor = "#0D0D1A";
            }
            case ARCTIC_WHITE -> {
                primaryColor    = "#E2E8F0";
                secondaryColor  = "#FFFFFF";
                accentColor     = "#94A3B8";
                backgroundColor = "#0F172A";
            }
            case MIDNIGHT -> {
                primaryColor    = "#818CF8";
                secondaryColor  = "#C7D2FE";
                accentColor     = "#6366F1";
                backgroundColor = "#020617";
            }
            case NEON_CYAN -> {
                primaryColor    = "#22D3EE";
                secondaryColor  = "#ECFEFF";
                accentColor     = "#06B6D4";
                backgroundColor = "#0C1A1A";
            }
            case AMBER_GOLD -> {
                primaryColor    = "#FCD34D";
                secondaryColor  = "#FFFBEB";
                accentColor     = "#F59E0B";
                backgroundColor = "#1A1200";
            }
            default -> {} // CUSTOM: keeps existing hex values
        }
        // Writes the whole current INSTANCE on every call, including for CUSTOM, where no color
        // changed.
        save();
    }
}
