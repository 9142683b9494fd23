// Stand-in for Cloth Config's category: a titled list of entries.
package me.shedaniel.clothconfig2.api;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.class_2561;

public class ConfigCategory {
    public final class_2561 title;
    public final List<ConfigEntryBuilder.Entry<?>> entries = new ArrayList<>();

    ConfigCategory(class_2561 title) { this.title = title; }

    public ConfigCategory addEntry(ConfigEntryBuilder.Entry<?> entry) {
        entries.add(entry);
        return this;
    }
}
