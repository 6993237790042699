/*
 * Holds the configuration every game shares: symbol list, base and bonus reel strips, paylines and
 * sizes, read by subclasses through getters while they implement initializeEngine, doSpin and
 * calculate. The fields have no setters; the Example host fills them by having Gson read the
 * config JSON, then calls initializeEngine before either doSpin or calculate.
 */
package com.h5g.math;

import com.h5g.math.util.Rng;
import com.h5g.math.util.beans.Symbol;

/**
 * Base of every game: the reels and lines from its config, and the three calls a host makes.
 */
public abstract class SlotEngine {

    private Symbol[] symbols;
    /**
     * Each strip entry is an index into symbols, so a strip byte is a symbol, not a stop.
     */
    private byte[][] reelStrips,
                     bonusReelStrips;
    private int[][] paylines;
    private int numberOfReels,
                numberOfStops,
                maxOfAKind;
    /**
     * The test subclass overrides getRng to feed fixed draws, so only draws made through getRng
     * can be scripted.
     */
    private Rng rng = new Rng();

    public abstract void initializeEngine();

    public abstract EngineResponse doSpin(EngineRequest request);

    public abstract String calculate();

    public Symbol[] getSymbols() {
        return symbols;
    }

    public int getNumberOfSymbols() {
        return symbols.length;
    }

    public byte[][] getReelStrips() {
        return reelStrips;
    }

    public byte[][] getBonusReelStrips() {
        return bonusReelStrips;
    }

    public int[][] getPaylines() {
        return paylines;
    }

    public int getNumberOfReels() {
        return numberOfReels;
    }

    public int getNumberOfStops() {
        return numberOfStops;
    }

    public int getMaxOfAKind() {
        return maxOfAKind;
    }

    public Rng getRng() {
        return rng;
    }
}
