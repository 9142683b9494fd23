/*
 * Builds and draws a panel of text readouts over the game screen each time it is called, driven
 * entirely by the current NexusConfig toggles. render collects one HudLine per enabled readout in
 * a fixed order, measures the widest text to size the panel, places it by hudPosition and the
 * offsets, then draws the optional background, the left accent bar and each row. formatId and
 * getCompass turn identifiers and yaw into display text. The FPS average is the only state kept
 * between calls: a static ring buffer shared by every render call.
 */
package com.cytania.hud;

import com.cytania.config.NexusConfig;
import com.cytania.util.SpeedTracker;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_1944;
import net.minecraft.class_1959;
import net.minecraft.class_2338;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_634;
import net.minecraft.class_640;
import net.minecraft.class_6880;

public class HudRenderer {

    // Unicode symbols for decoration (no emojis)
    private static final String ICON_XYZ      = "\u2295"; // ⊕
    private static final String ICON_FPS      = "\u25c8"; // ◈
    private static final String ICON_BIOME    = "\u274b"; // ❋
    private static final String ICON_DIM      = "\u25c9"; // ◉
    private static final String ICON_PING     = "\u25cc"; // ◌
    private static final String ICON_DIR      = "\u25c6"; // ◆
    private static final String ICON_TIME     = "\u25f7"; // ◷
    private static final String ICON_MEM      = "\u25a3"; // ▣
    private static final String ICON_SPEED    = "\u25b6"; // ▶
    private static final String ICON_LIGHT    = "\u2726"; // ✦
    private static final String ICON_WEATHER  = "\u2601"; // ☁

    /**
     * Ring of the last 20 FPS samples; unfilled slots stay zero, so right after start the average
     * reads low (one sample of 120 averages to 6).
     */
    private static final int[] fpsBuffer = new int[20];
    private static int fpsIdx = 0;

