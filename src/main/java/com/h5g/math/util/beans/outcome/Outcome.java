package com.h5g.math.util.beans.outcome;

/**
 * Something a spin awards, worth creditsValue credits.
 */
public abstract class Outcome {

    private long creditsValue;

    public long getCreditsValue() {
        return creditsValue;
    }

    public void setCreditsValue(long creditsValue) {
        this.creditsValue = creditsValue;
    }
}
