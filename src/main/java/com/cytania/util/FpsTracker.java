/*
 * Stores pushed frame rates in a 30-slot ring that overwrites the oldest, and returns their
 * integer average.
 */
package com.cytania.util;

public class FpsTracker {
    private static final int SIZE = 30;
    private static final int[] buf = new int[SIZE];
    private static int idx = 0;
    public static void push(int fps) { buf[idx++ % SIZE] = fps; }
    public static int getAverage() {
        int sum=0; for(int v:buf) sum+=v;
        return sum/SIZE;
    }
}
