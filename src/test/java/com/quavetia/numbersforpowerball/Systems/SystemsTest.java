/*
 * Plain JUnit tests for the number generators and the first two systems, checking their output
 * over many random runs. assertDraw checks size, range and strictly rising order, which together
 * also rule out repeats. PowerBallGen and SystemTwo read static InputData, so those tests set
 * userPowerBall or addRemoveRows before running.
 */
package com.quavetia.numbersforpowerball.Systems;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quavetia.numbersforpowerball.InputData;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SystemsTest {

    private static void assertDraw(List<Integer> draw, int count, int upperBound) {
        assertEquals(count, draw.size());
        for (int i = 0; i < count; i++) {
            assertTrue(draw.get(i) >= 1 && draw.get(i) <= upperBound);
            if (i > 0) assertTrue(draw.get(i - 1) < draw.get(i));
        }
    }

    @Test
    public void randomDrawsAreDistinctSortedAndInRange() {
        RandomDrawsGen gen = new RandomDrawsGen(5, 69);
        for (int i = 0; i < 200; i++) {
            gen.genNumbers();
            assertDraw(gen.getSortedNumbers(), 5, 69);
        }
        // Drawing 26 numbers from 26 is the edge case that must yield every value from 1 to 26
        // exactly once.
        RandomDrawsGen all = new RandomDrawsGen(26, 26);
        all.genNumbers();
        assertDraw(all.getSortedNumbers(), 26, 26);
    }

    @Test
    public void systemOneSortsThePickAndDrawsFiveNumbers() {
        ArrayList<ArrayList<Integer>> userInputs = new ArrayList<>();
        userInputs.add(new ArrayList<>(Arrays.asList(50, 5, 20, 35, 65)));
        SystemOne systemOne = new SystemOne(userInputs, 5);
        systemOne.runSystem();
        // runSystem sorts the caller's stored pick in place.
        assertEquals(Arrays.asList(5, 20, 35, 50, 65), userInputs.get(0));
        assertDraw(systemOne.getDraw(), 5, 69);
    }

    @Test
    public void powerBallIsInRangeForEitherEndPick() {
        // Both ends of the 1 to 26 range are tried as the user's powerball.
        for (int pick : new int[] {1, 26}) {
            InputData.userPowerBall = pick;
            for (int i = 0; i < 50; i++) {
                int powerBall = new PowerBallGen().getPowerBall();
                assertTrue(powerBall >= 1 && powerBall <= 26);
            }
        }
    }

    /** A draw picked as 40, 3, 10, 20, 30 bars the sums 93, 98 ... 248, as 3, 10, 20, 30, 40 does. */
    @Test
    public void systemTwoSumsDoNotDependOnPickOrder() {
        InputData.addRemoveRows = 1;
        boolean acceptedOutsideRange = false;
        // Many runs are needed because the draws are random and the barred sums are only a small
        // part of all possible sums.
        for (int i = 0; i < 3000; i++) {
            ArrayList<ArrayList<Integer>> userInputs = new ArrayList<>();
            userInputs.add(new ArrayList<>(Arrays.asList(40, 3, 10, 20, 30)));
            SystemTwo systemTwo = new SystemTwo(userInputs, 5);
            systemTwo.runSystem();
            int sum = systemTwo.drawsSum(systemTwo.getDraw());
            // True when the sum lies on the five-step series through 93, such as 88 or 253.
            boolean stepFromStored = (sum - 93) % 5 == 0;
            assertFalse(stepFromStored && sum >= 93 && sum <= 248);
            acceptedOutsideRange |= stepFromStored;
        }
        // At least one accepted sum lay on that series but outside 93 to 248, so only sums inside
        // the range are barred.
        assertTrue(acceptedOutsideRange);
    }
}
