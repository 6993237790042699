/*
 * Builds and reads a paytable that maps every full line of symbols straight to its win, so
 * evaluating a line is a single array lookup. The table has six dimensions; reels the game lacks
 * get size one and are always indexed at 0. A win is the run of reel 0's symbol from the left,
 * capped at maxOfAKind, and is kept only where its pay is above zero.
 */
package com.h5g.math.util.evaluators;

import com.h5g.math.util.beans.Bet;
import com.h5g.math.util.beans.EvalStruct;
import com.h5g.math.util.beans.Symbol;
import com.h5g.math.util.beans.outcome.LineOutcome;

import java.util.ArrayList;
import java.util.List;

/**
 * Line wins, looked up in a paytable with one dimension per reel, up to six; the unused ones have size one.
 */
public class LinesEvaluation {

    public static final int MAX_REELS = 6;

    public static EvalStruct[][][][][][] generatePaytable(Symbol[] symbols, short[][] pays, int numberOfReels, int maxOfAKind) {
        final int[] size = new int[MAX_REELS];
        int combinations = 1;
        for (int reel = 0; reel < MAX_REELS; reel++) {
            size[reel] = (reel < numberOfReels) ? symbols.length : 1;
            combinations *= size[reel];
        }
        final EvalStruct[][][][][][] paytable = new EvalStruct[size[0]][size[1]][size[2]][size[3]][size[4]][size[5]];
        final int[] line = new int[MAX_REELS];
        for (int combination = 0; combination < combinations; combination++) {
            for (int reel = 0, rest = combination; reel < MAX_REELS; rest /= size[reel], reel++) {
                line[reel] = rest % size[reel];
            }
            int count = 1;
            // Counts how many reels from the left match reel 0 exactly; no symbol stands in for
            // another here.
            while (count < numberOfReels && line[count] == line[0]) {
                count++;
            }
            count = Math.min(count, maxOfAKind);
            // Zero pays leave the entry null, so lookUp returns null for any line that pays
            // nothing.
            paytable[line[0]][line[1]][line[2]][line[3]][line[4]][line[5]] = (pays[line[0]][count - 1] > 0) ? new EvalStruct(line[0], count) : null;
        }
        return paytable;
    }

    public static List<LineOutcome> evaluate(byte[][] window, Bet bet, int[][] paylines, EvalStruct[][][][][][] paytable, short[][] pays) {
        final List<LineOutcome> outcomes = new ArrayList<>();
        final int[] symbols = new int[MAX_REELS];
        for (int line = 0; line < paylines.length; line++) {
            for (int reel = 0; reel < window.length; reel++) {
                // paylines[line][reel] is a row in the window; slots for reels past window.length
                // stay 0 to match the size-one dimensions.
                symbols[reel] = window[reel][paylines[line][reel]];
            }
            final EvalStruct win = lookUp(paytable, symbols);
            if (win != null) {
                final LineOutcome outcome = new LineOutcome(line, win.getSymbol(), win.getCount());
                // The pay for symbol s with count c is pays[s][c - 1], multiplied by the line bet,
                // not the total bet.
                outcome.setCreditsValue(pays[win.getSymbol()][win.getCount() - 1] * bet.getLineBet());
                outcomes.add(outcome);
            }
        }
        return outcomes;
    }

    public static EvalStruct lookUp(EvalStruct[][][][][][] paytable, int[] symbols) {
        return paytable[symbols[0]][symbols[1]][symbols[2]][symbols[3]][symbols[4]][symbols[5]];
    }
}
