/*
 * Opens the config screen through the launcher's menu lines, checks the numbered entries with
 * their defaults, then edits a few and saves them to the config file.
 */
package com.cytania;

import static com.cytania.Game.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.util.List;

import org.junit.jupiter.api.Test;

class ConfigScreenTest {

    @Test
    void screenChangesAndSaves() throws IOException {
        Game.start();
        List<String> menu = run("menu");
        // 29 lines: the title line, then 28 numbered entries.
        assertEquals(29, menu.size());
        assertEquals("[menu] 1. §dHUD Elements > Enable HUD: true (default true)", menu.get(1));
        assertEquals("[menu] 21. §dAppearance > HUD Offset X: 5 (default 5)", menu.get(21));
        assertEquals("[menu] 28. §dGuide System > Join Notification: true (default true)", menu.get(28));

        // 961 falls outside the offset slider's range, so the entry keeps 5 and prints a refusal.
        assertEquals(List.of("[menu] Refused: 961 for HUD Offset X"), run("menu set 21 961"));
        // Choosing a theme also writes its two colours on save.
        run("menu set 1 false", "menu set 21 40", "menu set 14 arctic_white", "menu save");
        String saved = Game.config();
        for (String value : List.of("\"hudEnabled\": false", "\"hudOffsetX\": 40", "\"hudTheme\": \"ARCTIC_WHITE\"",
                "\"primaryColor\": \"#E2E8F0\"", "\"backgroundColor\": \"#0F172A\"")) {
            assertTrue(saved.contains(value), value);
        }
    }
}
