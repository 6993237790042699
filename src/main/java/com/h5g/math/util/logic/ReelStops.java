/*
 * Chooses the stop position for each reel, one draw per reel through the given Rng, or takes them
 * from a gaffe. Gaffe stops are wrapped onto the strip length, and free spins beyond the gaffe's
 * bonus rows, or all of them when it has none, fall back to drawing.
 */
package com.h5g.math.util.logic;

import com.h5g.math.util.Rng;
import com.h5g.math.util.beans.Gaffe;

import java.util.stream.IntStream;

/**
 * Where the reels stop: drawn, or forced by a gaffe, whose free spins past its rows are drawn.
 */
public class ReelStops {

    public static int[] randomStops(Rng rng, int numberOfReels, byte[][] strips) {
        // Each reel's stop is uniform over 0 to its strip length minus 1.
        return IntStream.range(0, numberOfReels).map(reel -> rng.nextRangeLimitedInt(strips[reel].length)).toArray();
    }

    public static int[] gaffeBaseStops(Gaffe gaffe, byte[][] strips) {
        return onStrips(gaffe.getBaseStops(), strips);
    }

    public static int[] gaffeBonusStops(Gaffe gaffe, byte[][] bonusStrips, int spin, Rng rng, int numberOfReels) {
        // A null bonusStops, or a spin index at or past its row count, draws stops instead.
        return (gaffe.getBonusStops() != null && spin < gaffe.getBonusStops().length) ? onStrips(gaffe.getBonusStops()[spin], bonusStrips)
                : randomStops(rng, numberOfReels, bonusStrips);
    }

    private static int[] onStrips(int[] gaffeStops, byte[][] strips) {
        // The reel count comes from the gaffe's array, and each stop is taken modulo its strip
        // length: stop 8 on a strip of 6 becomes 2.
        return IntStream.range(0, gaffeStops.length).map(reel -> gaffeStops[reel] % strips[reel].length).toArray();
    }
}
