/*
 * Checks the guide commands: finding one guide by id, by name in any case or by part of a name,
 * listing all guides or one category, and searching. All tests share one @BeforeAll start and read
 * the bundled guide library.
 */
package com.cytania;

import static com.cytania.Game.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.util.HashSet;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class GuideTest {
    static final String HEADER = "[chat] §5§l━━━ CytaNia Guide Library ━━━";

    @BeforeAll
    static void start() throws IOException {
        Game.start();
    }

    @Test
    void guideByIdNameOrPart() {
        List<String> jei = run("/cytania guide jei");
        assertEquals(1, jei.size());
        assertTrue(jei.get(0).startsWith("[chat] §5§l━━━ Just Enough Items ━━━\n§7ID: §djei\n§7Category: §dutility\n§fShows"));
        // A name in mixed case, or just one word of it, finds the same guide as its id.
        assertEquals(jei, run("/cytania guide JUST enough Items"));
        assertEquals(jei, run("/cytania guide enough"));

        // With no match the reply points to search and still offers a suggestion.
        assertEquals(List.of("[chat] §cNo guide found for \"§frecipes§c\". Try: §f/cytania search recipes",
                "[chat] §7Did you mean:", "[chat]   §dJust Enough Items"), run("/cytania guide recipes"));
    }

    @Test
    void listEachGuideOnce() {
        List<String> all = run("/cytania list");
        assertEquals(HEADER, all.get(0));
        // 17 lines are the header, 15 guides and the total; 17 distinct lines in the set show that
        // no guide is printed twice.
        assertEquals(17, all.size());
        assertEquals(17, new HashSet<>(all).size());
        assertEquals("[chat] §7Total: §d15 §7guides.  /cytania guide <id> to read.", all.get(16));

        // The filter "Utility" matches the lower-case category "utility", so the category match
        // ignores case.
        assertEquals(List.of(HEADER, "[chat]   §dJust Enough Items §8(jei) §7utility",
                "[chat]   §dJourneyMap §8(journeymap) §7utility", "[chat]   §dWaystones §8(waystones) §7utility",
                "[chat] §7Total: §d3 §7guides.  /cytania guide <id> to read."), run("/cytania list Utility"));
    }

    @Test
    void searchNameCategoryAndSummary() {
        assertEquals(List.of("[chat] §5Search: §dMob §7(3 results)", "[chat]   §dCreeper §8(creeper) §7mob",
                "[chat]   §dThe Twilight Forest §8(twilight_forest) §7adventure",
                "[chat]   §dAlex's Mobs §8(alexs_mobs) §7adventure"), run("/cytania search Mob"));
        assertEquals(List.of("[chat] §cNo results for \"xyzzy\"."), run("/cytania search xyzzy"));
    }
}
