/*
 * Registers four key bindings in one category and handles their presses in onTick: flipping the
 * HUD and compact-mode flags, changing the HUD position, or showing a guide hint. register must
 * run before onTick, since onTick reads the static binding fields it fills. Each config change is
 * saved straight away and confirmed with a message to the player.
 */
package com.cytania.util;

import com.cytania.config.NexusConfig;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;
import org.lwjgl.glfw.GLFW;

public class KeyHandler {
    public static class_304 KEY_TOGGLE_HUD;
    public static class_304 KEY_OPEN_GUIDE;
    public static class_304 KEY_TOGGLE_COMPACT;
    public static class_304 KEY_CYCLE_POSITION;

    /**
     * Each binding uses the same key type constant and category key, with the R, G, C and P keys
     * as defaults.
     */
    public static void register() {
        KEY_TOGGLE_HUD = KeyBindingHelper.registerKeyBinding(new class_304(
            "key.cytania.toggle_hud", class_3675.class_307.field_1668,
            GLFW.GLFW_KEY_R, "category.cytania"));
        KEY_OPEN_GUIDE = KeyBindingHelper.registerKeyBinding(new class_304(
            "key.cytania.open_guide", class_3675.class_307.field_1668,
            GLFW.GLFW_KEY_G, "category.cytania"));
        KEY_TOGGLE_COMPACT = KeyBindingHelper.registerKeyBinding(new class_304(
            "key.cytania.compact_mode", class_3675.class_307.field_1668,
            GLFW.GLFW_KEY_C, "category.cytania"));
        KEY_CYCLE_POSITION = KeyBindingHelper.registerKeyBinding(new class_304(
            "key.cytania.cycle_position", class_3675.class_307.field_1668,
            GLFW.GLFW_KEY_P, "category.cytania"));
    }

    public static void onTick(class_310 client) {
        // With no player there is nobody to message, so nothing is handled.
        if (client.field_1724 == null) return;
        NexusConfig cfg = NexusConfig.get();

        // Each true result from method_1436 flips the flag once, so an even number of true results
        // in one call leaves it unchanged.
        while (KEY_TOGGLE_HUD.method_1436()) {
            cfg.hudEnabled = !cfg.hudEnabled;
            // Saved after every flip so the stored config matches the value the message reports.
            NexusConfig.save();
            client.field_1724.method_7353(class_2561.method_43470(
                "§5[CytaNia] §7HUD " + (cfg.hudEnabled ? "§aEnabled" : "§cDisabled")), true);
        }
        while (KEY_TOGGLE_COMPACT.method_1436()) {
            cfg.compactMode = !cfg.compactMode;
            NexusConfig.save();
            client.field_1724.method_7353(class_2561.method_43470(
                "§5[CytaNia] §7Compact: " + (cfg.compactMode ? "§aOn" : "§cOff")), true);
        }
        while (KEY_CYCLE_POSITION.method_1436()) {
            NexusConfig.HudPosition[] positions = NexusConfig.HudPosition.values();
            cfg.hudPosition = positions[(cfg.hudPosition.ordinal() + 1) % (positions.length - 1)];
            NexusConfig.save();
            client.field_1724.method_7353(class_2561.method_43470(
                "§5[CytaNia] §7Position: §d" + cfg.hudPosition.name()), true);
        }
        // Only shows a hint, with no config change or save.
        while (KEY_OPEN_GUIDE.method_1436()) {
            client.field_1724.method_7353(class_2561.method_43470(
                "§5[CytaNia] §7Type §d/cytania guide <mod> §7or §d/cytania list"), true);
        }
    }
}
