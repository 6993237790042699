/*
 * Computes exact line-win chances by enumerating every symbol combination across the reels instead
 * of sampling. For each replacement schema it builds, per reel, the chance of each symbol showing
 * once blanks are resolved, then walks all combinations through the paytable and adds each paying
 * one's probability, weighted by the schema's share of the total schema weight.
 */
package com.h5g.math.util.calculators;

import com.h5g.math.util.beans.EvalStruct;
import com.h5g.math.util.evaluators.LinesEvaluation;

import java.util.Collections;
import java.util.List;
import java.util.stream.IntStream;

/**
 * Exact chances of the line wins on one payline, hits[symbol][count - 1], with blanks replaced.
 */
public class LinesCalculation {

    /**
     * Without perturbs each blank shows its schema's symbol, and every schema gets weight 1, so
     * all schemas are equally likely.
     */
    public static double[][] calculateWithReplacement(int numberOfSymbols, int maxOfAKind, byte[][] strips, byte[][] schemas, int blankSymbolIndex, EvalStruct[][][][][][] paytable) {
        return calculateWithReplacement(numberOfSymbols, maxOfAKind, strips, schemas, blankSymbolIndex, paytable, null, Collections.nCopies(schemas.length, 1));
    }

    public static double[][] calculateWithReplacement(int numberOfSymbols, int maxOfAKind, byte[][] strips, byte[][] schemas, int blankSymbolIndex, EvalStruct[][][][][][] paytable, short[][][] perturbs, List<Integer> schemaWeights) {
        final double[][] hits = new double[numberOfSymbols][maxOfAKind];
        // Schema shares are weight over this sum; with weights [1,3] they are 1/4 and 3/4.
        final int totalWeight = schemaWeights.stream().mapToInt(Integer::intValue).sum();
        for (int schema = 0; schema < schemas.length; schema++) {
            // All reels share the drawn schema, so they are independent only once it is known.
            final double[][] shown = new double[strips.length][numberOfSymbols];
            for (int reel = 0; reel < strips.length; reel++) {
                // A null perturbs table or an empty row means the blank shows the schema's symbol
                // for that reel.
                final short[] perturb = (perturbs == null || perturbs[schema][reel].length == 0) ? null : perturbs[schema][reel];
                final int perturbWeight = (perturb == null) ? 0 : IntStream.range(0, perturb.length).map(other -> perturb[other]).sum();
                for (byte symbol : strips[reel]) {
                    // Every stop on a strip is equally likely, so each occurrence adds 1 over the
                    // strip length.
                    final double chance = 1.0 / strips[reel].length;
                    if (symbol != blankSymbolIndex) {
                        shown[reel][symbol] += chance;
                    } else if (perturb == null) {
                        shown[reel][schemas[schema][reel]] += chance;
                    } else {
                        for (int other = 0; other < perturb.length; other++) {
                            // A blank is split across symbols by perturb weight; with strip [0,2],
                            // blank 2 and perturb [1,1], symbols 0 and 1 each get 1/2 x 1/2 = 1/4
                            // from the blank, so symbol 0 shows with 3/4 in all.
                            shown[reel][other] += chance * perturb[other] / perturbWeight;
                        }
                    }
                }
            }
            // The symbols array has MAX_REELS slots; reels beyond the game's count stay 0, which
            // is the only index of the paytable's size-one dimensions. Example: schemas A and B
            // weighted 1 and 3, where B shows A on each of three reels with 1/2, give A x3 a
            // chance of 1/4 + 3/4 x 1/8 = 0.34375.
            addHits(hits, paytable, shown, new int[LinesEvaluation.MAX_REELS], 0, (double) schemaWeights.get(schema) / totalWeight);
        }
        return hits;
    }

    /**
     * Depth-first over reels: each level fixes one reel's symbol and multiplies in its chance, so
     * the work is numberOfSymbols to the power of the reel count per schema.
     */
    private static void addHits(double[][] hits, EvalStruct[][][][][][] paytable, double[][] shown, int[] symbols, int reel, double chance) {
        if (reel == shown.length) {
            final EvalStruct win = LinesEvaluation.lookUp(paytable, symbols);
            if (win != null) {
                hits[win.getSymbol()][win.getCount() - 1] += chance;
            }
            return;
        }
        for (int symbol = 0; symbol < shown[reel].length; symbol++) {
            symbols[reel] = symbol;
            addHits(hits, paytable, shown, symbols, reel + 1, chance * shown[reel][symbol]);
        }
    }
}
