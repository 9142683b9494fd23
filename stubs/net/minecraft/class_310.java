// Stand-in for Minecraft's client singleton (the game itself is not rebuilt): the state that the
// mod reads, as plain fields that the launcher and tests set. Nothing is rendered or sent.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();

    public class_1657 field_1724;
    public class_1937 field_1687;
    public final Font field_1772 = new Font();
    public final DebugScreen debugScreen = new DebugScreen();
    public final Window window = new Window();
    public class_634 network;
    public int fps;
    /** Every line the game showed (chat, action bar, HUD drawing), in order. */
    public final List<String> shown = new ArrayList<>();

    public static class_310 method_1551() { return INSTANCE; }
    public DebugScreen method_53526() { return debugScreen; }
    public int method_47599() { return fps; }
    public class_634 method_1562() { return network; }
    public Window method_22683() { return window; }
    public void execute(Runnable task) { task.run(); }

    /** Shows a line to the user: it is printed and kept in {@link #shown}. */
    public void show(String line) {
        shown.add(line);
        System.out.println(line);
    }

    public static class DebugScreen {
        public boolean visible;
        public boolean method_53536() { return visible; }
    }

    /** The window's size on the scaled screen. */
    public static class Window {
        public int scaledWidth = 427, scaledHeight = 240;
        public int method_4486() { return scaledWidth; }
        public int method_4502() { return scaledHeight; }
    }

    /** Text renderer: every character is 6 pixels wide. */
    public static class Font {
        public int method_1727(String text) { return text.length() * 6; }
    }
}
