package com.cytania.guide;

/**
 * One guide of the bundled library. Gson fills the public fields from the guide JSON files.
 */
public class GuideEntry {
    public String id;
    public String name;
    public String category;
    public String summary;

    /**
     * The whole guide for chat, one line each for name, id, category and summary.
     */
    public String formatForChat() {
        return "§5§l━━━ " + (name != null ? name : id) + " ━━━\n"
                + "§7ID: §d" + id + "\n"
                + "§7Category: §d" + category + "\n"
                + "§f" + summary;
    }

    /**
     * One line with name, id and category, as list and search print it.
     */
    public String formatShort() {
        return "§d" + (name != null ? name : id) + " §8(" + id + ") §7" + category;
    }
}
