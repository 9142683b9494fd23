/*
 * Supplies ModMenu with a Cloth Config screen that edits the shared NexusConfig instance. Each
 * entry starts from the instance's current value, and its save consumer writes the edited value
 * back into that same object. The saving runnable then writes the file through NexusConfig.save.
 * The theme selector calls applyTheme, which rewrites the preset colors, and the four hex-color
 * entries store their text only when the theme is CUSTOM. Settings with no entry here, such as
 * scale, keys and the warning and danger colors, are left untouched and are still written along
 * with the rest.
 */
package com.cytania.config;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;

import net.minecraft.class_2561;
import net.minecraft.class_437;

/**
 * ModMenu entry point — exposes CytaNia's config screen inside ModMenu.
 */
public class NexusModMenuIntegration implements ModMenuApi {

    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // ModMenu calls this factory with the screen to return to. A new screen is built on every
        // open, so the entries always show the values current at that moment.
        return this::buildScreen;
    }

    private class_437 buildScreen(class_437 parent) {
        // All the lambdas below capture this reference, so they change whichever instance get()
        // returned when the screen was built.
        NexusConfig cfg = NexusConfig.get();
        ConfigBuilder builder = ConfigBuilder.create()
                .setParentScreen(parent)
                .setTitle(class_2561.method_43470("§5CytaNia §dConfiguration"))
                .setSavingRunnable(NexusConfig::save);

        ConfigEntryBuilder eb = builder.entryBuilder();

        // ── HUD Elements category ────────────────────────────────────────────
        ConfigCategory hudCat = builder.getOrCreateCategory(class_2561.method_43470("§dHUD Elements"));

        // Each setDefaultValue repeats the matching field initializer in NexusConfig. The reset
        // button uses it, so the two must be changed together.
        hudCat.addEntry(eb.startBooleanToggle(class_2561.method_43470("Enable HUD"), cfg.hudEnabled)
                .setDefaultValue(true)
                .setTooltip(class_2561.method_43470("Master toggle for the entire HUD overlay."))
                .setSaveConsumer(v -> cfg.hudEnabled = v).build());

        // The plain toggles from here down to the memory entry have no tooltip, and each maps
        // one-to-one onto a boolean field.
        hudCat.addEntry(eb.startBooleanToggle(class_2561.method_43470("Show Coordinates"), cfg.showCoordinates)
                .setDefaultValue(true)
                .setSaveConsumer(v -> cfg.showCoordinates = v).build());

        hudCat.addEntry(eb.startBooleanToggle(class_2561.method_43470("Show FPS"), cfg.showFPS)
                .setDefaultValue(true)
                .setSaveConsumer(v -> cfg.showFPS = v).build());

        hudCat.addEntry(eb.startBooleanToggle(class_2561.method_43470("Show Biome"), cfg.showBiome)
                .setDefaultValue(true)
                .setSaveConsumer(v -> cfg.showBiome = v).build());

        hudCat.addEntry(eb.startBooleanToggle(class_2561.method_43470("Show Dimension"), cfg.showDimension)
                .setDefaultValue(true)
                .setSaveConsumer(v -> cfg.showDimension = v).build());

        hudCat.addEntry(eb.startBooleanToggle(class_2561.method_43470("Show Ping"), cfg.showPing)
                .setDefaultValue(true)
                .setSaveConsumer(v -> cfg.showPing = v).build());

        hudCat.addEntry(eb.startBooleanToggle(class_2561.method_43470("Show Facing Direction"), cfg.showDirection)
                .setDefaultValue(true)
                .setSaveConsumer(v -> cfg.showDirection = v).build());

        hudCat.addEntry(eb.startBooleanToggle(class_2561.method_43470("Show World Time"), cfg.showTime)
                .setDefaultValue(true)
                .setSaveConsumer(v -> cfg.showTime = v).build());

        hudCat.addEntry(eb.startBooleanToggle(class_2561.method_43470("Show Light Level"), cfg.showLightLevel)
                .setDefaultValue(true)
                .setTooltip(class_2561.method_43470("Turns red when block light ≤7 (mobs can spawn)."))
                .setSaveConsumer(v -> cfg.showLightLevel = v).build());

        hudCat.addEntry(eb.startBooleanToggle(class_2561.method_43470("Show Weather"), cfg.showWeather)
                .setDefaultValue(true)
                .setSaveConsumer(v -> cfg.showWeather = v).build());

        // Speed and memory default to false here, unlike the other HUD toggles, matching their
        // field initializers.
        hudCat.addEntry(eb.startBooleanToggle(class_2561.method_43470("Show Speed (m/s)"), cfg.showSpeed)
                .setDefaultValue(false)
                .setSaveConsumer(v -> cfg.showSpeed = v).build());

        hudCat.addEntry(eb.startBooleanToggle(class_2561.method_43470("Show Memory Usage"), cfg.showMemory)
                .setDefaultValue(false)
                .setSaveConsumer(v -> cfg.showMemory = v).build());

        // ── Appearance category ──────────────────────────────────────────────
        ConfigCategory appearCat = builder.getOrCreateCategory(class_2561.method_43470("§dAppearance"));

        // The enum selector lists every HudPosition constant, CUSTOM included.
        appearCat.addEntry(eb.startEnumSelector(class_2561.method_43470("HUD Position"),
                        NexusConfig.HudPosition.class, cfg.hudPosition)
                .setDefaultValue(NexusConfig.HudPosition.TOP_LEFT)
                .setTooltip(class_2561.method_43470("Corner the HUD appears in. Press P in-game to cycle."))
                .setSaveConsumer(v -> cfg.hudPosition = v).build());

        appearCat.addEntry(eb.startEnumSelector(class_2561.method_43470("Color Theme"),
                        NexusConfig.HudTheme.class, cfg.hudTheme)
                .setDefaultValue(NexusConfig.HudTheme.NEXUS_PURPLE)
                .setTooltip(class_2561.method_43470("Choosing a preset theme overwrites custom hex colors."))
                .setSaveConsumer(v -> {
                    // applyTheme overwrites the four preset color fields and writes the file
                    // itself, so saving this screen also triggers the saving runnable's write.
                    // Picking CUSTOM leaves the hex strings as they are. The color entries below
                    // are saved later and write their text only under CUSTOM.
                    cfg.applyTheme(v);
                }).build());

        appearCat.addEntry(eb.startBooleanToggle(class_2561.method_43470("Show Background Panel"), cfg.showBackground)
                .setDefaultValue(true)
                .setSaveConsumer(v -> cfg.showBackground = v).build());

        // The slider's 0–255 bounds match the stated range of backgroundOpacity, so any value
        // saved from this screen stays inside that range.
        appearCat.addEntry(eb.startIntSlider(class_2561.method_43470("Background Opacity"),
                        cfg.backgroundOpacity, 0, 255)
                .setDefaultValue(140)
                .setTooltip(class_2561.method_43470("0 = transparent, 255 = fully opaque."))
                .setSaveConsumer(v -> cfg.backgroundOpacity = v).build());

        appearCat.addEntry(eb.startBooleanToggle(class_2561.method_43470("Show Accent Border"), cfg.showBorder)
                .setDefaultValue(true)
                .setSaveConsumer(v -> cfg.showBorder = v).build());

        appearCat.addEntry(eb.startBooleanToggle(class_2561.method_43470("Text Shadow"), cfg.showShadow)
                .setDefaultValue(true)
                .setSaveConsumer(v -> cfg.showShadow = v).build());

        appearCat.addEntry(eb.startBooleanToggle(class_2561.method_43470("Show Icons"), cfg.showIcons)
                .setDefaultValue(true)
                .setTooltip(class_2561.method_43470("Unicode icons before each HUD line."))
                .setSaveConsumer(v -> cfg.showIcons = v).build());

        appearCat.addEntry(eb.startBooleanToggle(class_2561.method_43470("Compact Mode"), cfg.compactMode)
                .setDefaultValue(false)
                .setTooltip(class_2561.method_43470("Tighter line spacing. Press C in-game to toggle."))
                .setSaveConsumer(v -> cfg.compactMode = v).build());

        // Min and max limit only what this field accepts. A hand-edited file can still hold values
        // outside 0–960 or 0–540.
        appearCat.addEntry(eb.startIntField(class_2561.method_43470("HUD Offset X"), cfg.hudOffsetX)
                .setDefaultValue(5).setMin(0).setMax(960)
                .setSaveConsumer(v -> cfg.hudOffsetX = v).build());

        appearCat.addEntry(eb.startIntField(class_2561.method_43470("HUD Offset Y"), cfg.hudOffsetY)
                .setDefaultValue(5).setMin(0).setMax(540)
                .setSaveConsumer(v -> cfg.hudOffsetY = v).build());

        // Example: with Theme set to MIDNIGHT and "#FF0000" typed here, applyTheme has already set
        // primaryColor to "#818CF8", so this check fails and the typed text is dropped. Under
        // CUSTOM the text is stored as typed, without validation, and parseColor falls back to
        // purple for any text it cannot read.
        appearCat.addEntry(eb.startStrField(class_2561.method_43470("Primary Color (#RRGGBB)"), cfg.primaryColor)
                .setDefaultValue("#C084FC")
                .setTooltip(class_2561.method_43470("Main text color. Requires Theme = CUSTOM to take effect."))
                .setSaveConsumer(v -> { if (cfg.hudTheme == NexusConfig.HudTheme.CUSTOM) cfg.primaryColor = v; }).build());

        // Same CUSTOM check as above. The starting value shown is whatever the field held when the
        // screen opened, even under a preset theme.
        appearCat.addEntry(eb.startStrField(class_2561.method_43470("Secondary Color (#RRGGBB)"), cfg.secondaryColor)
                .setDefaultValue("#F5F3FF")
                .setSaveConsumer(v -> { if (cfg.hudTheme == NexusConfig.HudTheme.CUSTOM) cfg.secondaryColor = v; }).build());

        appearCat.addEntry(eb.startStrField(class_2561.method_43470("Accent Color (#RRGGBB)"), cfg.accentColor)
                .setDefaultValue("#A855F7")
                .setTooltip(class_2561.method_43470("Border strip and highlight color."))
                .setSaveConsumer(v -> { if (cfg.hudTheme == NexusConfig.HudTheme.CUSTOM) cfg.accentColor = v; }).build());

        // The background color follows the same rule. The default offered by the reset button is
        // the NEXUS_PURPLE preset value, not the value for the selected theme.
        appearCat.addEntry(eb.startStrField(class_2561.method_43470("Background Color (#RRGGBB)"), cfg.backgroundColor)
                .setDefaultValue("#0D0D1A")
                .setSaveConsumer(v -> { if (cfg.hudTheme == NexusConfig.HudTheme.CUSTOM) cfg.backgroundColor = v; }).build());

        // ── Guide category ───────────────────────────────────────────────────
        ConfigCategory guideCat = builder.getOrCreateCategory(class_2561.method_43470("§dGuide System"));

        // The guide toggles write straight into cfg, like the HUD toggles. guideDataSource has no
        // entry and keeps its stored text.
        guideCat.addEntry(eb.startBooleanToggle(class_2561.method_43470("Enable Guide System"), cfg.guideEnabled)
                .setDefaultValue(true)
                .setTooltip(class_2561.method_43470("Enables /cytania guide commands."))
                .setSaveConsumer(v -> cfg.guideEnabled = v).build());

        guideCat.addEntry(eb.startBooleanToggle(class_2561.method_43470("Join Notification"), cfg.guideNotificationsOnJoin)
                .setDefaultValue(true)
                .setTooltip(class_2561.method_43470("Show a guide hint message when joining a world."))
                .setSaveConsumer(v -> cfg.guideNotificationsOnJoin = v).build());

        // The built screen goes back to ModMenu through the factory, and nothing is written to cfg
        // or the file until the screen's save action runs.
        return builder.build();
    }
}
