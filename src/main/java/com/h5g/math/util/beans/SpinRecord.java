/*
 * Collects what one spin shows and awards: its stops, the blank replacement used, the visible
 * window and the outcomes added by the evaluators. The arrays are kept as passed in, not copied.
 * Whether the spin won free spins is worked out from the outcomes rather than stored.
 */
package com.h5g.math.util.beans;

import com.h5g.math.util.beans.outcome.FreeSpinsOutcome;
import com.h5g.math.util.beans.outcome.Outcome;

import java.util.ArrayList;
import java.util.List;

/**
 * One spin as the host sees it.
 */
public class SpinRecord {

    private final int[] stops;
    private final byte[] replacement;
    private byte[][] visibleWindow;
    private final List<Outcome> outcomes = new ArrayList<>();
    private boolean isBonus;

    public SpinRecord(int[] stops, byte[] replacement) {
        this.stops = stops;
        this.replacement = replacement;
    }

    public void setVisibleWindow(byte[][] visibleWindow) {
        this.visibleWindow = visibleWindow;
    }

    public void addOutcome(Outcome outcome) {
        this.outcomes.add(outcome);
    }

    public void addOutcomes(List<? extends Outcome> outcomes) {
        this.outcomes.addAll(outcomes);
    }

    public void setIsBonus() {
        this.isBonus = true;
    }

    /**
     * Adds up getSpins over every FreeSpinsOutcome among the outcomes, so two free-spin awards on
     * one spin sum; line, scatter and pick outcomes count nothing, and a spin with no outcomes
     * gives 0.
     */
    public int getSpinsWon() {
        return this.getOutcomes().stream().filter(FreeSpinsOutcome.class::isInstance).mapToInt(outcome -> ((FreeSpinsOutcome) outcome).getSpins()).sum();
    }

    /**
     * True only when the free-spin total is above zero.
     */
    public boolean bonusTriggered() {
        return this.getSpinsWon() > 0;
    }

    public List<Outcome> getOutcomes() {
        return outcomes;
    }
}
