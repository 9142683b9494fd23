/*
 * Presses the four key bindings through the launcher, each press followed by one end tick, and
 * checks the action-bar messages and config changes.
 */
package com.cytania;

import static com.cytania.Game.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cytania.config.NexusConfig;
import com.cytania.config.NexusConfig.HudPosition;

import java.io.IOException;
import java.util.List;

import org.junit.jupiter.api.Test;

class KeysTest {

    @Test
    void keys() throws IOException {
        Game.start();
        NexusConfig cfg = NexusConfig.get();
        // With no player the press does nothing yet: it waits for the first tick with a player.
        assertEquals(List.of(), run("key R"));
        assertTrue(cfg.hudEnabled);

        run("join");
        // The R press made before joining was kept, so this tick handles it before C.
        assertEquals(List.of("[actionbar] §5[CytaNia] §7HUD §cDisabled", "[actionbar] §5[CytaNia] §7Compact: §aOn"),
                run("key C"));
        assertTrue(Game.config().contains("\"hudEnabled\": false"));
        assertTrue(cfg.compactMode);

        // P moves TOP_LEFT to TOP_RIGHT, and TOP_CENTER wraps back to TOP_LEFT.
        run("key P");
        assertEquals(HudPosition.TOP_RIGHT, cfg.hudPosition);
        cfg.hudPosition = HudPosition.TOP_CENTER;
        run("key P");
        assertEquals(HudPosition.TOP_LEFT, cfg.hudPosition);

        assertEquals(List.of("[actionbar] §5[CytaNia] §7Type §d/cytania guide <mod> §7or §d/cytania list"), run("key G"));
    }
}
