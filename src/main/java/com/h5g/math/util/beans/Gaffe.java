package com.h5g.math.util.beans;

/**
 * A forced outcome for testing a game: base stops, a row of bonus stops per free spin, the symbols that
 * replace blanks, and a game-specific option.
 */
public class Gaffe {

    private int[] baseStops;
    private int[][] bonusStops;
    private byte[] replacement;
    private String option;

    public int[] getBaseStops() {
        return baseStops;
    }

    public int[][] getBonusStops() {
        return bonusStops;
    }

    public byte[] getReplacement() {
        return replacement;
    }

    public String getOption() {
        return option;
    }
}
