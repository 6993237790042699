package com.h5g.math.util;

import java.util.function.IntUnaryOperator;
import java.util.stream.IntStream;

/**
 * Values drawn by weight, with one or more weight sets over the same values.
 */
public class WeightedTable {

    private int[] values;
    private int[][] weights;

    public int drawValue(int set, Rng rng) {
        return this.values[drawIndex(rng, this.weights[set].length, i -> this.weights[set][i])];
    }

    public static int drawIndex(Rng rng, int size, IntUnaryOperator weight) {
        int draw = rng.nextRangeLimitedInt(IntStream.range(0, size).map(weight).sum());
        int index = 0;
        while (draw >= weight.applyAsInt(index)) {
            draw -= weight.applyAsInt(index++);
        }
        return index;
    }
}
