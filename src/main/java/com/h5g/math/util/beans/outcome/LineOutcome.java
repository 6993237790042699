package com.h5g.math.util.beans.outcome;

/**
 * A win on one payline: count of a kind of symbol from the leftmost reel.
 */
public class LineOutcome extends Outcome {

    private final int line,
                      symbol,
                      count;

    public LineOutcome(int line, int symbol, int count) {
        this.line = line;
        this.symbol = symbol;
        this.count = count;
    }
}
