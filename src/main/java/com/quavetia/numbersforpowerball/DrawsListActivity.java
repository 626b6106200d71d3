package com.quavetia.numbersforpowerball;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.quavetia.numbersforpowerball.Systems.PowerBallGen;
import com.quavetia.numbersforpowerball.Systems.RandomDrawsGen;
import com.quavetia.numbersforpowerball.Systems.SystemOne;
import com.quavetia.numbersforpowerball.Systems.SystemTwo;

import java.util.ArrayList;

/**
 * Builds one row of numbers every 70 ms with the chosen system, then may show an interstitial
 * before closing.
 */
public class DrawsListActivity extends AppCompatActivity {

    ImageButton rerun, goBack;
    ListView listView;
    TextView numbersGame;
    CustomAdapter customAdapter;
    private AdView mAdView; //AdView
    private InterstitialAd interstitialAd;

    /**
     * Replaced by InputData.addRemoveRows on any pass where chooseSystem is 1, 2 or 3.
     */
    private int listCount = 1; //# of times the handler will call the runnable
    private ArrayList<Integer> runNumbers= new ArrayList<>(); //ArrayList containing the numbers that will display
    private Handler handler = new Handler();
    private Handler startHandler = new Handler();


    private FirebaseAnalytics mFirebaseAnalytics;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_draws_list);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        //Mobile ad app id
        MobileAds.initialize(getApplicationContext(), "ca-app-pub-0000000000000000~0000000000");

        //Loading first Ad
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //Loading InterstitialAds on Listener
        interstitialAd= new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAds();



        listView = findViewById(R.id.list_item);
        goBack = findViewById(R.id.goBack);
        rerun = findViewById(R.id.rerun);
        numbersGame = findViewById(R.id.numbers_game);




        //Run again button
        rerun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Drops the pending startup run so only this run adds rows.
                startHandler.removeCallbacksAndMessages(null);
                runNumbers.clear();
                customAdapter.clearArray();
                customAdapter.notifyDataSetChanged();


                runSystems();
            }
        });




        // The adapter receives runNumbers itself, so every add in the system methods appears after
        // notifyDataSetChanged.
        customAdapter = new CustomAdapter(getApplicationContext(), runNumbers);
        listView.setAdapter(customAdapter);

        //Run the systems shortly after the activity opens
        startHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                runSystems();
            }
        }, 900);


        //option to go back to the previous activity
        goBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Drops pending row and startup runnables so no rows are added while the activity
                // is closing.
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                }
                if (startHandler != null) {
                    startHandler.removeCallbacksAndMessages(null);
                }

                loadInterstitial();

            }
        });



    }


    public void loadInterstitial() {

        // Gives about a 40% chance of an ad, and only when one is loaded. Otherwise the activity
        // finishes at once. After a shown ad, onAdClosed finishes it.
        boolean showAD = Math.random() < 0.4;

        if (interstitialAd.isLoaded() && showAD)
            interstitialAd.show();

        else
            finish();

    }



    //Run System One
    public void systemOne() {

        // Five numbers come from the user's inputs, and the powerball is appended so each row has
        // the six values the adapter expects.
        SystemOne systemOne = new SystemOne(InputData.userInputs, 5);
        systemOne.runSystem();

        runNumbers.addAll(systemOne.getDraw()); //Add the System One numbers to the ArrayList
        PowerBallGen powerBallGen = new PowerBallGen(); //then generate powerBall and add it in the ArrayList
        runNumbers.add(powerBallGen.getPowerBall());
        customAdapter.notifyDataSetChanged();
    }


    //Run System Two
    public void systemTwo() {


        SystemTwo systemTwo = new SystemTwo(InputData.userInputs, 5);
        systemTwo.runSystem();

        runNumbers.addAll(systemTwo.getDraw()); //Add the System Two numbers to the ArrayList
        PowerBallGen powerBallGen = new PowerBallGen(); //then generate powerBall and add it in the ArrayList
        runNumbers.add(powerBallGen.getPowerBall());
        customAdapter.notifyDataSetChanged();
    }


    //Generate Random numbers instead
    public void systemThree() {

        // Five sorted random numbers from 1 to 69, then one from 1 to 26 as the sixth value.
        RandomDrawsGen randomDrawsGen = new RandomDrawsGen(5, InputData.PICK5_RANGE);
        randomDrawsGen.genNumbers();
        runNumbers.addAll(randomDrawsGen.getSortedNumbers());

        //Switching to the PowerBall range 1-26
        RandomDrawsGen powerBallGen = new RandomDrawsGen(1, InputData.PICK1_RANGE);
        powerBallGen.genNumbers();
        runNumbers.add(powerBallGen.getSortedNumbers().get(0));

        customAdapter.notifyDataSetChanged();

    }



    public void runSystems() {

        runNumbers.clear();
        customAdapter.clearArray();

        // Each pass adds one row and posts itself again until runCount reaches listCount. If
        // chooseSystem is not 1 to 3, no rows are added but listCount keeps its earlier value.
        // With a count of 0 or less, neither branch runs and the buttons are left as they are.
        handler.post(new Runnable() {

            //Initialize run number to 0
            int runCount = 0;

            @Override
            public void run() {

                //if system one has been used - run
                if (InputData.chooseSystem == 1) {
                    //Take Row Count Into Consideration
                    listCount = InputData.addRemoveRows;

                    systemOne();
                }
                //if system two has been used - run
                else if (InputData.chooseSystem == 2) {
                    //Take Row Count Into Consideration
                    listCount = InputData.addRemoveRows;

                    systemTwo();
                }
                //if system three has been used - run
                else if (InputData.chooseSystem == 3) {
                    //Take Row Count Into Consideration
                    listCount = InputData.addRemoveRows;

                    systemThree();
                }


                //count this run
                runCount++;

                //as long as the runCount is less than listCount
                if (runCount < listCount) {

                    /*
                    Run the handler again after 70ms.
                     */
                    rerun.setEnabled(false);
                    // Rerun stays disabled while rows are still being added.
                    handler.postDelayed(this, 70);
                }

                /*
                 Once all listCount rows are generated, enable the buttons again
                  */
                else if (runCount == listCount) {
                    rerun.setEnabled(true);
                    goBack.setEnabled(true);
                }
            }
        });
    }


    public void interstitialAds() {
        interstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Closing the ad ends this screen, so the ad path also leaves the screen.
                finish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }



    @Override
    protected void onDestroy() {
        // Stops pending runnables so they do not outlive this screen.
        handler.removeCallbacksAndMessages(null);
        startHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        /*
        If the runnable is present, once we press back we exit the activity and we will have
        a memory leak.
         */
        if(handler != null) {
            // Stops pending runnables so they do not keep touching this screen after it exits.
            handler.removeCallbacksAndMessages(null);
        }

        if(startHandler != null) {
            startHandler.removeCallbacksAndMessages(null);
        }

        loadInterstitial();
    }
}
