/*
 * Checks what starting the mod does to the config file: defaults written on a first start, four
 * key bindings registered, saved values read back, and a malformed file left as it is.
 */
package com.cytania;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cytania.config.NexusConfig;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.Main;

import org.junit.jupiter.api.Test;

class StartTest {

    @Test
    void startWritesDefaultsThenReadsThemBack() throws IOException {
        Game.start();
        // Compared as parsed JSON, so spacing and key order in the file do not matter.
        assertEquals(JsonParser.parseString(new Gson().toJson(new NexusConfig())), JsonParser.parseString(Game.config()));
        // The codes are the upper-case letters R, G, C and P, the launcher's key codes.
        assertEquals(List.of("key.cytania.toggle_hud=82", "key.cytania.open_guide=71",
                        "key.cytania.compact_mode=67", "key.cytania.cycle_position=80"),
                KeyBindingHelper.BINDINGS.stream().map(key -> key.id + "=" + key.code).toList());

        Files.writeString(Game.CONFIG, Game.config().replace("\"compactMode\": false", "\"compactMode\": true"));
        Main.start();
        assertTrue(NexusConfig.get().compactMode);
        assertTrue(Game.config().contains("\"compactMode\": true"));

        String broken = Game.config().replace("\"compactMode\": true", "\"compactMode\": false,,");
        Files.writeString(Game.CONFIG, broken);
        // The file with a stray comma is not rewritten by the restart.
        Main.start();
        assertEquals(broken, Game.config());
    }
}
