/*
 * Robolectric tests for the setup screen: system buttons, the 69-number and 26-number grids, the
 * row-count stepper, and the clear, add-draw and start buttons. Picks and stored draws live in
 * static InputData, so resetInputData clears them before each test. It also sets chooseSystem to
 * 0, so every test begins with no system chosen. Grid cells are reached through cell, which maps a
 * number to a row of ten cells inside a panel. Most checks read InputData and the views' selected
 * and enabled states after simulated clicks.
 */
package com.quavetia.numbersforpowerball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SetupActivityTest {

    private SetupActivity activity;

    @Before
    public void resetInputData() {
        InputData.dataInput69.clear();
        InputData.dataInput26Helper.clear();
        InputData.userInputs.clear();
        // 0 stands for no system chosen, which the first check in startNeedsSystemAndData relies
        // on to get the choose-a-system toast.
        InputData.chooseSystem = 0;
    }

    private void start() {
        activity = Robolectric.buildActivity(SetupActivity.class).setup().get();
    }

    private TextView cell(int panelId, int number) {
        // Each panel row holds ten cells; number 69 falls in row 6, cell 8, and 70 in row 6, cell
        // 9, which is the spare blank cell.
        ViewGroup row = (ViewGroup) ((ViewGroup) activity.findViewById(panelId)).getChildAt((number - 1) / 10);
        return (TextView) row.getChildAt((number - 1) % 10);
    }

    private void tap(int id) {
        // performClick returns true only when a click listener ran, so tap also checks that the
        // view has one.
        assertTrue(activity.findViewById(id).performClick());
    }

    private void pick(int... mainNumbers) {
        for (int number : mainNumbers) {
            cell(R.id.buttons69Panel, number).performClick();
        }
    }

    private String title() {
        return ((TextView) activity.findViewById(R.id.numbersGen)).getText().toString();
    }

    /** Started as the host starts the app: through the package's launch intent. */
    @Test
    public void launcherOpensSetupWithDisabledGrids() {
        // The launch intent is read from the package's manifest, so this also checks that the
        // setup screen is the launcher entry.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.quavetia.numbersforpowerball");
        assertEquals(SetupActivity.class.getName(), launch.getComponent().getClassName());
        activity = Robolectric.buildActivity(SetupActivity.class, launch).setup().get();

        assertEquals(activity.getString(R.string.choose_lottery_system), title());
        // Seven rows of ten give 70 cells and three rows give 30, so the cells after 69 and after
        // 26 exist but are blank.
        assertEquals(7, ((ViewGroup) activity.findViewById(R.id.buttons69Panel)).getChildCount());
        assertEquals(3, ((ViewGroup) activity.findViewById(R.id.buttons26Panel)).getChildCount());
        assertEquals("69", cell(R.id.buttons69Panel, 69).getText().toString());
        assertEquals("", cell(R.id.buttons69Panel, 70).getText().toString());
        assertEquals("26", cell(R.id.buttons26Panel, 26).getText().toString());
        assertEquals("", cell(R.id.buttons26Panel, 27).getText().toString());
        assertEquals("", cell(R.id.buttons26Panel, 30).getText().toString());
        assertFalse(cell(R.id.buttons69Panel, 1).isEnabled());
        assertFalse(cell(R.id.buttons26Panel, 1).isEnabled());
        // The row count starts at 10.
        assertEquals("10", ((TextView) activity.findViewById(R.id.addRemoveRowsListText)).getText().toString());
        assertFalse(activity.findViewById(R.id.clearData).isEnabled());
        assertFalse(activity.findViewById(R.id.userAddDraws).isEnabled());
    }

    @Test
    public void choosingSystemWipesPicksAndSetsControls() {
        start();
        // Data is seeded first so the test can show that choosing a system wipes it.
        InputData.dataInput69.add(7);
        InputData.userInputs.add(new ArrayList<>(Arrays.asList(1, 2, 3, 4, 5)));
        tap(R.id.systemOne);
        assertTrue(InputData.dataInput69.isEmpty());
        assertTrue(InputData.userInputs.isEmpty());
        assertEquals(activity.getString(R.string.system_one), title());
        assertTrue(cell(R.id.buttons69Panel, 1).isEnabled());
        assertTrue(cell(R.id.buttons26Panel, 1).isEnabled());
        assertFalse(cell(R.id.buttons69Panel, 70).isEnabled());
        assertTrue(activity.findViewById(R.id.clearData).isEnabled());
        View systemOne = activity.findViewById(R.id.systemOne);
        assertTrue(systemOne.isSelected());
        // The chosen system's button is both selected and disabled; choosing another system
        // restores it, as checked below.
        assertFalse(systemOne.isEnabled());

        // System three uses no grids, so both the grid and clear are turned off.
        tap(R.id.systemThree);
        assertEquals(activity.getString(R.string.system_three), title());
        assertFalse(cell(R.id.buttons69Panel, 1).isEnabled());
        assertFalse(activity.findViewById(R.id.clearData).isEnabled());
        assertTrue(activity.findViewById(R.id.systemThree).isSelected());
        assertFalse(systemOne.isSelected());
        assertTrue(systemOne.isEnabled());
        assertTrue(activity.findViewById(R.id.systemTwo).isEnabled());
    }

    @Test
    public void picksStopAtFiveMainAndOnePowerball() {
        start();
        tap(R.id.systemOne);
        // The sixth main pick, 50, is ignored once five are held.
        pick(3, 10, 20, 30, 40, 50);
        assertEquals(Arrays.asList(3, 10, 20, 30, 40), InputData.dataInput69);
        assertTrue(cell(R.id.buttons69Panel, 40).isSelected());
        assertFalse(cell(R.id.buttons69Panel, 50).isSelected());

        cell(R.id.buttons26Panel, 7).performClick();
        // The second powerball tap is ignored while 7 is held.
        cell(R.id.buttons26Panel, 8).performClick();
        assertEquals(Arrays.asList(7), InputData.dataInput26Helper);
        assertEquals(7, InputData.userPowerBall);
        assertTrue(cell(R.id.buttons26Panel, 7).isSelected());
        assertFalse(cell(R.id.buttons26Panel, 8).isSelected());

        // Tapping a held number again removes it; the rest keep their order, giving 3, 20, 30, 40.
        pick(10);
        cell(R.id.buttons26Panel, 7).performClick();
        assertFalse(cell(R.id.buttons69Panel, 10).isSelected());
        assertEquals(Arrays.asList(3, 20, 30, 40), InputData.dataInput69);
        assertTrue(InputData.dataInput26Helper.isEmpty());
    }

    @Test
    public void rowCountStepsAndWraps() {
        start();
        TextView count = activity.findViewById(R.id.addRemoveRowsListText);
        // The count moves in steps of five: 10 to 15, then down to 10 and 5, then to 1 rather than
        // 0. Below 1 it wraps to 50, and above 50 it wraps back to 1.
        tap(R.id.addList);
        assertEquals("15", count.getText().toString());
        assertEquals(15, InputData.addRemoveRows);
        tap(R.id.removeList);
        tap(R.id.removeList);
        tap(R.id.removeList);
        assertEquals("1", count.getText().toString());
        tap(R.id.removeList);
        assertEquals("50", count.getText().toString());
        assertEquals(50, InputData.addRemoveRows);
        tap(R.id.addList);
        assertEquals("1", count.getText().toString());
        assertEquals(1, InputData.addRemoveRows);
    }

    @Test
    public void clearWipesPicksAndRebuildsGrid() {
        start();
        tap(R.id.systemTwo);
        pick(5, 6);
        cell(R.id.buttons26Panel, 2).performClick();
        // A stored draw is added by hand so the test can show that clear empties userInputs too.
        InputData.userInputs.add(new ArrayList<>(Arrays.asList(1, 2, 3, 4, 5)));
        tap(R.id.clearData);
        assertTrue(InputData.dataInput69.isEmpty());
        assertTrue(InputData.dataInput26Helper.isEmpty());
        assertTrue(InputData.userInputs.isEmpty());
        assertFalse(cell(R.id.buttons69Panel, 5).isSelected());
        assertTrue(cell(R.id.buttons69Panel, 5).isEnabled());
        assertEquals(activity.getString(R.string.system_two), title());
        // Clearing ends with the toast_is_empty message.
        assertEquals(activity.getString(R.string.toast_is_empty), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addDrawStoresFullPicksAndLocksAfterFive() {
        start();
        tap(R.id.systemTwo);
        View addDraw = activity.findViewById(R.id.userAddDraws);
        // Round n picks 1, 2, 3, 4 and n + 10 with powerball n. Add-draw is enabled only once five
        // main numbers and a powerball are held, and it is disabled again after each add.
        for (int draw = 1; draw <= 5; draw++) {
            pick(1, 2, 3, 4);
            assertFalse(addDraw.isEnabled());
            pick(draw + 10);
            cell(R.id.buttons26Panel, draw).performClick();
            assertTrue(addDraw.isEnabled());
            tap(R.id.userAddDraws);
            assertEquals(draw, InputData.userInputs.size());
            assertEquals(draw + " draws added", title());
            assertFalse(addDraw.isEnabled());
            // The main grid is disabled exactly after the fifth draw is added, and not before.
            assertEquals(draw == 5, !cell(R.id.buttons69Panel, 1).isEnabled());
        }
        // Stored draws hold only the five main numbers; the powerball is not in them.
        assertEquals(Arrays.asList(1, 2, 3, 4, 11), InputData.userInputs.get(0));
        assertEquals(Arrays.asList(1, 2, 3, 4, 15), InputData.userInputs.get(4));
    }

    @Test
    public void startNeedsSystemAndData() {
        start();
        tap(R.id.startActivity);
        assertEquals(activity.getString(R.string.toast_choose), ShadowToast.getTextOfLatestToast());

        tap(R.id.systemTwo);
        tap(R.id.startActivity);
        // With system two chosen but nothing picked, start shows the no-data toast.
        assertEquals(activity.getString(R.string.toast_no_data), ShadowToast.getTextOfLatestToast());

        tap(R.id.systemOne);
        pick(1, 2, 3, 4, 5);
        // Reset so the next check sees a toast made by this tap, not the earlier one with the same
        // text.
        ShadowToast.reset();
        tap(R.id.startActivity);
        assertEquals(activity.getString(R.string.toast_no_data), ShadowToast.getTextOfLatestToast());
        // Five main numbers with no powerball still start nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());

        cell(R.id.buttons26Panel, 9).performClick();
        tap(R.id.startActivity);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DrawsListActivity.class.getName(), next.getComponent().getClassName());
        // Starting stores the current five main picks as the first stored draw.
        assertEquals(Arrays.asList(1, 2, 3, 4, 5), InputData.userInputs.get(0));

        // Starting again after an edit stores only the current pick, kept apart from later edits.
        pick(5, 6);
        // pick(5, 6) removed 5 and added 6, so the pick is 1, 2, 3, 4, 6, and it replaces the
        // earlier stored draw.
        tap(R.id.startActivity);
        pick(6);
        // Removing 6 after starting leaves the stored list unchanged, so it is a separate copy.
        assertEquals(Arrays.asList(Arrays.asList(1, 2, 3, 4, 6)), InputData.userInputs);
    }
}
