package com.h5g.math.util;

import java.security.SecureRandom;

/**
 * The games' source of chance.
 */
public class Rng {

    // Static, so Gson neither reads nor writes it with a game.
    private static final SecureRandom RANDOM = new SecureRandom();

    public int nextRangeLimitedInt(int limit) {
        return RANDOM.nextInt(limit);
    }
}
