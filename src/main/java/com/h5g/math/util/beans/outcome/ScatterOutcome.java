package com.h5g.math.util.beans.outcome;

/**
 * A scatter win: count symbols anywhere in the window.
 */
public class ScatterOutcome extends Outcome {

    private final int count;

    public ScatterOutcome(int count) {
        this.count = count;
    }
}
