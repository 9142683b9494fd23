package com.cytania.util;

import com.cytania.config.NexusConfig;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.minecraft.class_2561;

/**
 * Sends the guide tip when joining a world.
 * Only fires if the guide module is enabled
 * and the player hasn't disabled join notifications.
 */
public class JoinEventHandler {

    public static void register() {
        ClientPlayConnectionEvents.JOIN.register((handler, sender, client) -> {
            NexusConfig cfg = NexusConfig.get();
            // Both config flags must be on, checked fresh on every join, so changes apply to the
            // next join.
            if (!cfg.guideEnabled || !cfg.guideNotificationsOnJoin) return;

            // The message is sent from a deferred task, and the player can still be null then, so
            // it is re-checked there.
            client.execute(() -> {
                if (client.field_1724 == null) return;
                client.field_1724.method_7353(class_2561.method_43470(
                    "§5[CytaNia] §7Type §d/cytania guide <mod> §7for in-game mod guides. " +
                    " §8(/cytania list for all | /cytania help for commands)"
                ), false);
            });
        });
    }
}
