/*
 * Lets the user pick a lottery mode and enter numbers, then opens DrawsListActivity. All state
 * lives in static fields of InputData, which the start button reads before launching. The screen
 * holds two grids of tappable number cells, one for the five main numbers and one for the single
 * power ball. Each mode button clears the shared lists and calls buttonsPanel to rebuild both
 * grids. Taps on cells go to butClick, which writes into those lists. In mode 2 the add button
 * saves each finished pick into userInputs until five are stored.
 */
package com.quavetia.numbersforpowerball;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Iterator;

public class SetupActivity extends AppCompatActivity {

    /**
     * Mode buttons, the start and clear buttons, the row-step stepper buttons and the button that
     * saves a finished pick in mode 2.
     */
    private ImageButton startActivity, clearData, systemOne, systemTwo, systemThree, removeListRows, addListRows,
            addUserDraws;
    private Intent intent;
    /**
     * Scratch references that end up holding only the last cell built by buttonsPanel; the cells
     * themselves are reached through the click handler's View argument.
     */
    private TextView inputsBut69, inputsBut26, instructionsTitle, addRowsListText;
    /**
     * Index into addRemoveRowsList; it starts at 2 so that it matches the value 10 written to
     * InputData.addRemoveRows in onCreate.
     */
    private int countAddRemoveRows = 2;
    /**
     * Step sizes the stepper buttons cycle through, wrapping at both ends.
     */
    private int[] addRemoveRowsList = {1, 5, 10, 15, 20, 25, 30, 35, 40, 45, 50};
    /**
     * row69 and row26 hold only the row most recently built; each rebuild replaces them.
     */
    private LinearLayout butPanel26, butPanel69, row69, row26;
    /**
     * Screen width in pixels; the title size and every cell's text size, width and height are
     * fractions of it.
     */
    private int width;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView, so this call and
        // the fullscreen flag must stay above it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_setup);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        width = metrics.widthPixels;

        startActivity = findViewById(R.id.startActivity);
        clearData = findViewById(R.id.clearData);
        systemOne = findViewById(R.id.systemOne);
        systemThree = findViewById(R.id.systemThree);
        systemTwo = findViewById(R.id.systemTwo);
        addListRows = findViewById(R.id.addList);
        removeListRows = findViewById(R.id.removeList);
        addRowsListText = findViewById(R.id.addRemoveRowsListText);
        addUserDraws = findViewById(R.id.userAddDraws);
        instructionsTitle = findViewById(R.id.numbersGen);
        // Stays disabled until a full pick of five main numbers plus a power ball exists in mode
        // 2.
        addUserDraws.setEnabled(false);
        addUserDraws.setBackgroundResource(R.drawable.button_add_draws_defult);

