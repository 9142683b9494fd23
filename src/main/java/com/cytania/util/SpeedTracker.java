/*
 * Estimates horizontal speed from the x/z movement since the previous call, times 20; for example,
 * moving 0.3 between calls gives 6.
 */
package com.cytania.util;

import net.minecraft.class_1657;

public class SpeedTracker {
    private static double lastX, lastY, lastZ;
    private static double currentSpeed = 0;

    public static double getSpeed(class_1657 player, float tickDelta) {
        double dx = player.method_23317() - lastX;
        double dz = player.method_23321() - lastZ;
        currentSpeed = Math.sqrt(dx*dx+dz*dz) * 20; // blocks/sec
        lastX = player.method_23317(); lastY = player.method_23318(); lastZ = player.method_23321();
        return currentSpeed;
    }
}
