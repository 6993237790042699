package com.h5g.math;

import com.h5g.math.util.beans.SpinRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * The answer to one spin request: the base spin, then any free spins it won.
 */
public class EngineResponse {

    private final List<SpinRecord> spins = new ArrayList<>();

    public void addSpin(SpinRecord spin) {
        this.spins.add(spin);
    }

    public List<SpinRecord> getSpins() {
        return spins;
    }
}
