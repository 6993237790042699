package com.h5g.math.util.beans;

/**
 * A forced outcome for testing a game; bonusStops has a row per free spin.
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
