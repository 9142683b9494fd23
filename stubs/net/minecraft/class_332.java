// Stand-in for Minecraft's draw context: keeps one line for each fill and text drawn, instead of
// rendering them.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    public final List<String> drawn = new ArrayList<>();

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        drawn.add(String.format("[fill] %d,%d to %d,%d #%08X", x1, y1, x2, y2, color));
    }
    public void method_25303(class_310.Font font, String text, int x, int y, int color) {
        method_51433(font, text, x, y, color, true);
    }
    public void method_51433(class_310.Font font, String text, int x, int y, int color, boolean shadow) {
        drawn.add(String.format("[text] %d,%d #%08X %s %s", x, y, color, shadow ? "shadow" : "flat", text));
    }
}
