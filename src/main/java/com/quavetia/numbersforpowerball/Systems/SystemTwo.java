/*
 * Extends SystemOne by first collecting, for every user row, the sums that row would have if slid
 * as a block to each position within 1..PICK5_RANGE. It then makes addRemoveRows draws, and each
 * one repeats until its sum is absent from that collection. The collected sums accumulate in
 * listOfDrawsSum across rows and are never cleared.
 */
package com.quavetia.numbersforpowerball.Systems;

import com.quavetia.numbersforpowerball.InputData;

import java.util.ArrayList;
import java.util.Collections;

public class SystemTwo extends SystemOne{

    private ArrayList<Integer> listOfDrawsSum = new ArrayList<>();
    private ArrayList<Integer> userInput = new ArrayList<>();
    /**
     * Each delta call overwrites these, and addShiftedSums reads begin and totalRuns.
     */
    private int begin, ends, userInputSum, totalRuns;


    public SystemTwo(ArrayList<ArrayList<Integer>> userInputs, int count) {
        super(userInputs, count);

    }



    @Override
    public void runSystem(){


        for (int i=0; i<userInputs.size(); i++){
            delta(userInputs.get(i));
        }

        for (int j=0; j<InputData.addRemoveRows; j++){


            // Draw again while the sum of the draw equals any of the collected sums
            boolean whileRunning = true;
            drawLoop:
            while(whileRunning) {
                randomGen.genNumbers();
                int sum = drawsSum(randomGen.getSortedNumbers());

                for (int k = 0; k<listOfDrawsSum.size(); k++) {
                    if (listOfDrawsSum.get(k) == sum) {
                        whileRunning = true;
                        continue drawLoop;
                    }
                    else {
                        whileRunning = false;
                    }
                }

            }


        }

    }

    /**
     * Adds the sums of this row moved up or down by whole steps within 1..69; the row is sorted
     * first, so its first and last entries are its smallest and largest.
     */
    public void delta(ArrayList<Integer> userInput){
        this.userInput = userInput;
        Collections.sort(this.userInput);
        userInputSum = drawsSum(this.userInput);

        int firstNum = this.userInput.get(0);
        int lastNum = this.userInput.get(this.userInput.size()-1);
        int delta = lastNum - firstNum;

        // With a range of 69, row 3,10,20,30,40 has sum 103 and spread 37, which gives 32 slide
        // positions with the smallest entry running from 1 through 32.
        totalRuns = InputData.PICK5_RANGE - delta;



        // Sliding shifts every entry by the same amount, so each step changes the sum by 5 for a
        // five-number row. In the example, begin is 103 - 2*5 = 93 and ends is 93 + 31*5 = 248.
        begin = userInputSum - ((firstNum-1) * 5);
        ends = begin + ((totalRuns -1) * 5);

        addShiftedSums();
    }

    public int drawsSum(ArrayList<Integer> userInput) {
        int sum = 0;

        for (int i = 0; i < userInput.size(); i++) {
            sum += userInput.get(i);
        }

        return sum;
    }

    public void addShiftedSums(){
        for (int i=0; i<totalRuns; i++){
            int x = begin + (i*5);
            listOfDrawsSum.add(x);
        }
    }

}
