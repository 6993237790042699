/*
 * Plays one slot round and builds a report of hit probabilities. doSpin picks reel stops, either
 * from a gaffe or from the RNG, and applies a per-reel symbol replacement to the visible window.
 * It then evaluates line wins, a themed bonus, a pick bonus and mixed scatter pays, and plays out
 * any free spins the base spin won. A bonus major drawn once per base spin fixes the single
 * replacement symbol used in all of those free spins. calculate reports line hit probabilities for
 * the base reels and for each bonus major. Both methods use the paytable, which only
 * initializeEngine assigns, so it must run first.
 */
package com.h5g.math.games.venicemasquerade;

import com.h5g.math.EngineRequest;
import com.h5g.math.EngineResponse;
import com.h5g.math.SlotEngine;
import com.h5g.math.util.ArrayHelper;
import com.h5g.math.util.WeightedTable;
import com.h5g.math.util.beans.EvalStruct;
import com.h5g.math.util.beans.SpinRecord;
import com.h5g.math.util.beans.outcome.PickBonusOutcome;
import com.h5g.math.util.calculators.LinesCalculation;
import com.h5g.math.util.evaluators.LinesEvaluation;
import com.h5g.math.util.evaluators.ScattersEvaluation;
import com.h5g.math.util.logic.ReelStops;
import com.h5g.math.util.logic.Replacement;
import com.h5g.math.util.logic.VisibleWindow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VeniceMasquerade extends SlotEngine {

    /**
     * Line pay table and scatter pay table; scatterPays is read only by the mixed scatter
     * evaluation.
     */
    private short[][]           pays,
                                scatterPays;
    /**
     * Replacement schemas for the base game, drawn together with perturbs and schemaWeights in
     * doSpin and used in the same way in calculate.
     */
    private byte[][]            schemas;
    private ArrayList<Integer>  schemaWeights;
    private short[][][]         perturbs;
    /**
     * Holds the 1-based bonus majors: a drawn value v selects bonusMajorSchemas[v-1] for the free
     * spins.
     */
    private WeightedTable       bonusMajorWeights;

    /**
     * pickBonusSymbolIndex is counted in the window to trigger the pick game; numCreditPicks is
     * how many non-negative picks end it.
     */
    private int bonusSymbolType,
                pickBonusSymbolIndex,
                numPickBonusSymbolsToTrigger,
                blankSymbolIndex,
                numCreditPicks,
                startingMultiplier,
                mixedScatterPayRow;

    // Bonuses
    private int[] bonusSpinAwards,
                  bonusMajorSchemas,
                  pickGameOptions;

    /**
     * Cached line paytable, indexed six levels deep, shared by base and free-spin evaluation and
     * by calculate.
     */
    private EvalStruct[][][][][][] paytable;

    public void initializeEngine() {
        // Create a paytable assuming it won't ever change.
        this.paytable = LinesEvaluation.generatePaytable(this.getSymbols(), this.getPays(), this.getNumberOfReels(), this.getMaxOfAKind());
    }

    /**
     * Returns a response holding the base spin first, then one record for each free spin it won.
     */
    public EngineResponse doSpin(EngineRequest request){
        EngineResponse response = new EngineResponse();

        int[] stops = (request.getGaffe() != null) ? ReelStops.gaffeBaseStops(request.getGaffe(), this.getReelStrips())
                : ReelStops.randomStops(this.getRng(), this.getNumberOfReels(), this.getReelStrips());
        // A gaffe without its own replacement still gets a random one, so fixed stops can be
        // combined with random replacement.
        byte[] replacement = (request.getGaffe() == null || request.getGaffe().getReplacement() == null) ? Replacement.randomReplacement(this.getRng(), this.getNumberOfReels(), this.getSchemas(), this.getPerturbs(), this.getSchemaWeights())
                : request.getGaffe().getReplacement();
        byte[][] visibleWindow = VisibleWindow.generateVisibleWindow(stops, this.getReelStrips(), this.getNumberOfReels(), this.getNumberOfStops());

        // Replacement must finish before the window is stored on the record and evaluated, so
        // every win sees the replaced symbols.
        Replacement.performReplacement(visibleWindow, replacement, this.getBlankSymbolIndex());

        SpinRecord baseSpin = new SpinRecord(stops, replacement);

        // Bonus major
        // Determines the major type to award before the bonus round
        int bonusMajor = this.getBonusMajorWeights().drawValue(0, this.getRng());

        // Gaffe - Override major selection based on the gaffe option
        if( request.getGaffe() != null && request.getGaffe().getOption() != null ){
            // Only the first comma-separated field is used: an option of "3,x" forces major 3. A
            // non-numeric field throws NumberFormatException. The draw above still runs on every
            // spin, even when overridden, so the order of RNG calls stays the same.
            bonusMajor = Integer.valueOf( request.getGaffe().getOption().split(",")[0] );
        }

        // Set the visible window now that we are done with replacement, then evaluate all outcomes
        baseSpin.setVisibleWindow(visibleWindow);

        // Base Lines Wins
        baseSpin.addOutcomes(LinesEvaluation.evaluate(visibleWindow, request.getBet(), this.getPaylines(), this.paytable, this.getPays()));

        // Major Themed Bonus
        baseSpin.addOutcomes(
                ScattersEvaluation.evaluateMajorThemedBonus(
                        visibleWindow,
                        this.getSymbols(),
                        this.getBonusSymbolType(),
                        this.getBonusSpinAwards(),
                        bonusMajor
                )
        );
        final int numBiGarden = VisibleWindow.countSymbolAppearances(visibleWindow, this.getPickBonusSymbolIndex());
        // Pick bonus feature
        if( numBiGarden >= this.getNumPickBonusSymbolsToTrigger() ){
            // Count credits to award right away
            int multiplier = this.getStartingMultiplier();
            // Only credit picks count toward ending the game; multiplier picks are extra and do
            // not use up a pick.
            int numCreditPicksMade = 0;
            long pickMoney = 0;

            final List<Integer> pickedList = new ArrayList<>();
            // Marks options already revealed so that no option is picked twice; pickedList keeps
            // the order in which they were revealed.
            final boolean[] pickedState = new boolean[this.getPickGameOptions().length];

            while ( numCreditPicksMade < this.getNumCreditPicks() ){
                int currentPick;

                // Rejection sampling: redraws until it hits an option that has not yet been
                // picked.
                do {
                    currentPick = this.getRng().nextRangeLimitedInt(this.getPickGameOptions().length);
                } while( pickedState[currentPick] );

                pickedList.add(currentPick);
                pickedState[currentPick] = true;

                // Example: with options {-2, 5, 10}, a starting multiplier of 1 and numCreditPicks
                // of 1, picking -2 and then 5 gives a multiplier of 2 and pickMoney of 5 times the
                // total bet.
                if( this.getPickGameOptions()[currentPick] < 0 ){
                    multiplier *= Math.abs(this.getPickGameOptions()[currentPick]);
                } else {
                    pickMoney += this.getPickGameOptions()[currentPick] * request.getBet().getTotalBet();
                    ++numCreditPicksMade;
                }
            }

            PickBonusOutcome pickBonus = new PickBonusOutcome(pickedList, this.getPickGameOptions());

            // The multiplier scales all of the credits, including those picked before a multiplier
            // was found, so the example above pays 10 times the total bet.
            pickBonus.setCreditsValue(pickMoney * multiplier);

            // Because of the else branch below, mixed scatter pays are evaluated only when the
            // pick game did not trigger and no other bonus was triggered.
            baseSpin.addOutcome( pickBonus );
        }
        else if( !baseSpin.bonusTriggered() ){
            // Mixed scatter pays
            baseSpin.addOutcomes(
                    ScattersEvaluation.evaluateWithMixedPay(
                            visibleWindow, request.getBet(), this.getSymbols(),
                            new int[]{this.getBonusSymbolType(), this.getPickBonusSymbolIndex()},
                            this.getScatterPays(),
                            this.getMixedScatterPayRow()
                    )
            );
        }

        response.addSpin(baseSpin);

        // The number of free spins comes from whatever spins the base spin's outcomes awarded,
        // most likely the themed bonus.
        if (baseSpin.bonusTriggered()) {
            // Spin Records - Free Spins
            for (int spin = 0; spin < baseSpin.getSpinsWon(); spin++) {
                // Gaffe bonus stops also receive the free-spin index and the RNG, so each free
                // spin can be set on its own.
                stops = ( request.getGaffe() != null )
                    ? ReelStops.gaffeBonusStops(request.getGaffe(), this.getBonusReelStrips(), spin, this.getRng(), this.getNumberOfReels())
                        : ReelStops.randomStops(this.getRng(), this.getNumberOfReels(), this.getBonusReelStrips());
                // bonusMajor is 1-based here: major 1 reads bonusMajorSchemas[0]. Every free spin
                // fills every reel with that one symbol, as calculate does, with no perturbs.
                replacement = new byte[this.getNumberOfReels()];
                // A major outside the range 1 to bonusMajorSchemas.length, for example 0 from a
                // gaffe option, throws ArrayIndexOutOfBoundsException.
                Arrays.fill(replacement, (byte) this.getBonusMajorSchemas()[bonusMajor-1]);
                visibleWindow = VisibleWindow.generateVisibleWindow(stops, this.getBonusReelStrips(), this.getNumberOfReels(), this.getNumberOfStops());

                Replacement.performReplacement(visibleWindow, replacement, this.getBlankSymbolIndex());

                SpinRecord bonusSpin = new SpinRecord(stops, replacement);

                // Free spins are evaluated for line wins only, so they award no scatter pays, pick
                // game or further free spins.
                bonusSpin.setIsBonus();
                bonusSpin.addOutcomes(
                        LinesEvaluation.evaluate(
                                visibleWindow, request.getBet(), this.getPaylines(), this.paytable, this.getPays()
                        )
                );

                response.addSpin(bonusSpin);
            }
        }

        return response;
    }

    /**
     * Returns a plain-text report of line hit probabilities: first the base game, then one section
     * per bonus major.
     */
    public String calculate(){
        final StringBuilder str = new StringBuilder();

        // The base game section uses the weighted schemas and the perturbs, as doSpin does.
        str.append("BASE HIT PROBABILITIES:\n").append(
                ArrayHelper.prettyPrintHitsTable(
                        LinesCalculation.calculateWithReplacement(this.getNumberOfSymbols(), this.getMaxOfAKind(), this.getReelStrips(),
                            this.getSchemas(), this.getBlankSymbolIndex(), this.paytable, this.getPerturbs(), this.getSchemaWeights())
                )
        );

        /*
          The bonus major uses a single fixed schema per major and no perturbs
         */
        final byte[] schema = new byte[this.getNumberOfReels()];

        // Each major's symbol index both fills the reused schema array and names its section
        // through getSymbols()[major].
        for(int major : this.getBonusMajorSchemas()){
            Arrays.fill(schema, (byte) major);

            str.append("\n\nBONUS ").append(this.getSymbols()[major].getName()).append(" HIT PROBABILITIES:\n").append(
                ArrayHelper.prettyPrintHitsTable(
                    LinesCalculation.calculateWithReplacement(this.getNumberOfSymbols(), this.getMaxOfAKind(), this.getBonusReelStrips(),
                        new byte[][]{schema}, this.getBlankSymbolIndex(), this.paytable)
                )
            );
        }

        return str.toString();
    }

    /**
     * Getters return the stored arrays and list themselves, and setters keep the references they
     * are given, so changes made through them are shared with the engine. The paytable is not
     * rebuilt when pays change.
     */
    public short[][] getPays() {
        return pays;
    }

    public short[][] getScatterPays() {
        return scatterPays;
    }

    public byte[][] getSchemas() {
        return schemas;
    }

    public ArrayList<Integer> getSchemaWeights() {
        return schemaWeights;
    }

    public short[][][] getPerturbs() {
        return perturbs;
    }

    public WeightedTable getBonusMajorWeights() {
        return bonusMajorWeights;
    }

    public int getBonusSymbolType() {
        return bonusSymbolType;
    }

    public int getPickBonusSymbolIndex() {
        return pickBonusSymbolIndex;
    }

    public int getNumPickBonusSymbolsToTrigger() {
        return numPickBonusSymbolsToTrigger;
    }

    public int getBlankSymbolIndex() {
        return blankSymbolIndex;
    }

    public int getNumCreditPicks() {
        return numCreditPicks;
    }

    public int getStartingMultiplier() {
        return startingMultiplier;
    }

    public int getMixedScatterPayRow() {
        return mixedScatterPayRow;
    }

    public int[] getBonusSpinAwards() {
        return bonusSpinAwards;
    }

    public int[] getBonusMajorSchemas() {
        return bonusMajorSchemas;
    }

    public int[] getPickGameOptions() {
        return pickGameOptions;
    }

    public void setPays(short[][] pays) {
        this.pays = pays;
    }

    public void setScatterPays(short[][] scatterPays) {
        this.scatterPays = scatterPays;
    }

    public void setSchemas(byte[][] schemas) {
        this.schemas = schemas;
    }

    public void setSchemaWeights(ArrayList<Integer> schemaWeights) {
        this.schemaWeights = schemaWeights;
    }

    public void setPerturbs(short[][][] perturbs) {
        this.perturbs = perturbs;
    }

    public void setBonusMajorWeights(WeightedTable bonusMajorWeights) {
        this.bonusMajorWeights = bonusMajorWeights;
    }

    public void setBonusSymbolType(int bonusSymbolType) {
        this.bonusSymbolType = bonusSymbolType;
    }

    public void setPickBonusSymbolIndex(int pickBonusSymbolIndex) {
        this.pickBonusSymbolIndex = pickBonusSymbolIndex;
    }

    public void setNumPickBonusSymbolsToTrigger(int numPickBonusSymbolsToTrigger) {
        this.numPickBonusSymbolsToTrigger = numPickBonusSymbolsToTrigger;
    }

    public void setBlankSymbolIndex(int blankSymbolIndex) {
        this.blankSymbolIndex = blankSymbolIndex;
    }

    public void setNumCreditPicks(int numCreditPicks) {
        this.numCreditPicks = numCreditPicks;
    }

    public void setStartingMultiplier(int startingMultiplier) {
        this.startingMultiplier = startingMultiplier;
    }

    public void setMixedScatterPayRow(int mixedScatterPayRow) {
        this.mixedScatterPayRow = mixedScatterPayRow;
    }

    public void setBonusSpinAwards(int[] bonusSpinAwards) {
        this.bonusSpinAwards = bonusSpinAwards;
    }

    public void setBonusMajorSchemas(int[] bonusMajorSchemas) {
        this.bonusMajorSchemas = bonusMajorSchemas;
    }

    public void setPickGameOptions(int[] pickGameOptions) {
        this.pickGameOptions = pickGameOptions;
    }
}
