/*
 * Decides what each reel's blank cells show and writes it into a window. A schema is drawn by
 * schemaWeights, then each reel with a non-empty perturbs row redraws its symbol by that row's
 * weights; performReplacement then swaps the chosen symbol into every blank of the reel.
 */
package com.h5g.math.util.logic;

import com.h5g.math.util.Rng;
import com.h5g.math.util.WeightedTable;

import java.util.List;

/**
 * Blank replacement: a schema names, for each reel, the symbol that its blanks show; a perturbs row
 * redraws it by symbol weights.
 */
public class Replacement {

    public static byte[] randomReplacement(Rng rng, int numberOfReels, byte[][] schemas, short[][][] perturbs, List<Integer> schemaWeights) {
        // Draws in [0, total weight) and walks the weights; with weights [1,3], draw 0 picks
        // schema 0 and draws 1 to 3 pick schema 1.
        final int schema = WeightedTable.drawIndex(rng, schemaWeights.size(), schemaWeights::get);
        // Cloned so the per-reel redraws below never alter the configured schema.
        final byte[] replacement = schemas[schema].clone();
        for (int reel = 0; reel < numberOfReels; reel++) {
            // Here perturbs must be non-null, with a row for each schema and each reel up to
            // numberOfReels.
            final short[] perturb = perturbs[schema][reel];
            if (perturb.length > 0) {
                replacement[reel] = (byte) WeightedTable.drawIndex(rng, perturb.length, symbol -> perturb[symbol]);
            }
        }
        return replacement;
    }

    /**
     * Changes the window in place; each blank on reel r takes replacement[r], so replacement needs
     * one entry per reel.
     */
    public static void performReplacement(byte[][] window, byte[] replacement, int blankSymbolIndex) {
        for (int reel = 0; reel < window.length; reel++) {
            for (int row = 0; row < window[reel].length; row++) {
                if (window[reel][row] == blankSymbolIndex) {
                    window[reel][row] = replacement[reel];
                }
            }
        }
    }
}