        // Uses index 2 so the shared value matches countAddRemoveRows.
        InputData.addRemoveRows = addRemoveRowsList[2];
        // Scales the title with the screen, e.g. a 1080 px wide screen gives 1080 / 20 = 54 px
        // text.
        instructionsTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, (width / 20));

        // Clearing has no effect before a mode is chosen, so the button starts disabled.
        clearData.setEnabled(false);
        clearData.setBackgroundResource(R.drawable.button_clear_disable);

        intent = new Intent(getApplicationContext(), DrawsListActivity.class);

        instructionsTitle.setText("");
        instructionsTitle.setText(getString(R.string.choose_lottery_system));
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Passing 0 takes the non-mode branches in buttonsPanel, so every cell is drawn dark gray
        // and disabled until a mode button is tapped.
        buttonsPanel(0);

        startActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mode 1 needs five main numbers and a power ball, and mode 2 needs at least one
                // saved pick. Mode 3 needs no input. Any other value means no mode has been chosen
                // yet.
                switch (InputData.chooseSystem) {
                    case 1:
                        if (InputData.dataInput69.size() < 5 || InputData.dataInput26Helper.isEmpty()) {
                            Toast.makeText(getApplicationContext(), R.string.toast_no_data,
                                    Toast.LENGTH_SHORT).show();
                            break;
                        }
                        // Stores a copy of the current pick as the only entry, so a second start
                        // adds no duplicate and later edits leave it alone.
                        InputData.userInputs.clear();
                        InputData.userInputs.add(new ArrayList<>(InputData.dataInput69));
                        startActivity(intent);
                        break;
                    case 2:
                        if (InputData.userInputs.isEmpty()) {
                            Toast.makeText(getApplicationContext(), R.string.toast_no_data,
                                    Toast.LENGTH_SHORT).show();
                            break;
                        }
                        startActivity(intent);
                        break;
                    case 3:
                        startActivity(intent);
                        break;
                    default:
                        Toast.makeText(getApplicationContext(), R.string.toast_choose,
                                Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        });

        addListRows.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps forward with wrap-around, e.g. from index 10 (value 50) the next index is
                // 11 % 11 = 0 (value 1).
                countAddRemoveRows = (countAddRemoveRows + 1) % addRemoveRowsList.length;
                InputData.addRemoveRows = addRemoveRowsList[countAddRemoveRows];
                addRowsListText.setText("" + addRemoveRowsList[countAddRemoveRows]);
                if (countAddRemoveRows >= addRemoveRowsList.length)
                    countAddRemoveRows = 0;
            }
        });

        removeListRows.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At index 0 the index is first raised to the array length, so subtracting 1 wraps
                // to the last entry, e.g. 0 becomes 11 and then 10 (value 50).
                if (countAddRemoveRows <= 0) {
                    countAddRemoveRows = addRemoveRowsList.length;
                }
                countAddRemoveRows = (countAddRemoveRows - 1) % addRemoveRowsList.length;
                InputData.addRemoveRows = addRemoveRowsList[countAddRemoveRows];
                addRowsListText.setText("" + addRemoveRowsList[countAddRemoveRows]);
            }
        });

        clearData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops the current pick and all saved picks. The grid is rebuilt afterwards
                // because the old cells still carry their selected state.
                InputData.dataInput69.clear();
                InputData.dataInput26Helper.clear();
                InputData.userInputs.clear();
                addUserDraws.setEnabled(false);
                addUserDraws.setBackgroundResource(R.drawable.button_add_draws_defult);
                buttonsPanel(InputData.chooseSystem);
                switch (InputData.chooseSystem) {
                    case 1:
                        instructionsTitle.setText(R.string.system_one);
                        break;
                    case 2:
                        instructionsTitle.setText(R.string.system_two);
                        break;
                    case 3:
                        instructionsTitle.setText(R.string.system_three);
                        break;
                }
                Toast.makeText(getApplicationContext(), R.string.toast_is_empty,
                        Toast.LENGTH_SHORT).show();
            }
        });

        addUserDraws.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores a copy of the five main numbers, so clearing dataInput69 for the next
                // entry leaves the saved pick intact.
                InputData.userInputs.add(new ArrayList<>(InputData.dataInput69));
                // On the fifth saved pick the grid is rebuilt with mode-3 styling, which disables
                // every cell and stops further entry.
                if (InputData.userInputs.size() > 4) {
                    buttonsPanel(3);
                    addUserDraws.setEnabled(false);
                    addUserDraws.setBackgroundResource(R.drawable.button_add_draws_defult);
                    instructionsTitle.setText(String.format(getString(R.string.draws_added),
                            InputData.userInputs.size()));
                } else {
                    addUserDraws.setEnabled(false);
                    addUserDraws.setBackgroundResource(R.drawable.button_add_draws_defult);
                    // Below five saved picks, the current pick is cleared and the grid is rebuilt
                    // empty for the next one.
                    InputData.dataInput69.clear();
                    InputData.dataInput26Helper.clear();
                    buttonsPanel(InputData.chooseSystem);
                    instructionsTitle.setText(String.format(getString(R.string.draws_added),
                            InputData.userInputs.size()));
                }
            }
        });

        systemOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching mode always starts from empty lists, so picks made under another mode
                // never carry over.
                InputData.chooseSystem = 1;
                InputData.dataInput69.clear();
                InputData.dataInput26Helper.clear();
                InputData.userInputs.clear();
                buttonsPanel(InputData.chooseSystem);
                instructionsTitle.setText(R.string.system_one);
                clearData.setEnabled(true);
                clearData.setBackgroundResource(R.drawable.button_clear_state);
                // The chosen mode button is disabled so it can't be tapped again, and the other
                // two are re-enabled.
                if (!systemOne.isSelected()) {
                    systemOne.setSelected(true);
                    systemOne.setEnabled(false);
                    systemTwo.setSelected(false);
                    systemTwo.setEnabled(true);
                    systemThree.setSelected(false);
                    systemThree.setEnabled(true);
                    addUserDraws.setEnabled(false);
                    addUserDraws.setBackgroundResource(R.drawable.button_add_draws_defult);
                }
            }
        });

        systemTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputData.chooseSystem = 2;
                InputData.dataInput69.clear();
                InputData.dataInput26Helper.clear();
                InputData.userInputs.clear();
                buttonsPanel(InputData.chooseSystem);
                instructionsTitle.setText(R.string.system_two);
                clearData.setEnabled(true);
                clearData.setBackgroundResource(R.drawable.button_clear_state);
                if (!systemTwo.isSelected()) {
                    systemOne.setSelected(false);
                    systemOne.setEnabled(true);
                    systemTwo.setEnabled(false);
                    systemTwo.setSelected(true);
                    systemThree.setSelected(false);
                    systemThree.setEnabled(true);
                }
            }
        });

        systemThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputData.chooseSystem = 3;
                InputData.dataInput69.clear();
                InputData.dataInput26Helper.clear();
                InputData.userInputs.clear();
                buttonsPanel(InputData.chooseSystem);
                instructionsTitle.setText(R.string.system_three);
                // Mode 3 takes no numbers, so the clear button is disabled again.
                clearData.setEnabled(false);
                clearData.setBackgroundResource(R.drawable.button_clear_disable);
                if (!systemThree.isSelected()) {
                    systemOne.setSelected(false);
                    systemOne.setEnabled(true);
                    systemTwo.setSelected(false);
                    systemTwo.setEnabled(true);
                    systemThree.setSelected(true);
                    systemThree.setEnabled(false);
                    addUserDraws.setEnabled(false);
                    addUserDraws.setBackgroundResource(R.drawable.button_add_draws_defult);
                }
            }
        });
    }

    /**
     * Builds both grids from scratch each time it is called. removeAllViews discards the old
     * cells, so any earlier selections are lost on screen; callers clear the lists too so that
     * data and display stay in step.
     */
    public void buttonsPanel(int systemsButPanel) {
        butPanel69 = findViewById(R.id.buttons69Panel);
        butPanel69.removeAllViews();
        butPanel69.refreshDrawableState();
        butPanel26 = findViewById(R.id.buttons26Panel);
        butPanel26.removeAllViews();
        butPanel26.refreshDrawableState();
        // Seven rows of ten give cells numbered 1 to 70; cells beyond PICK5_RANGE are blanked
        // below.
        int rowCount = 7;
        int textSize = 20;
        int butWidth = 13;
        int butHeight = 13;

        // Lower divisors on screens up to 720 dp give larger text and cells, e.g. width 1080 gives
        // cells (1080 / 10) - 2 = 106 px wide instead of (1080 / 13) - 2 = 81 px.
        if (getResources().getConfiguration().smallestScreenWidthDp <= 720) {
            textSize = 17;
            butWidth = 10;
            butHeight = 10;
        }

        // The narrowest screens get taller cells, e.g. width 480 gives a height of (480 / 8) - 7 =
        // 53 px.
        if (getResources().getConfiguration().smallestScreenWidthDp < 320) {
            butHeight = 8;
        }

        for (int row = 0; row < rowCount; ++row) {
            row69 = new LinearLayout(this);
            row69.setLayoutParams((new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT)));
            row69.setGravity(Gravity.CENTER);

            for (int i = 0; i < 10; ++i) {
                // Numbers run row by row, e.g. row 2, column 4 gives 2 * 10 + 5 = 25.
                final int j = (row * 10) + (i + 1);

                inputsBut69 = new TextView(this);
                inputsBut69.setOnClickListener(butClick);
                inputsBut69.setLayoutParams((new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT)));
                inputsBut69.setBackgroundResource(R.drawable.but_input69_state);
                inputsBut69.setText("" + j);
                // Out-of-range cells are blank and disabled, so their empty text never reaches
                // parseInt in butClick.
                if (j > InputData.PICK5_RANGE) {
                    inputsBut69.setText("");
                    inputsBut69.setBackgroundResource(R.color.black);
                    inputsBut69.setEnabled(false);
                }
                // Only modes 1 and 2 leave the cells tappable; any other value disables them and
                // grays them out.
                if (systemsButPanel == 1) {
                    inputsBut69.setTextColor(Color.LTGRAY);
                } else if (systemsButPanel == 2) {
                    inputsBut69.setTextColor(Color.LTGRAY);
                } else {
                    inputsBut69.setTextColor(Color.DKGRAY);
                    inputsBut69.setEnabled(false);
                }
                inputsBut69.setGravity(Gravity.CENTER);
                inputsBut69.setTextSize(TypedValue.COMPLEX_UNIT_PX, (width / textSize));
                // The id equals the number, so butClick can tell main-number cells from power-ball
                // cells by comparing the id with PICK5_RANGE.
                inputsBut69.setId(j);
                inputsBut69.getLayoutParams().width = (width / butWidth) - 2;
                inputsBut69.getLayoutParams().height = (width / butHeight) - 7;
                row69.addView(inputsBut69);
            }
            butPanel69.addView(row69);
        }

        // Three rows give cells 1 to 30; cells beyond PICK1_RANGE are blanked.
        rowCount = 3;
        for (int row = 0; row < rowCount; ++row) {
            row26 = new LinearLayout(this);
            row26.setLayoutParams((new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT)));
            row26.setGravity(Gravity.CENTER);

            for (int i = 0; i < 10; ++i) {
                final int j = (row * 10) + (i + 1);

                inputsBut26 = new TextView(this);
                inputsBut26.setOnClickListener(butClick);
                inputsBut26.setLayoutParams((new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT)));
                inputsBut26.setBackgroundResource(R.drawable.but_input26_state);
                inputsBut26.setText("" + j);
                if (j > InputData.PICK1_RANGE) {
                    inputsBut26.setText("");
                    inputsBut26.setBackgroundResource(R.color.black);
                    inputsBut26.setEnabled(false);
                }
                if (systemsButPanel == 1) {
                    inputsBut26.setTextColor(Color.LTGRAY);
                } else if (systemsButPanel == 2) {
                    inputsBut26.setTextColor(Color.LTGRAY);
                } else {
                    inputsBut26.setTextColor(Color.DKGRAY);
                    inputsBut26.setEnabled(false);
                }
                inputsBut26.setGravity(Gravity.CENTER);
                inputsBut26.setTextSize(TypedValue.COMPLEX_UNIT_PX, (width / textSize));
                // Ids above 69 let the click handler tell these buttons from the main-number ones
                inputsBut26.setId(j + InputData.PICK5_RANGE);
                inputsBut26.getLayoutParams().width = (width / butWidth) - 2;
                inputsBut26.getLayoutParams().height = (width / butHeight) - 7;
                row26.addView(inputsBut26);
            }
            butPanel26.addView(row26);
        }
    }

    private View.OnClickListener butClick = new View.OnClickListener() {
        @SuppressLint("ResourceType")
        @Override
        public void onClick(View v) {
            butAnimations(v);
            // The cast holds because each cell's text was set from a String.
            String buttonText = (String) ((TextView) v).getText();

            // An unselected cell is selected provisionally, and each list check below then keeps
            // or reverts that selection.
            if (!v.isSelected()) {
                v.setSelected(true);
                int pickedNumber = Integer.parseInt(buttonText);
                // A main-number cell is accepted only while fewer than five are chosen; a sixth
                // tap reverts the cell to unselected. Every power-ball cell also lands in the else
                // branch here and loses its selection.
                if (!(v.getId() > InputData.PICK5_RANGE) && InputData.dataInput69.size() < 5) {
                    ((TextView) v).setTextColor(Color.BLACK);
                    InputData.dataInput69.add(pickedNumber);
                    v.setSelected(true);
                } else {
                    v.setSelected(false);
                }

                // A power-ball cell is re-selected only if no power ball is chosen yet. A second
                // power-ball tap therefore stays unselected from the branch above.
                if ((v.getId() > InputData.PICK5_RANGE) && InputData.dataInput26Helper.size() < 1) {
                    InputData.userPowerBall = pickedNumber;
                    InputData.dataInput26Helper.add(pickedNumber);
                    ((TextView) v).setTextColor(Color.LTGRAY);
                    v.setSelected(true);
                } else if (InputData.dataInput26Helper.size() > 1) {
                    v.setSelected(false);
                }

            } else {
                // Deselecting removes every entry equal to the tapped number from the list for
                // that grid. The int is boxed to Integer for the equals check.
                v.setSelected(false);
                int pickedNumber = Integer.parseInt(buttonText);

                if (!(v.getId() > InputData.PICK5_RANGE)) {
                    Iterator itr = InputData.dataInput69.iterator();
                    while (itr.hasNext()) {
                        Object element = itr.next();
                        if (element.equals(pickedNumber)) {
                            itr.remove();
                        }
                    }
                }

                if (v.getId() > InputData.PICK5_RANGE) {
                    Iterator itr = InputData.dataInput26Helper.iterator();
                    while (itr.hasNext()) {
                        Object element = itr.next();
                        if (element.equals(pickedNumber)) {
                            itr.remove();
                        }
                    }
                }
                ((TextView) v).setTextColor(Color.LTGRAY);
            }

            // In mode 2 the add button is enabled exactly when five main numbers and one power
            // ball are chosen, and it is re-checked after every tap.
            if (InputData.chooseSystem == 2) {
                if (InputData.dataInput69.size() == 5 && InputData.dataInput26Helper.size() == 1) {
                    addUserDraws.setEnabled(true);
                    addUserDraws.setBackgroundResource(R.drawable.button_user_add_draws_state);
                } else {
                    addUserDraws.setEnabled(false);
                    addUserDraws.setBackgroundResource(R.drawable.button_add_draws_defult);
                }
            }
        }
    };

    public void butAnimations(View v) {
        // Fades the tapped cell in from fully transparent over 100 ms after a 60 ms delay.
        // fillAfter keeps it opaque once the fade ends.
        AlphaAnimation animate = new AlphaAnimation(0, 1);
        animate.setDuration(100);
        animate.setStartOffset(60);
        animate.setFillAfter(true);
        v.startAnimation(animate);
    }
}
