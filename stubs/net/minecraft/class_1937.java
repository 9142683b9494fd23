// Stand-in for Minecraft's world: what the HUD reads of it, as plain fields.
package net.minecraft;

public class class_1937 {
    public String biome = "minecraft:plains";
    public String dimension = "minecraft:overworld";
    public long time;
    public int blockLight = 15, skyLight = 15;
    public boolean raining, thundering;

    /**
     * Ignores pos, unlike Minecraft, which gives the biome at that position.
     */
    public class_6880<class_1959> method_23753(class_2338 pos) { return new class_6880<>(class_6880.Key.of(biome)); }
    public class_6880.Key<class_1937> method_27983() { return class_6880.Key.of(dimension); }
    public long method_8532() { return time; }
    public int method_8314(class_1944 type, class_2338 pos) { return type == class_1944.field_9282 ? blockLight : skyLight; }
    public boolean method_8546() { return thundering; }
    public boolean method_8419() { return raining; }
}
