package com.h5g.math;

import com.h5g.math.util.beans.Bet;
import com.h5g.math.util.beans.Gaffe;

/**
 * One spin request; the gaffe is null unless the outcome is forced.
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
