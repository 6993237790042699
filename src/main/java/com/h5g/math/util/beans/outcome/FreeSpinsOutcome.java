package com.h5g.math.util.beans.outcome;

/**
 * Free spins won, to be played with the given bonus major.
 */
public class FreeSpinsOutcome extends Outcome {

    private final int spins,
                      major;

    public FreeSpinsOutcome(int spins, int major) {
        this.spins = spins;
        this.major = major;
    }

    public int getSpins() {
        return spins;
    }

    public int getMajor() {
        return major;
    }
}
