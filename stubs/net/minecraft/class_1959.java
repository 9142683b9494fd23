// Stand-in for Minecraft's biome: only named as a type.
package net.minecraft;

public class class_1959 {}
