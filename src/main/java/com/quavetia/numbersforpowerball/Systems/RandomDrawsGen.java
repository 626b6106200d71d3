/*
 * Draws a set number of distinct random integers between 1 and an upper bound and keeps them as an
 * ascending list. Each genNumbers call replaces the previous draw, and getSortedNumbers then
 * exposes the new one.
 */
package com.quavetia.numbersforpowerball.Systems;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;

public class RandomDrawsGen {


    private Random random = new Random();
    private Set<Integer> drawnSet = new HashSet<>();
    private ArrayList<Integer> sortedNumbers = new ArrayList<>();
    private int count, upperBound;


    public RandomDrawsGen() {
    }

    public RandomDrawsGen(int count, int upperBound) {
        this.count = count;
        this.upperBound = upperBound;
    }


    public void genNumbers() {
        drawnSet.clear();
        sortedNumbers.clear();

        // The set drops repeats, so this loop only finishes when count is no greater than
        // upperBound.
        while (drawnSet.size() < count) {
            int number = random.nextInt(upperBound) + 1;
            drawnSet.add(number);
        }

        sortedNumbers.addAll(drawnSet);
        Collections.sort(sortedNumbers);
    }

    public ArrayList<Integer> getSortedNumbers() {
        return sortedNumbers;
    }
}