    /**
     * Draws nothing when the HUD is off, when there is no player or world, or when the debug
     * screen is shown.
     */
    public static void render(class_332 ctx, float tickDelta) {
        NexusConfig cfg = NexusConfig.get();
        if (!cfg.hudEnabled) return;

        class_310 mc = class_310.method_1551();
        if (mc.field_1724 == null || mc.field_1687 == null) return;
        // Hidden while the debug screen is shown
        if (mc.method_53526().method_53536()) return;

        class_1657 player = mc.field_1724;
        class_1937 world = mc.field_1687;
        class_2338 pos = player.method_24515();

        int primary   = NexusConfig.parseColor(cfg.primaryColor);
        int secondary = NexusConfig.parseColor(cfg.secondaryColor);
        int accent    = NexusConfig.parseColor(cfg.accentColor);
        int warn      = NexusConfig.parseColor(cfg.warningColor);
        int danger    = NexusConfig.parseColor(cfg.dangerColor);

        List<HudLine> lines = new ArrayList<>();

        if (cfg.showCoordinates) {
            String icon = cfg.showIcons ? ICON_XYZ + " " : "";
            lines.add(new HudLine(icon + "X: " + pos.method_10263() + "  Y: " + pos.method_10264() + "  Z: " + pos.method_10260(), primary));
        }

        if (cfg.showFPS) {
            // The newest sample overwrites the oldest slot, then all 20 slots are averaged with
            // integer division; slots summing to 1190 give 59, which picks the warning color.
            fpsBuffer[(fpsIdx++) % fpsBuffer.length] = mc.method_47599();
            int sum = 0;
            for (int v : fpsBuffer) sum += v;
            int fps = sum / fpsBuffer.length;
            int col = fps >= 60 ? primary : (fps >= 30 ? warn : danger);
            String icon = cfg.showIcons ? ICON_FPS + " " : "";
            lines.add(new HudLine(icon + "FPS: " + fps, col));
        }

        if (cfg.showBiome) {
            // Uses the biome key's path run through formatId, or "Unknown" when the entry has no
            // key.
            class_6880<class_1959> entry = world.method_23753(pos);
            String name = entry.method_40230()
                    .map(k -> formatId(k.method_29177().method_12832()))
                    .orElse("Unknown");
            String icon = cfg.showIcons ? ICON_BIOME + " " : "";
            lines.add(new HudLine(icon + "Biome: " + name, secondary));
        }

        if (cfg.showDimension) {
            String dim = world.method_27983().method_29177().method_12832();
            // The three known dimension paths get fixed names; any other path goes through
            // formatId, so "my_dim" shows as "My Dim".
            dim = switch (dim) {
                case "overworld" -> "Overworld";
                case "the_nether"-> "The Nether";
                case "the_end"   -> "The End";
                default          -> formatId(dim);
            };
            String icon = cfg.showIcons ? ICON_DIM + " " : "";
            lines.add(new HudLine(icon + "Dim: " + dim, secondary));
        }

        if (cfg.showDirection) {
            String dir = player.method_5735().method_10151().toUpperCase();
            String compass = getCompass(player.method_36454());
            String icon = cfg.showIcons ? ICON_DIR + " " : "";
            lines.add(new HudLine(icon + "Facing: " + dir + " " + compass, primary));
        }

        if (cfg.showPing) {
            class_634 netHandler = mc.method_1562();
            // Ping stays 0 when there is no network handler or no list entry for this player; 0 is
            // printed as "N/A" and, being under 80, uses the primary color.
            int ping = 0;
            if (netHandler != null) {
                class_640 playerEntry = netHandler.method_2871(player.method_5667());
                if (playerEntry != null) ping = playerEntry.method_2959();
            }
            int col = ping < 80 ? primary : (ping < 200 ? warn : danger);
            String icon = cfg.showIcons ? ICON_PING + " " : "";
            lines.add(new HudLine(icon + "Ping: " + (ping == 0 ? "N/A" : ping + "ms"), col));
        }

        if (cfg.showTime) {
            // Day time is reduced to one 24000-tick day and tick 0 maps to 6:00 AM. For t = 6500:
            // h = (6 + 6) % 24 = 12 and m = 500 * 60 / 1000 = 30, giving "12:30 PM"; for t =
            // 18000, h = 0, which shows as "12:00 AM".
            long t = world.method_8532() % 24000;
            int h = (int)((t / 1000 + 6) % 24);
            int m = (int)((t % 1000) * 60 / 1000);
            String ampm = h >= 12 ? "PM" : "AM";
            h = h % 12; if (h == 0) h = 12;
            String icon = cfg.showIcons ? ICON_TIME + " " : "";
            lines.add(new HudLine(String.format("%sTime: %d:%02d %s", icon, h, m, ampm), secondary));
        }

        if (cfg.showLightLevel) {
            int bl = world.method_8314(class_1944.field_9282, pos);
            int sl = world.method_8314(class_1944.field_9284, pos);
            // Block light of 7 or less uses the danger color, whatever the sky light.
            int col = bl <= 7 ? danger : primary;
            String icon = cfg.showIcons ? ICON_LIGHT + " " : "";
            lines.add(new HudLine(icon + "Light: " + bl + " (Sky: " + sl + ")", col));
        }

        if (cfg.showWeather) {
            // Thunder is checked before rain, so a thunderstorm reads "Thunder" rather than
            // "Rain".
            String wx = world.method_8546() ? "Thunder" : (world.method_8419() ? "Rain" : "Clear");
            String icon = cfg.showIcons ? ICON_WEATHER + " " : "";
            lines.add(new HudLine(icon + "Weather: " + wx, secondary));
        }

        if (cfg.showSpeed) {
            double spd = SpeedTracker.getSpeed(player, tickDelta);
            String icon = cfg.showIcons ? ICON_SPEED + " " : "";
            lines.add(new HudLine(String.format("%sSpeed: %.2f m/s", icon, spd), accent));
        }

        if (cfg.showMemory) {
            // Both figures are in whole MiB; the danger color starts above 80 percent, so 850 of
            // 1024 (83 percent) is shown in danger.
            long max  = Runtime.getRuntime().maxMemory()  / (1024 * 1024);
            long used = (Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()) / (1024 * 1024);
            int col = (used * 100 / max) > 80 ? danger : primary;
            String icon = cfg.showIcons ? ICON_MEM + " " : "";
            lines.add(new HudLine(String.format("%sRAM: %dMB / %dMB", icon, used, max), col));
        }

        // With every readout off, not even the background or border is drawn.
        if (lines.isEmpty()) return;

        // Layout
        int lineH = cfg.compactMode ? 9 : 11;
        int padX  = 6, padY = 5;
        int textW = 0;
        for (HudLine l : lines) {
            int w = mc.field_1772.method_1727(l.text);
            if (w > textW) textW = w;
        }
        int panelW = textW + padX * 2;
        // Height is rows times line height plus both paddings, less 2; three rows at 11 give 33 +
        // 10 - 2 = 41.
        int panelH = lines.size() * lineH + padY * 2 - 2;

        // Position on the scaled screen
        int sw = mc.method_22683().method_4486();
        int sh = mc.method_22683().method_4502();

        int sx, sy;
        // Offsets count inward from the nearest screen edge; TOP_CENTER ignores hudOffsetX, and
        // any other position value falls back to the top-left corner.
        switch (cfg.hudPosition) {
            case TOP_RIGHT    -> { sx = sw - panelW - cfg.hudOffsetX; sy = cfg.hudOffsetY; }
            case BOTTOM_LEFT  -> { sx = cfg.hudOffsetX; sy = sh - panelH - cfg.hudOffsetY; }
            case BOTTOM_RIGHT -> { sx = sw - panelW - cfg.hudOffsetX; sy = sh - panelH - cfg.hudOffsetY; }
            case TOP_CENTER   -> { sx = (sw - panelW) / 2; sy = cfg.hudOffsetY; }
            default           -> { sx = cfg.hudOffsetX; sy = cfg.hudOffsetY; }
        }

        // Background
        if (cfg.showBackground) {
            // Opacity is shifted into the top byte and masked, so 128 gives 0x80000000 and only
            // its low 8 bits count; the configured background color's own alpha is discarded. The
            // rectangle reaches one pixel past the panel on every side.
            int alpha = (cfg.backgroundOpacity << 24) & 0xFF000000;
            int bg = (NexusConfig.parseColor(cfg.backgroundColor) & 0x00FFFFFF) | alpha;
            ctx.method_25294(sx - 1, sy - 1, sx + panelW + 1, sy + panelH + 1, bg);
        }

        // Border (left accent bar)
        if (cfg.showBorder) {
            // A one-pixel-wide bar in the accent color along the background's left edge, matching
            // its full height.
            ctx.method_25294(sx - 1, sy - 1, sx, sy + panelH + 1, NexusConfig.parseColor(cfg.accentColor));
        }

        // Lines
        for (int i = 0; i < lines.size(); i++) {
            HudLine line = lines.get(i);
            int tx = sx + padX;
            // Row i sits i line heights below the top padding, in the same order the readouts were
            // added.
            int ty = sy + padY + i * lineH;
            // The shadowed call is used when showShadow is set; the other branch passes false as
            // the last argument.
            if (cfg.showShadow) {
                ctx.method_25303(mc.field_1772, line.text, tx, ty, line.color);
            } else {
                ctx.method_51433(mc.field_1772, line.text, tx, ty, line.color, false);
            }
        }
    }

