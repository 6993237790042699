package com.h5g.math;

import com.h5g.math.util.beans.Bet;
import com.h5g.math.util.beans.Gaffe;

/**
 * One spin request from the host: the bet, and a gaffe only when the outcome is forced for testing.
 */
public class EngineRequest {

    private Bet bet;
    private Gaffe gaffe;

    public Bet getBet() {
        return bet;
    }

    public Gaffe getGaffe() {
        return gaffe;
    }
}
