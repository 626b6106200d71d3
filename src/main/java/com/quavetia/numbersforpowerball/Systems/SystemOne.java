/*
 * Repeatedly draws numbers from 1 to PICK5_RANGE until a draw matches the first user row in four
 * sorted positions, then draws once more. getDraw reads whichever draw the shared generator holds
 * last.
 */
package com.quavetia.numbersforpowerball.Systems;

import com.quavetia.numbersforpowerball.InputData;

import java.util.ArrayList;
import java.util.Collections;

public class SystemOne {

    private int matches;
    protected ArrayList<ArrayList<Integer>> userInputs = new ArrayList<>();

    RandomDrawsGen randomGen;

    public SystemOne(ArrayList<ArrayList<Integer>> userInputs, int count){
        this.userInputs = userInputs;
        randomGen = new RandomDrawsGen(count, InputData.PICK5_RANGE);
    }

    public void runSystem(){

        Collections.sort(userInputs.get(0));
        matches = 0;
        boolean whileRunning = true;

        while(whileRunning){
            matches = 0;
            randomGen.genNumbers();
            // Matching is by position after both are sorted, so row 1,2,3,4,5 against draw
            // 1,2,3,4,9 counts 4, while row 2,3,4,5,6 against draw 1,2,3,4,5 counts 0.
            for(int i = 0; i < 5; i++){
                if(randomGen.getSortedNumbers().get(i).equals(userInputs.get(0).get(i))){
                    matches++;
                }
                if(matches == 4){
                    whileRunning = false;
                }
            }
        }
        // getDraw then returns this new draw, not the one that reached 4 matches.
        randomGen.genNumbers();


    }

    public ArrayList<Integer> getDraw(){
        return randomGen.getSortedNumbers();
    }


}
