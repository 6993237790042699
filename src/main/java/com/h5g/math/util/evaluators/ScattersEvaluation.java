/*
 * Counts symbols whose type is one of the given types anywhere in the window and turns the count
 * into an award: free spins on the bonus major, or a scatter pay. Both index their award arrays by
 * the count, capped at the last entry, and return an empty list when nothing is won.
 */
package com.h5g.math.util.evaluators;

import com.h5g.math.util.beans.Bet;
import com.h5g.math.util.beans.Symbol;
import com.h5g.math.util.beans.outcome.FreeSpinsOutcome;
import com.h5g.math.util.beans.outcome.ScatterOutcome;

import java.util.List;
import java.util.stream.IntStream;

/**
 * Awards by how many symbols of some types show anywhere, counted together. An array indexed by that
 * count uses its last entry for that many or more.
 */
public class ScattersEvaluation {

    public static List<FreeSpinsOutcome> evaluateMajorThemedBonus(byte[][] window, Symbol[] symbols, int bonusSymbolType, int[] bonusSpinAwards, int bonusMajor) {
        // A count past the array's end uses its last entry; with six entries, seven or more
        // symbols read entry 5.
        final int spins = bonusSpinAwards[Math.min(countTypes(window, symbols, bonusSymbolType), bonusSpinAwards.length - 1)];
        return (spins > 0) ? List.of(new FreeSpinsOutcome(spins, bonusMajor)) : List.of();
    }

    public static List<ScatterOutcome> evaluateWithMixedPay(byte[][] window, Bet bet, Symbol[] symbols, int[] scatterTypes, short[][] scatterPays, int mixedScatterPayRow) {
        final short[] pays = scatterPays[mixedScatterPayRow];
        final int count = countTypes(window, symbols, scatterTypes);
        final ScatterOutcome outcome = new ScatterOutcome(count);
        // Scatter pays multiply the total bet; with 10 lines at 1 credit, two masks and a garden
        // paying 2 give 20.
        outcome.setCreditsValue(pays[Math.min(count, pays.length - 1)] * bet.getTotalBet());
        return (outcome.getCreditsValue() > 0) ? List.of(outcome) : List.of();
    }

    private static int countTypes(byte[][] window, Symbol[] symbols, int... types) {
        int count = 0;
        for (byte[] reel : window) {
            for (byte cell : reel) {
                // Matching is by the symbol's type, not its index, and a type listed twice in
                // types counts each matching cell twice.
                count += (int) IntStream.of(types).filter(type -> type == symbols[cell].getType()).count();
            }
        }
        return count;
    }
}
