/*
 * Defines two client-side command trees, /cytania and the shorter /nx, inside a
 * ClientCommandRegistrationCallback so they are built only when Fabric fires that event. Guide
 * handlers read from GuideManager, and hud and config handlers change or reload the shared
 * NexusConfig instance. Replies go through the source's sendFeedback as class_2561.method_43470
 * messages with §-prefixed formatting codes. The Sender interface lets the help and list helpers
 * take ctx.getSource()::sendFeedback, so both trees share their output. GuideManager.init runs as
 * soon as register() is called, before either tree exists.
 */
package com.cytania.command;

import static net.fabricmc.fabric.api.client.command.v2.ClientCommandManager.argument;
import static net.fabricmc.fabric.api.client.command.v2.ClientCommandManager.literal;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.cytania.CytaNia;
import com.cytania.config.NexusConfig;
import com.cytania.guide.GuideEntry;
import com.cytania.guide.GuideManager;

import java.util.Collection;
import java.util.List;

import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.minecraft.class_2561;

/**
 * Client-side command trees for /cytania and the /nx alias, handled entirely on the client.
 */
public class GuideCommand {

    public static void register() {
        GuideManager.init();

        // This lambda builds both trees from scratch each time the event fires, then registers
        // them with the dispatcher it is given.
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) -> {

            // ── /cytania (root)
            LiteralArgumentBuilder<FabricClientCommandSource> root = literal("cytania");

            // A bare /cytania prints the same help as /cytania help, and every handler here
            // returns 1, Brigadier's success count.
            root.executes(ctx -> {
                sendHelp(ctx.getSource()::sendFeedback);
                return 1;
            });

            // ── help
            root.then(literal("help").executes(ctx -> {
                sendHelp(ctx.getSource()::sendFeedback);
                return 1;
            }));

            // ── version
            root.then(literal("version").executes(ctx -> {
                ctx.getSource().sendFeedback(class_2561.method_43470(
                    "§5CytaNia §dv" + CytaNia.VERSION + " §7— crafted for the community."
                ));
                return 1;
            }));

            // ── guide <mod>
            root.then(literal("guide")
                .then(argument("mod", StringArgumentType.greedyString())
                    .executes(ctx -> {
                        // greedyString takes the rest of the input, spaces included, so "/cytania
                        // guide applied energistics" yields the query "applied energistics".
                        String query = StringArgumentType.getString(ctx, "mod");
                        // On a hit the whole entry is sent via formatForChat; on a miss an error
                        // is sent, and then up to three search hits are offered.
                        GuideManager.getGuide(query).ifPresentOrElse(
                            e  -> ctx.getSource().sendFeedback(class_2561.method_43470(e.formatForChat())),
                            () -> {
                                ctx.getSource().sendFeedback(class_2561.method_43470(
                                    "§cNo guide found for \"§f" + query + "§c\". Try: §f/cytania search " + query
                                ));
                                // suggest similar
                                List<GuideEntry> sim = GuideManager.search(query);
                                // The "Did you mean" header appears only when search returns at
                                // least one entry, and each suggestion shows the name, or the id
                                // if the name is null.
                                if (!sim.isEmpty()) {
                                    ctx.getSource().sendFeedback(class_2561.method_43470("§7Did you mean:"));
                                    sim.stream().limit(3).forEach(e ->
                                        ctx.getSource().sendFeedback(class_2561.method_43470("  §d" + (e.name != null ? e.name : e.id)))
                                    );
                                }
                            }
                        );
                        return 1;
                    })
                )
            );

            // ── list <category?>
            root.then(literal("list")
                .executes(ctx -> {
                    // Without a category, null is passed and sendList prints every entry.
                    sendList(ctx.getSource()::sendFeedback, null);
                    return 1;
                })
                .then(argument("category", StringArgumentType.word())
                    .executes(ctx -> {
                        // word() accepts a single token with no spaces, and sendList compares it
                        // to each entry's category ignoring case.
                        sendList(ctx.getSource()::sendFeedback,
                                 StringArgumentType.getString(ctx, "category"));
                        return 1;
                    })
                )
            );

            // ── search <query>
            root.then(literal("search")
                .then(argument("query", StringArgumentType.greedyString())
                    .executes(ctx -> {
                        String q = StringArgumentType.getString(ctx, "query");
                        List<GuideEntry> results = GuideManager.search(q);
                        if (results.isEmpty()) {
                            ctx.getSource().sendFeedback(class_2561.method_43470("§cNo results for \"" + q + "\"."));
                        } else {
                            // The header shows the full count while at most ten lines follow, so
                            // 14 hits print "(14 results)" above the first ten.
                            ctx.getSource().sendFeedback(class_2561.method_43470("§5Search: §d" + q + " §7(" + results.size() + " results)"));
                            results.stream().limit(10).forEach(e ->
                                ctx.getSource().sendFeedback(class_2561.method_43470("  " + e.formatShort()))
                            );
                        }
                        return 1;
                    })
                )
            );

            // ── hud toggle
            LiteralArgumentBuilder<FabricClientCommandSource> hudCmd = literal("hud");
            hudCmd.then(literal("toggle").executes(ctx -> {
                NexusConfig cfg = NexusConfig.get();
                // The flipped flag is saved straight away, so the file on disk matches what the
                // HUD shows.
                cfg.hudEnabled = !cfg.hudEnabled;
                NexusConfig.save();
                ctx.getSource().sendFeedback(class_2561.method_43470(
                    "§5HUD " + (cfg.hudEnabled ? "§aEnabled" : "§cDisabled")
                ));
                return 1;
            }));

            // ── hud position <pos>
            hudCmd.then(literal("position")
                .then(argument("pos", StringArgumentType.word())
                    .executes(ctx -> {
                        // The argument is upper-cased so that "top_left" matches TOP_LEFT, while
                        // "top-left" still fails. valueOf throws IllegalArgumentException on an
                        // unknown name, and the catch lists the valid names without changing or
                        // saving the config.
                        String posName = StringArgumentType.getString(ctx, "pos").toUpperCase();
                        try {
                            NexusConfig.get().hudPosition =
                                    NexusConfig.HudPosition.valueOf(posName);
                            NexusConfig.save();
                            ctx.getSource().sendFeedback(class_2561.method_43470("§5Position set to §d" + posName));
                        } catch (IllegalArgumentException e) {
                            ctx.getSource().sendFeedback(class_2561.method_43470(
                                "§cValid: TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT, TOP_CENTER"
                            ));
                        }
                        return 1;
                    })
                )
            );

            // ── hud theme <theme>
            hudCmd.then(literal("theme")
                .then(argument("theme", StringArgumentType.word())
                    .executes(ctx -> {
                        String t = StringArgumentType.getString(ctx, "theme").toUpperCase();
                        try {
                            NexusConfig.HudTheme theme = NexusConfig.HudTheme.valueOf(t);
                            // Unlike toggle and position, this handler makes no NexusConfig.save
                            // call of its own, and it hands the change to applyTheme.
                            NexusConfig.get().applyTheme(theme);
                            ctx.getSource().sendFeedback(class_2561.method_43470("§5Theme set to §d" + t));
                        } catch (IllegalArgumentException e) {
                            ctx.getSource().sendFeedback(class_2561.method_43470(
                                "§cValid: NEXUS_PURPLE, ARCTIC_WHITE, MIDNIGHT, NEON_CYAN, AMBER_GOLD"
                            ));
                        }
                        return 1;
                    })
                )
            );
            // The hud subtree is attached only after its toggle, position and theme children have
            // been added.
            root.then(hudCmd);

            // ── config reload / save
            LiteralArgumentBuilder<FabricClientCommandSource> cfgCmd = literal("config");
            cfgCmd.then(literal("reload").executes(ctx -> {
                // This is the same load call made at startup, rerun on request.
                NexusConfig.load();
                ctx.getSource().sendFeedback(class_2561.method_43470("§5Config reloaded."));
                return 1;
            }));
            cfgCmd.then(literal("save").executes(ctx -> {
                NexusConfig.save();
                ctx.getSource().sendFeedback(class_2561.method_43470("§5Config saved."));
                return 1;
            }));
            root.then(cfgCmd);

            // /cytania is registered here with its tree complete, and the alias tree is built
            // separately below.
            dispatcher.register(root);

            // ── Register short alias /nx
            LiteralArgumentBuilder<FabricClientCommandSource> nx = literal("nx");
            // /nx is a separate tree, not a redirect. It offers only guide, list without a
            // category, and search, so changes to /cytania do not carry over.
            nx.executes(ctx -> {
                sendHelp(ctx.getSource()::sendFeedback);
                return 1;
            });
            nx.then(literal("guide")
                .then(argument("mod", StringArgumentType.greedyString())
                    .executes(ctx -> {
                        String query = StringArgumentType.getString(ctx, "mod");
                        // A miss here prints only a short error, with no search suggestions.
                        GuideManager.getGuide(query).ifPresentOrElse(
                            e  -> ctx.getSource().sendFeedback(class_2561.method_43470(e.formatForChat())),
                            () -> ctx.getSource().sendFeedback(class_2561.method_43470("§cNo guide for \"" + query + "\""))
                        );
                        return 1;
                    })
                )
            );
            nx.then(literal("list").executes(ctx -> {
                sendList(ctx.getSource()::sendFeedback, null);
                return 1;
            }));
            nx.then(literal("search")
                .then(argument("query", StringArgumentType.greedyString())
                    .executes(ctx -> {
                        // Unlike /cytania search, there is no header or empty-result message. No
                        // hits print nothing, and output is capped at 8.
                        GuideManager.search(StringArgumentType.getString(ctx, "query"))
                            .stream().limit(8)
                            .forEach(e -> ctx.getSource().sendFeedback(class_2561.method_43470("  " + e.formatShort())));
                        return 1;
                    })
                )
            );
            dispatcher.register(nx);

        }); // end ClientCommandRegistrationCallback
    }

    // ─── Helpers ─────────────────────────────────────────────

    @FunctionalInterface
    interface Sender {
        /**
         * Has the same shape as sendFeedback, so a method reference to it can be passed wherever a
         * Sender is expected.
         */
        void send(class_2561 text);
    }

    /**
     * Sends a fixed block of lines. It covers the /cytania subcommands, omitting help, version and
     * config save, and names only guide for the /nx alias.
     */
    private static void sendHelp(Sender s) {
        s.send(class_2561.method_43470("§5§l━━━ CytaNia Commands ━━━"));
        s.send(class_2561.method_43470("§d/cytania guide <mod>      §7View a mod guide"));
        s.send(class_2561.method_43470("§d/cytania list [category]  §7Browse all guides"));
        s.send(class_2561.method_43470("§d/cytania search <query>   §7Search guides"));
        s.send(class_2561.method_43470("§d/cytania hud toggle       §7Show/hide HUD"));
        s.send(class_2561.method_43470("§d/cytania hud theme <t>    §7Change color theme"));
        s.send(class_2561.method_43470("§d/cytania hud position <p> §7Move HUD position"));
        s.send(class_2561.method_43470("§d/cytania config reload    §7Reload from disk"));
        s.send(class_2561.method_43470("§7Short alias: §d/nx guide <mod>"));
        s.send(class_2561.method_43470("§5§l━━━━━━━━━━━━━━━━━━━━━━━━━━━"));
    }

    /**
     * A null category lists every entry. Otherwise an entry is listed when its category equals the
     * argument ignoring case, so "tech" matches "Tech" and "TECH". equalsIgnoreCase is called on
     * the argument, so an entry whose category is null is skipped instead of throwing.
     */
    private static void sendList(Sender s, String category) {
        Collection<GuideEntry> all = GuideManager.getAllEntries();
        s.send(class_2561.method_43470("§5§l━━━ CytaNia Guide Library ━━━"));
        // peek sends each kept entry while count consumes the stream. The filter leaves the
        // stream's size unknown, so count must walk every element, and peek runs for each match.
        long count = all.stream()
            .filter(e -> category == null || category.equalsIgnoreCase(e.category))
            .peek(e -> s.send(class_2561.method_43470("  " + e.formatShort())))
            .count();
        // The total follows the list, so when nothing matches the header is followed directly by
        // "Total: 0".
        s.send(class_2561.method_43470("§7Total: §d" + count + " §7guides.  /cytania guide <id> to read."));
    }
}
