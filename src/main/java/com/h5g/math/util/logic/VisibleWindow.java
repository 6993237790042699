/*
 * Turns stop positions into the grid of symbols in view and counts symbols in it. Rows run down
 * each strip from its stop and wrap around the strip's end.
 */
package com.h5g.math.util.logic;

/**
 * The symbols in view, window[reel][row], from the stops down each strip.
 */
public class VisibleWindow {

    public static byte[][] generateVisibleWindow(int[] stops, byte[][] strips, int numberOfReels, int numberOfStops) {
        final byte[][] window = new byte[numberOfReels][numberOfStops];
        for (int reel = 0; reel < numberOfReels; reel++) {
            for (int row = 0; row < numberOfStops; row++) {
                // Wraps past the strip's end: on a strip of 10 with stop 9 and three rows,
                // positions 9, 0 and 1 show.
                window[reel][row] = strips[reel][(stops[reel] + row) % strips[reel].length];
            }
        }
        return window;
    }

    /**
     * Matches the exact symbol index, not its type, over every reel and row.
     */
    public static int countSymbolAppearances(byte[][] window, int symbol) {
        int count = 0;
        for (byte[] reel : window) {
            for (byte cell : reel) {
                if (cell == symbol) {
                    count++;
                }
            }
        }
        return count;
    }
}
