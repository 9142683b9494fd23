// Stand-in for Cloth Config's screen builder. The screen it builds holds its categories and
// entries, and Save hands each entry's value to its save consumer.
package me.shedaniel.clothconfig2.api;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.class_2561;
import net.minecraft.class_437;

public class ConfigBuilder {
    private final Screen screen = new Screen();
    private final ConfigEntryBuilder entryBuilder = new ConfigEntryBuilder();

    public static ConfigBuilder create() { return new ConfigBuilder(); }

    /** No screen closes here, so the parent to go back to is not kept. */
    public ConfigBuilder setParentScreen(class_437 parent) { return this; }

    public ConfigBuilder setTitle(class_2561 title) {
        screen.title = title;
        return this;
    }

    public ConfigBuilder setSavingRunnable(Runnable saving) {
        screen.saving = saving;
        return this;
    }

    public ConfigEntryBuilder entryBuilder() { return entryBuilder; }

    public ConfigCategory getOrCreateCategory(class_2561 title) {
        for (ConfigCategory category : screen.categories) {
            if (category.title.equals(title)) return category;
        }
        ConfigCategory category = new ConfigCategory(title);
        screen.categories.add(category);
        return category;
    }

    public Screen build() { return screen; }

    public static class Screen extends class_437 {
        public class_2561 title;
        public final List<ConfigCategory> categories = new ArrayList<>();
        private Runnable saving;

        /** Hands each entry's value to its save consumer, in order, then runs the saving runnable. */
        public void save() {
            for (ConfigCategory category : categories) category.entries.forEach(ConfigEntryBuilder.Entry::save);
            if (saving != null) saving.run();
        }
    }
}
