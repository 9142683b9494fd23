// Stand-in for Minecraft's player: position, look and the messages it is shown.
package net.minecraft;

import java.util.UUID;

public class class_1657 {
    public double x, y, z;
    public float yaw;
    private final UUID uuid = UUID.randomUUID();

    public double method_23317() { return x; }
    public double method_23318() { return y; }
    public double method_23321() { return z; }
    public class_2338 method_24515() {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }
    public float method_36454() { return yaw; }
    /** Horizontal facing from the yaw: 0 = south, 90 = west, 180 = north, 270 = east. */
    public Facing method_5735() { return Facing.values()[Math.floorMod(Math.round(yaw / 90f), 4)]; }
    public UUID method_5667() { return uuid; }
    public void method_7353(class_2561 message, boolean actionBar) {
        class_310.method_1551().show((actionBar ? "[actionbar] " : "[chat] ") + message.string());
    }

    public enum Facing {
        SOUTH, WEST, NORTH, EAST;
        public String method_10151() { return name().toLowerCase(); }
    }
}
