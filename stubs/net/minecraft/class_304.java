// Stand-in for Minecraft's key binding: counts the presses that wait to be handled.
package net.minecraft;

public class class_304 {
    public final String id;
    public final int code;
    public int presses;

    public class_304(String id, class_3675.class_307 type, int code, String category) {
        this.id = id;
        this.code = code;
    }

    public boolean method_1436() {
        if (presses == 0) return false;
        presses--;
        return true;
    }
}
