package com.h5g.math.util;

/**
 * Text forms of the engine's tables: a line per row, its index (the symbol) then its values.
 */
public class ArrayHelper {

    public static String prettyPrintHitsTable(double[][] hits) {
        final StringBuilder str = new StringBuilder();
        for (int row = 0; row < hits.length; row++) {
            str.append(String.format("%3d", row));
            for (double hit : hits[row]) {
                str.append(String.format(" %.10f", hit));
            }
            str.append('\n');
        }
        return str.toString();
    }
}