    /**
     * Turns underscores into spaces and upper-cases the first letter of each word, leaving the
     * rest as is: "the_deep_dark" becomes "The Deep Dark". Runs of underscores collapse to one
     * space because empty words are skipped; null or empty input gives "Unknown".
     */
    private static String formatId(String id) {
        if (id == null || id.isEmpty()) return "Unknown";
        StringBuilder sb = new StringBuilder();
        for (String word : id.replace('_', ' ').split(" ")) {
            if (!word.isEmpty()) {
                sb.append(Character.toUpperCase(word.charAt(0)));
                if (word.length() > 1) sb.append(word.substring(1));
                sb.append(' ');
            }
        }
        return sb.toString().trim();
    }

    /**
     * Yaw is wrapped into [0, 360), so -90 becomes 270 and reads "(E)"; each label covers a
     * 45-degree sector centred on S at 0, W at 90, N at 180 and E at 270.
     */
    private static String getCompass(float yaw) {
        yaw = ((yaw % 360) + 360) % 360;
        if      (yaw < 22.5f  || yaw >= 337.5f) return "(S)";
        else if (yaw < 67.5f)  return "(SW)";
        else if (yaw < 112.5f) return "(W)";
        else if (yaw < 157.5f) return "(NW)";
        else if (yaw < 202.5f) return "(N)";
        else if (yaw < 247.5f) return "(NE)";
        else if (yaw < 292.5f) return "(E)";
        else                   return "(SE)";
    }

    /**
     * Pairs a row's text with the color it is drawn in.
     */
    record HudLine(String text, int color) {}
}
