package com.quavetia.numbersforpowerball.Systems;

import com.quavetia.numbersforpowerball.InputData;

public class PowerBallGen {

    private RandomDrawsGen randomDrawsGen;

    public int getPowerBall(){
        boolean loop = true;

        randomDrawsGen = new RandomDrawsGen(1, InputData.PICK1_RANGE);
        // Ends only once a draw equals InputData.userPowerBall, so that value must lie in 1..26.
        while(loop){

            randomDrawsGen.genNumbers();
            if(randomDrawsGen.getSortedNumbers().get(0).equals(InputData.userPowerBall)){
                loop = false;
            }
        }
        // Returns a new draw, not the one that matched.
        randomDrawsGen.genNumbers();
        return randomDrawsGen.getSortedNumbers().get(0);

    }

}
