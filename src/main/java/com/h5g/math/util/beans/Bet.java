package com.h5g.math.util.beans;

/**
 * A wager: the credits staked on each line, and how many lines.
 */
public class Bet {

    private long lineBet;
    private int lines;

    public long getLineBet() {
        return lineBet;
    }

    public long getTotalBet() {
        return lineBet * lines;
    }
}
