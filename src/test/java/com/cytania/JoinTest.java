/*
 * Checks the guide tip sent in chat on joining a world: it appears with defaults, and turning off
 * either guideNotificationsOnJoin or guideEnabled on its own silences it.
 */
package com.cytania;

import static com.cytania.Game.run;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.cytania.config.NexusConfig;

import java.io.IOException;
import java.util.List;

import org.junit.jupiter.api.Test;

class JoinTest {

    @Test
    void tipOnJoinUnlessTurnedOff() throws IOException {
        Game.start();
        assertEquals(List.of("[chat] §5[CytaNia] §7Type §d/cytania guide <mod> §7for in-game mod guides.  "
                + "§8(/cytania list for all | /cytania help for commands)"), run("join"));

        NexusConfig.get().guideNotificationsOnJoin = false;
        assertEquals(List.of(), run("join"));

        NexusConfig.get().guideNotificationsOnJoin = true;
        // Notifications are back on, so only guideEnabled stops the tip here.
        NexusConfig.get().guideEnabled = false;
        assertEquals(List.of(), run("join"));
    }
}
