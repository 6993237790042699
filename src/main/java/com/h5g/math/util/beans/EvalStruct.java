package com.h5g.math.util.beans;

/**
 * A line win in the paytable: count of a kind of symbol from the leftmost reel.
 */
public class EvalStruct {

    private final int symbol,
                      count;

    public EvalStruct(int symbol, int count) {
        this.symbol = symbol;
        this.count = count;
    }

    public int getSymbol() {
        return symbol;
    }

    public int getCount() {
        return count;
    }
}
