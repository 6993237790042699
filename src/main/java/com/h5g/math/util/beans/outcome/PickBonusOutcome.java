package com.h5g.math.util.beans.outcome;

import java.util.List;

/**
 * A pick bonus: the indexes picked, in order, among its options.
 */
public class PickBonusOutcome extends Outcome {

    private final List<Integer> picks;
    private final int[] options;

    public PickBonusOutcome(List<Integer> picks, int[] options) {
        this.picks = picks;
        this.options = options;
    }
}
