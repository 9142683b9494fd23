/*
 * Client entry point that, on client initialization, loads the config first and then registers
 * keybindings, a HUD render callback, the client commands, an end-of-tick key handler and a join
 * handler. Everything is wired through Fabric callbacks, so after this method returns the mod's
 * behaviour runs only when those events fire. A log line is written before and after setup.
 */
package com.cytania;

import com.cytania.command.GuideCommand;
import com.cytania.config.NexusConfig;
import com.cytania.hud.HudRenderer;
import com.cytania.util.JoinEventHandler;
import com.cytania.util.KeyHandler;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CytaNia implements ClientModInitializer {

    public static final String MOD_ID   = "cytania";
    public static final String MOD_NAME = "CytaNia";
    public static final String VERSION  = "1.0.0";
    public static final Logger LOGGER   = LoggerFactory.getLogger(MOD_NAME);

    @Override
    public void onInitializeClient() {
        LOGGER.info("[CytaNia] Starting CytaNia v{} ...", VERSION);

        // 1. Config
        NexusConfig.load();

        // 2. Keybindings
        KeyHandler.register();

        // 3. HUD renderer
        HudRenderCallback.EVENT.register((drawContext, tickCounter) -> {
            // Runs on every HUD render pass and hands HudRenderer.render the draw context and the
            // value returned by tickCounter.method_60637(true).
            HudRenderer.render(drawContext, tickCounter.method_60637(true));
        });

        // 4. Commands
        GuideCommand.register();

        // 5. Tick handler
        ClientTickEvents.END_CLIENT_TICK.register(KeyHandler::onTick);

        // 6. Join event handler
        JoinEventHandler.register();

        LOGGER.info("[CytaNia] Initialized successfully. Enjoy!");
    }
}
