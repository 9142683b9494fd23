package com.cytania.guide;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Loads and indexes the bundled guide JSON files from the classpath:
 *   /data/cytania/guides/*.json
 *
 * Usage:
 *   GuideManager.init()
 *   GuideManager.getGuide("iron ingot")  → Optional<GuideEntry>
 *   GuideManager.getAllEntries()          → Collection<GuideEntry>
 *   GuideManager.search("iron")          → List<GuideEntry>
 */
public class GuideManager {

    private static final Logger LOGGER = LoggerFactory.getLogger("CytaNia/Guide");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /** All loaded guide entries keyed by lowercase id, and by lowercase name where not already taken */
    private static final Map<String, GuideEntry> ENTRIES = new LinkedHashMap<>();

    private static boolean loaded = false;

    // ------------------------------------------------------------------ //
    //  Initialisation                                                      //
    // ------------------------------------------------------------------ //

    /**
     * Loads the bundled guides once; later calls do nothing.
     */
    public static void init() {
        // Loading runs only once because the flag is set after loadBundled returns, even when some
        // files failed, so a failed file is not retried on a later call.
        if (loaded) return;
        loadBundled();
        loaded = true;
    }

    private static void loadBundled() {
        // Files load in this order. For a repeated id the later file's entry replaces the earlier
        // one, while partial lookups still meet earlier keys first.
        String[] guideFiles = {
                "/data/cytania/guides/vanilla.json",
                "/data/cytania/guides/popular_mods.json",
                "/data/cytania/guides/tech_mods.json",
                "/data/cytania/guides/magic_mods.json",
                "/data/cytania/guides/adventure_mods.json",
                "/data/cytania/guides/extra_mods.json"
        };

        int count = 0;
        for (String path : guideFiles) {
            try (InputStream in = GuideManager.class.getResourceAsStream(path)) {
                // A missing resource is skipped without a log line.
                if (in == null) continue;
                Type listType = new TypeToken<List<GuideEntry>>(){}.getType();
                // Gson yields null for an empty file, and the check below treats that as no
                // entries.
                List<GuideEntry> entries = GSON.fromJson(new InputStreamReader(in), listType);
                if (entries != null) {
                    for (GuideEntry e : entries) {
                        // Entries without an id are neither indexed nor counted.
                        if (e.id != null) {
                            ENTRIES.put(e.id.toLowerCase(), e);
                            // Also index by name
                            if (e.name != null) ENTRIES.putIfAbsent(e.name.toLowerCase(), e);
                            // Counts every entry with an id, including repeats of an earlier id,
                            // so the logged total can exceed the number of distinct ids.
                            count++;
                        }
                    }
                }
            } catch (Exception e) {
                // One bad file does not stop the others, and entries it put before failing stay in
                // the map.
                LOGGER.warn("[CytaNia] Could not load guide file: {}", path, e);
            }
        }

        LOGGER.info("[CytaNia] Loaded {} guide entries.", count);
    }

    // ------------------------------------------------------------------ //
    //  Lookup                                                              //
    // ------------------------------------------------------------------ //

    /**
     * Retrieve a guide entry by exact ID or name (case-insensitive).
     * Partial matches are also tried as a fallback.
     */
    public static Optional<GuideEntry> getGuide(String query) {
        if (query == null) return Optional.empty();
        String key = query.trim().toLowerCase();

        // Exact match
        GuideEntry e = ENTRIES.get(key);
        if (e != null) return Optional.of(e);

        // Partial match
        for (GuideEntry entry : ENTRIES.values()) {
            // Returns the first hit in map order, so with several matches the earliest inserted
            // key wins.
            if (entry.id.contains(key) || (entry.name != null && entry.name.toLowerCase().contains(key))) {
                return Optional.of(entry);
            }
        }
        return Optional.empty();
    }

    public static Collection<GuideEntry> getAllEntries() {
        // ENTRIES holds most guides twice (by id and by name), so this read-only copy keeps each once.
        return Collections.unmodifiableCollection(new LinkedHashSet<>(ENTRIES.values()));
    }

    public static List<GuideEntry> search(String query) {
        String q = query.trim().toLowerCase();
        List<GuideEntry> results = new ArrayList<>();
        for (GuideEntry e : getAllEntries()) {
            if (e.id.contains(q)
                    || (e.name    != null && e.name.toLowerCase().contains(q))
                    || (e.category != null && e.category.toLowerCase().contains(q))
                    || (e.summary  != null && e.summary.toLowerCase().contains(q))) {
                results.add(e);
            }
        }
        return results;
    }

    public static boolean isLoaded() { return loaded; }
}
