package com.h5g.math.games.venicemasquerade;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.InstanceCreator;
import com.h5g.math.EngineRequest;
import com.h5g.math.util.Rng;
import com.h5g.math.util.beans.SpinRecord;
import com.h5g.math.util.beans.outcome.*;
import org.junit.jupiter.api.Test;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/**
 * The game's jobs, read as the Example reads it; given draws stand in for the Rng's.
 */
class VeniceMasqueradeTest {

    private static VeniceMasquerade game(String config, int... draws) {
        final Rng fixed = new Rng() {
            private int next;

            @Override
            public int nextRangeLimitedInt(int limit) {
                return draws[next++];
            }
        };
        final VeniceMasquerade game = new GsonBuilder().registerTypeAdapter(VeniceMasquerade.class, (InstanceCreator<VeniceMasquerade>) type -> new VeniceMasquerade() {
            @Override
            public Rng getRng() {
                return (draws.length > 0) ? fixed : super.getRng();
            }
        }).create().fromJson(config, VeniceMasquerade.class);
        game.initializeEngine();
        return game;
    }

    private static List<SpinRecord> spin(String request, int... draws) throws IOException {
        // Schema 1 is not GONDOLA's, so major 2's free spins must read symbol 1.
        return game(Files.readString(Path.of("src/main/resources/venicemasquerade.json")).replace(", [1,1,1,1,1]", ", [3,3,3,3,3]"), draws).doSpin(new Gson().fromJson(request, EngineRequest.class)).getSpins();
    }

    private static long credits(SpinRecord spin, Class<? extends Outcome> kind) {
        return spin.getOutcomes().stream().filter(kind::isInstance).mapToLong(Outcome::getCreditsValue).sum();
    }

    @Test
    void plainSpinPaysLinesWithBlanksReplaced() throws IOException {
        // Stops 0; schema draw 9 of 10 is ROSE, its reel 5 perturbs draw 3 of 8 is LION: DOGE x5, GONDOLA x5, ROSE x4.
        assertEquals((1000 + 300 + 20) * 2, credits(spin("{bet:{lineBet:2,lines:10}}", 0, 0, 0, 0, 0, 9, 3, 0).get(0), LineOutcome.class));
    }

    @Test
    void masksAwardFreeSpinsOnTheMajorsSymbol() throws IOException {
        final List<SpinRecord> spins = spin("{bet:{lineBet:1,lines:10},gaffe:{baseStops:[1,1,8,0,0],option:'2',bonusStops:[[0,0,0,0,0]]}}");
        assertEquals(8, spins.get(0).getSpinsWon());
        assertEquals(9, spins.size());
        // Major 2 puts GONDOLA in the blanks above and below DOGE x5.
        assertEquals(1000 + 300 + 300, credits(spins.get(1), LineOutcome.class));
    }

    @Test
    void gardensStartThePickBonus() throws IOException {
        // Major draw, then picks 10, x2, 10 again (drawn anew), 5, x3, 2.
        final SpinRecord spin = spin("{bet:{lineBet:1,lines:10},gaffe:{baseStops:[4,5,6,0,0],replacement:[3,3,3,3,3]}}", 0, 0, 3, 0, 1, 4, 2).get(0);
        assertEquals((10 + 5 + 2) * 10 * 6, credits(spin, PickBonusOutcome.class));
    }

    @Test
    void masksAndGardensBelowTheirTriggersPayTogether() throws IOException {
        // Two masks and a garden: 2 x total bet.
        assertEquals(20, credits(spin("{bet:{lineBet:1,lines:10},gaffe:{baseStops:[1,1,6,0,0],replacement:[3,3,3,3,3]}}").get(0), ScatterOutcome.class));
    }

    @Test
    void calculateWeighsSchemasAndPerturbs() {
        final String report = game("{symbols:[{name:A},{name:B,type:1},{name:C,type:2}],numberOfReels:3,maxOfAKind:3,reelStrips:[[0,2],[0,2],[2]],"
                + "bonusReelStrips:[[1],[1],[1]],pays:[[0,0,1],[0,0,1],[0,0,0]],blankSymbolIndex:2,schemas:[[0,0,0],[1,1,1]],schemaWeights:[1,3],"
                + "perturbs:[[[],[],[]],[[],[],[1,1]]],bonusMajorSchemas:[1]}").calculate();
        // A x3: schema A (weight 1 of 4) always, schema B with A, A and the perturbed A: 1/4 + 3/4 x 1/8.
        assertTrue(report.contains("  0 0.0000000000 0.0000000000 0.3437500000\n"), report);
        assertTrue(report.contains("B HIT PROBABILITIES:\n  0 0.0000000000 0.0000000000 0.0000000000\n  1 0.0000000000 0.0000000000 1.0"), report);
    }
}
