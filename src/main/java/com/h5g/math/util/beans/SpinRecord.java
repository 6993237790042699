package com.h5g.math.util.beans;

import com.h5g.math.util.beans.outcome.FreeSpinsOutcome;
import com.h5g.math.util.beans.outcome.Outcome;

import java.util.ArrayList;
import java.util.List;

/**
 * One spin as the host sees it: where the reels stopped, what replaced the blanks, the window and its outcomes.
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

    public int getSpinsWon() {
        int spins = 0;
        for (Outcome outcome : this.getOutcomes()) {
            if (outcome instanceof FreeSpinsOutcome) {
                spins += ((FreeSpinsOutcome) outcome).getSpins();
            }
        }
        return spins;
    }

    public boolean bonusTriggered() {
        return this.getSpinsWon() > 0;
    }

    public List<Outcome> getOutcomes() {
        return outcomes;
    }
}
