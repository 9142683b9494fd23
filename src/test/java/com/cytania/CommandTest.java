/*
 * Drives the /cytania commands through the console launcher and checks both the chat lines they
 * print and the config they leave behind, in memory and on disk. Both tests share one @BeforeAll
 * start on a deleted config file, so settings changed by one stay visible to the other.
 */
package com.cytania;

import static com.cytania.Game.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cytania.config.NexusConfig;

import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class CommandTest {

    @BeforeAll
    static void start() throws IOException {
        Game.start();
    }

    @Test
    void clientCommands() throws IOException {
        assertEquals(List.of("[chat] §5CytaNia §dv1.0.0 §7— crafted for the community."), run("/cytania version"));
        List<String> help = run("/cytania");
        assertEquals(10, help.size());
        assertEquals("[chat] §5§l━━━ CytaNia Commands ━━━", help.get(0));
        // The /nx alias must print exactly the same ten help lines.
        assertEquals(help, run("/nx"));

        run("/cytania hud position top_right");
        assertEquals(NexusConfig.HudPosition.TOP_RIGHT, NexusConfig.get().hudPosition);
        assertTrue(Game.config().contains("\"hudPosition\": \"TOP_RIGHT\""));
        assertEquals(List.of("[chat] §cValid: TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT, TOP_CENTER"),
                run("/cytania hud position middle"));
        assertEquals(NexusConfig.HudPosition.TOP_RIGHT, NexusConfig.get().hudPosition);

        run("/cytania hud theme midnight");
        assertEquals(NexusConfig.HudTheme.MIDNIGHT, NexusConfig.get().hudTheme);
        assertEquals("#818CF8", NexusConfig.get().primaryColor);
        assertEquals("#020617", NexusConfig.get().backgroundColor);

        run("/cytania hud toggle");
        assertFalse(NexusConfig.get().hudEnabled);

        // The edit relies on the saved file holding "hudOffsetX": 5 with this spacing; without it
        // the replace changes nothing and the reload keeps 5.
        Files.writeString(Game.CONFIG, Game.config().replace("\"hudOffsetX\": 5", "\"hudOffsetX\": 42"));
        run("/cytania config reload");
        assertEquals(42, NexusConfig.get().hudOffsetX);

        assertEquals(List.of("[error] Unknown or incomplete command: /cytania guide"), run("/cytania guide"));
    }

    @Test
    void parseColorRules() {
        // Six hex digits get alpha FF, so "#112233" gives 0xFF112233; eight digits keep their own
        // alpha, with or without "#"; five digits or a non-hex digit fall back to 0xFFC084FC.
        assertEquals(0xFF112233, NexusConfig.parseColor("#112233"));
        assertEquals(0x80FFFFFF, NexusConfig.parseColor("80FFFFFF"));
        assertEquals(0xFFC084FC, NexusConfig.parseColor("#12345"));
        assertEquals(0xFFC084FC, NexusConfig.parseColor("#GG0000"));
    }
}
