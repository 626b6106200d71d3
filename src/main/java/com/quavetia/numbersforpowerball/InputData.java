package com.quavetia.numbersforpowerball;

import java.util.ArrayList;

/**
 * Static state shared between screens: the user's picks, the chosen system and the number of rows.
 */
public class InputData {

    public static ArrayList <Integer> dataInput69 = new ArrayList<>();
    public static ArrayList <Integer> dataInput26Helper = new ArrayList<>();
    public static ArrayList<ArrayList<Integer>> userInputs = new ArrayList<>();
    public static int chooseSystem;
    public static int addRemoveRows;
    public static int userPowerBall; //user's number in the 26 column



    /*
    Game constants.
     */
    public static final int GAME_TYPE = 6; //game is a 5/69 + 1/26
    public static final int PICK5_RANGE = 69; //number range for (5/69) is 1 to 69
    public static final int PICK1_RANGE = 26; //number range for (1/26) is 1 to 26



}
