// Stand-in for the game and Fabric Loader: a console launcher. It starts the entrypoints that
// fabric.mod.json names, then turns typed lines into what the game would do and prints what the
// game would show.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.terraformersmc.modmenu.api.ModMenuApi;
import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;

public final class Main {
    private static final class_310 MC = class_310.method_1551();
    private static final CommandDispatcher<FabricClientCommandSource> DISPATCHER = new CommandDispatcher<>();
    private static final FabricClientCommandSource SOURCE = message -> MC.show("[chat] " + message.string());
    private static final String USAGE = "Lines: /<command> | join | key <R|G|C|P> | hud | set pos X Y Z | set yaw D"
            + " | set fps N | set ping MS | set time T | set weather clear|rain|thunder | set light BLOCK SKY"
            + " | set biome ID | set dimension ID | set debug on|off | menu | menu set N VALUE | menu save | quit";
    private static ConfigBuilder.Screen menu;

    /**
     * Reads typed lines from standard input until quit or end of input; the game's own Main
     * instead parses launch options and opens the game window.
     */
    public static void main(String[] args) throws IOException {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
        start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) handle(line);
    }

    /** Initialises each client entrypoint, then lets the mods register their client commands. */
    public static void start() {
        for (Object mod : entrypoints("client")) ((ClientModInitializer) mod).onInitializeClient();
        // Fires command registration once, at start, with null registry access; Fabric API fires
        // it when the client joins a world and passes that world's command registry access.
        ClientCommandRegistrationCallback.EVENT.fire(callback -> callback.register(DISPATCHER, null));
    }

    /** Creates the classes that fabric.mod.json names under this entrypoint. */
    private static List<Object> entrypoints(String name) {
        List<Object> created = new ArrayList<>();
        try (Reader json = new InputStreamReader(Main.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            for (JsonElement entry : JsonParser.parseReader(json).getAsJsonObject().getAsJsonObject("entrypoints").getAsJsonArray(name)) {
                created.add(Class.forName(entry.getAsString()).getDeclaredConstructor().newInstance());
            }
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot start the " + name + " entrypoints", e);
        }
        return created;
    }

    public static void handle(String line) {
        String[] words = line.trim().split(" +");
        try {
            switch (words[0]) {
                case "" -> { }
                case "join" -> join();
                case "key" -> {
                    // GLFW's key code for a letter is its upper-case character code.
                    int code = Character.toUpperCase(words[1].charAt(0));
                    KeyBindingHelper.BINDINGS.stream().filter(key -> key.code == code).forEach(key -> key.presses++);
                    // One end tick fires per key line, while the game fires END_CLIENT_TICK on
                    // every tick, twenty a second.
                    ClientTickEvents.END_CLIENT_TICK.fire(tick -> tick.onEndTick(MC));
                }
                case "hud" -> {
                    class_332 context = new class_332();
                    // The tick delta is fixed at 1 here; the game passes the part of the current
                    // tick that has passed.
                    HudRenderCallback.EVENT.fire(callback -> callback.onHudRender(context, ignoreFreeze -> 1f));
                    context.drawn.forEach(MC::show);
                }
                case "set" -> set(words);
                case "menu" -> menu(words);
                default -> {
                    if (!words[0].startsWith("/")) throw new IndexOutOfBoundsException();
                    DISPATCHER.execute(line.trim().substring(1), SOURCE);
                }
            }
        } catch (IndexOutOfBoundsException | NumberFormatException e) {
            MC.show(USAGE);
        } catch (IllegalArgumentException e) {
            MC.show("[error] " + e.getMessage());
        }
    }

    /** Joins a world: the player, world and network handler that the mod reads. */
    private static void join() {
        MC.field_1724 = new class_1657();
        MC.field_1687 = new class_1937();
        MC.network = new class_634();
        MC.network.players.put(MC.field_1724.method_5667(), new class_640());
        // The sender argument is null here, where Fabric API passes the connection's PacketSender.
        ClientPlayConnectionEvents.JOIN.fire(callback -> callback.onPlayReady(MC.network, null, MC));
    }

    private static void set(String[] words) {
        class_1657 player = MC.field_1724;
        class_1937 world = MC.field_1687;
        switch (words[1]) {
            case "fps" -> MC.fps = Integer.parseInt(words[2]);
            case "debug" -> MC.debugScreen.visible = words[2].equals("on");
            default -> {
                if (player == null) throw new IllegalArgumentException("No world: type join first");
                switch (words[1]) {
                    case "pos" -> {
                        player.x = Double.parseDouble(words[2]);
                        player.y = Double.parseDouble(words[3]);
                        player.z = Double.parseDouble(words[4]);
                    }
                    case "yaw" -> player.yaw = Float.parseFloat(words[2]);
                    case "ping" -> MC.network.method_2871(player.method_5667()).latency = Integer.parseInt(words[2]);
                    case "time" -> world.time = Long.parseLong(words[2]);
                    case "weather" -> {
                        world.raining = !words[2].equals("clear");
                        world.thundering = words[2].equals("thunder");
                    }
                    case "light" -> {
                        world.blockLight = Integer.parseInt(words[2]);
                        world.skyLight = Integer.parseInt(words[3]);
                    }
                    case "biome" -> world.biome = words[2];
                    case "dimension" -> world.dimension = words[2];
                    default -> throw new IndexOutOfBoundsException();
                }
            }
        }
    }

    private static void menu(String[] words) {
        if (words.length == 1) {
            ModMenuApi api = (ModMenuApi) entrypoints("modmenu").get(0);
            menu = (ConfigBuilder.Screen) api.getModConfigScreenFactory().create(null);
            MC.show("[menu] " + menu.title.string());
            int number = 0;
            for (ConfigCategory category : menu.categories) {
                for (ConfigEntryBuilder.Entry<?> entry : category.entries) {
                    MC.show(String.format("[menu] %d. %s > %s: %s (default %s)", ++number,
                            category.title.string(), entry.label.string(), entry.value, entry.defaultValue));
                }
            }
        } else if (menu == null) {
            throw new IllegalArgumentException("No screen open: type menu first");
        } else if (words[1].equals("save")) {
            menu.save();
            MC.show("[menu] Saved");
        } else if (words[1].equals("set")) {
            List<ConfigEntryBuilder.Entry<?>> entries = new ArrayList<>();
            menu.categories.forEach(category -> entries.addAll(category.entries));
            ConfigEntryBuilder.Entry<?> entry = entries.get(Integer.parseInt(words[2]) - 1);
            MC.show(entry.set(words[3])
                    ? "[menu] " + entry.label.string() + ": " + entry.value
                    : "[menu] Refused: " + words[3] + " for " + entry.label.string());
        } else {
            throw new IndexOutOfBoundsException();
        }
    }
}
