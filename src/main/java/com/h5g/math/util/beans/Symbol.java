package com.h5g.math.util.beans;

/**
 * A reel symbol. Its type is the index of the symbol it counts as in scatter and bonus counts.
 */
public class Symbol {

    private String name;
    private int type;

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
