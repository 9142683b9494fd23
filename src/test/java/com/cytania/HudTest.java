/*
 * Renders the HUD through the launcher's hud line and compares the fills and text it draws: one
 * full frame, the five panel anchors, time of day, compass sectors, and the cases that draw
 * nothing. Before each test the config is reloaded from an empty JSON object, so every field takes
 * its default, then a world is joined and the debug screen closed. Fields set straight on
 * NexusConfig.get() are not written to the file.
 */
package com.cytania;

import static com.cytania.Game.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cytania.config.NexusConfig;

import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class HudTest {
    /** Only the weather line, at 16 characters: a panel 108 wide and 19 high. */
    static final String WEATHER_ONLY = "{\"showCoordinates\": false, \"showFPS\": false, \"showBiome\": false,"
            + " \"showDimension\": false, \"showPing\": false, \"showDirection\": false, \"showTime\": false,"
            + " \"showLightLevel\": false}";

    @BeforeAll
    static void start() throws IOException {
        Game.start();
    }

    @BeforeEach
    void joinWithDefaults() throws IOException {
        // Joining again also restores the player that nothingDrawn sets to null.
        config("{}");
        run("join", "set debug off");
    }

    /** Reloads the config from this JSON: fields it leaves out take their defaults. */
    static void config(String json) throws IOException {
        Files.writeString(Game.CONFIG, json);
        run("/cytania config reload");
    }

    @Test
    void frame() {
        NexusConfig.get().showSpeed = true;
        run("set pos 10.5 64 -3.2", "set yaw 180", "set ping 120", "set time 6000", "set weather rain", "set light 5 15",
                "set biome minecraft:deep_dark", "set dimension minecraft:the_nether", "set fps 20");
        // FPS shows the mean of the last 20 frames: ten at 20 and ten at 100 give 60.
        for (int i = 0; i < 10; i++) run("hud");
        run("set fps 100");
        for (int i = 0; i < 9; i++) run("hud");
        // Coordinates are floored, so 10.7 shows 10 and -3.2 shows -4; text lines sit 11 apart
        // from y 10, and the 4.00 m/s speed matches the 0.2 block step of X from 10.5 to 10.7
        // times 20.
        assertEquals(List.of(
                "[fill] 4,4 to 144,124 #8C0D0D1A",
                "[fill] 4,4 to 5,124 #FFA855F7",
                "[text] 11,10 #FFC084FC shadow ⊕ X: 10  Y: 64  Z: -4",
                "[text] 11,21 #FFC084FC shadow ◈ FPS: 60",
                "[text] 11,32 #FFF5F3FF shadow ❋ Biome: Deep Dark",
                "[text] 11,43 #FFF5F3FF shadow ◉ Dim: The Nether",
                "[text] 11,54 #FFC084FC shadow ◆ Facing: NORTH (N)",
                "[text] 11,65 #FFFCD34D shadow ◌ Ping: 120ms",
                "[text] 11,76 #FFF5F3FF shadow ◷ Time: 12:00 PM",
                "[text] 11,87 #FFF87171 shadow ✦ Light: 5 (Sky: 15)",
                "[text] 11,98 #FFF5F3FF shadow ☁ Weather: Rain",
                "[text] 11,109 #FFA855F7 shadow ▶ Speed: 4.00 m/s"), run("set pos 10.7 64 -3.2", "hud"));

        NexusConfig.get().showMemory = true;
        NexusConfig.get().compactMode = true;
        // The eleventh line, 10 * 9 below the first in compact mode.
        assertTrue(run("hud").get(12).matches("\\[text] 11,100 #FF\\p{XDigit}{6} shadow ▣ RAM: \\d+MB / \\d+MB"));
    }

    @Test
    void positionAnchors() throws IOException {
        config(WEATHER_ONLY);
        // The panel keeps one size at every anchor, 110 by 21 in fill coordinates: TOP_LEFT spans
        // 4 to 114 by 4 to 25, and TOP_CENTER starts at 158.
        String[][] anchors = {{"TOP_LEFT", "4,4 to 114,25"}, {"TOP_RIGHT", "313,4 to 423,25"},
                {"BOTTOM_LEFT", "4,215 to 114,236"}, {"BOTTOM_RIGHT", "313,215 to 423,236"},
                {"TOP_CENTER", "158,4 to 268,25"}};
        for (String[] anchor : anchors) {
            NexusConfig.get().hudPosition = NexusConfig.HudPosition.valueOf(anchor[0]);
            assertEquals("[fill] " + anchor[1] + " #8C0D0D1A", run("hud").get(0), anchor[0]);
        }
    }

    @Test
    void timeOfDay() throws IOException {
        // Weather stays on, so get(2), the first text after the two fills, is the time line.
        config(WEATHER_ONLY.replace("\"showTime\": false", "\"showTime\": true"));
        // Tick 0 is 6:00 AM and each 1000 ticks add one hour: 1500 gives 7:30 AM, 18000 midnight,
        // and 30000 wraps past 24000 to 6000, noon.
        String[][] times = {{"0", "6:00 AM"}, {"1500", "7:30 AM"}, {"6000", "12:00 PM"}, {"13000", "7:00 PM"},
                {"18000", "12:00 AM"}, {"30000", "12:00 PM"}};
        for (String[] time : times) {
            assertTrue(run("set time " + time[0], "hud").get(2).endsWith("Time: " + time[1]), time[0]);
        }
    }

    @Test
    void compassSectors() throws IOException {
        config(WEATHER_ONLY.replace("\"showDirection\": false", "\"showDirection\": true"));
        // Yaw 0 faces south and 90 west; sectors are 45 degrees wide, so 22.5 already reads SW,
        // while 337.4 is still SE and 337.5 returns to S.
        String[][] yaws = {{"0", "SOUTH (S)"}, {"22.5", "(SW)"}, {"90", "WEST (W)"}, {"135", "(NW)"},
                {"180", "NORTH (N)"}, {"202.5", "(NE)"}, {"-90", "EAST (E)"}, {"337.4", "(SE)"}, {"337.5", "(S)"}};
        for (String[] yaw : yaws) {
            assertTrue(run("set yaw " + yaw[0], "hud").get(2).endsWith(yaw[1]), yaw[0]);
        }
    }

    @Test
    void nothingDrawn() throws IOException {
        // Defaults draw 11 items: the two fills and nine text lines.
        assertEquals(11, run("hud").size());

        NexusConfig.get().hudEnabled = false;
        assertEquals(List.of(), run("hud"));
        NexusConfig.get().hudEnabled = true;

        // An open debug screen hides the whole HUD.
        assertEquals(List.of(), run("set debug on", "hud"));
        run("set debug off");

        Game.MC.field_1724 = null;
        assertEquals(List.of(), run("hud"));
        run("join");

        // With the last shown line turned off nothing is drawn, not even the panel.
        config(WEATHER_ONLY.replace("}", ", \"showWeather\": false}"));
        assertEquals(List.of(), run("hud"));
    }
}
