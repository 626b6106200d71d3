/*
 * Robolectric tests for the draws screen and its row adapter, run with the main looper paused so
 * time only moves when a test idles it. InputData is static and shared by every test, so
 * resetInputData clears it first. Each test then fills it as the setup screen would and builds the
 * activity through start. The timing checks are measured from the uptime recorded in opened: no
 * row exists before 900 ms, and rows follow one at a time until the run-again button turns on.
 */
package com.quavetia.numbersforpowerball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DrawsListActivityTest {

    private DrawsListActivity activity;
    private ListView listView;
    /**
     * Uptime taken just before the activity is built, used by idleUntil as time zero.
     */
    private long opened;

    @Before
    public void resetInputData() {
        InputData.dataInput69.clear();
        InputData.dataInput26Helper.clear();
        InputData.userInputs.clear();
        // 10 matches the row count the setup screen shows before any change, so tests that do not
        // set it get 10 rows.
        InputData.addRemoveRows = 10;
    }

    /** Sets InputData as the setup screen does for system 1 or 2 and opens the draws screen. */
    private void start(int system, List<Integer> picks, int powerball) {
        InputData.dataInput69.addAll(picks);
        InputData.dataInput26Helper.add(powerball);
        InputData.userPowerBall = powerball;
        // Stored as a copy, so the stored draw is a separate list from the fixed-size picks list.
        InputData.userInputs.add(new ArrayList<>(picks));
        start(system);
    }

    private void start(int system) {
        InputData.chooseSystem = system;
        opened = SystemClock.uptimeMillis();
        activity = Robolectric.buildActivity(DrawsListActivity.class).setup().get();
        listView = activity.findViewById(R.id.list_item);
    }

    /** Runs the main looper until this long after the screen was opened. */
    private void idleUntil(long millis) {
        // Turns an absolute time into a looper step; for example, if 120 ms have passed since
        // opening, idleUntil(900) idles 780 ms.
        idle(opened + millis - SystemClock.uptimeMillis());
    }

    private void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Reads each shown row as its six numbers, checking labels, ranges and order. */
    private List<List<Integer>> rows() {
        ListAdapter adapter = listView.getAdapter();
        List<List<Integer>> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // A null convertView makes the adapter build a fresh row, so every row is checked from
            // scratch.
            View row = adapter.getView(i, null, listView);
            assertEquals(String.valueOf(i + 1), ((TextView) row.findViewById(R.id.idCount)).getText().toString());
            ViewGroup balls = row.findViewById(R.id.listLayout);
            assertEquals(6, balls.getChildCount());
            List<Integer> numbers = new ArrayList<>();
            for (int b = 0; b < 6; b++) {
                numbers.add(Integer.parseInt(((TextView) balls.getChildAt(b)).getText().toString()));
            }
            // Only the first five numbers must rise strictly, which also rules out repeats; the
            // sixth is the powerball and is checked on its own range, 1 to 26.
            for (int b = 0; b < 5; b++) {
                assertTrue(numbers.get(b) >= 1 && numbers.get(b) <= 69);
                if (b > 0) assertTrue(numbers.get(b - 1) < numbers.get(b));
            }
            assertTrue(numbers.get(5) >= 1 && numbers.get(5) <= 26);
            rows.add(numbers);
        }
        return rows;
    }

    /** Rows start 0.9 s after opening and come one at a time; run-again turns on after the last. */
    private List<List<Integer>> runToEnd(int count) {
        View rerun = activity.findViewById(R.id.rerun);
        idleUntil(899);
        assertEquals(0, listView.getAdapter().getCount());
        idleUntil(900);
        assertEquals(1, listView.getAdapter().getCount());
        // Each 70 ms step may add at most one row, and the step cap of twice the count bounds the
        // wait; for 10 rows that is at most 19 steps, or 1330 ms.
        for (int step = 1; step < 2 * count && !rerun.isEnabled(); step++) {
            idle(70);
            assertTrue(listView.getAdapter().getCount() <= step + 1);
        }
        assertTrue(rerun.isEnabled());
        List<List<Integer>> rows = rows();
        assertEquals(count, rows.size());
        // Idling a further second proves no row is added once run-again is enabled.
        idle(1000);
        assertEquals(count, listView.getAdapter().getCount());
        return rows;
    }

    @Test
    public void systemOneAddsChosenCountOfRows() {
        start(1, Arrays.asList(50, 5, 20, 35, 65), 13);
        runToEnd(10);
    }

    @Test
    public void systemTwoRowsAvoidShiftedSumsOfStoredDraws() {
        InputData.addRemoveRows = 15;
        start(2, Arrays.asList(40, 3, 10, 20, 30), 4);
        for (List<Integer> row : runToEnd(15)) {
            int sum = 0;
            // Only the five main numbers are summed; the powerball at index 5 is left out.
            for (int b = 0; b < 5; b++) sum += row.get(b);
            // 3, 10, 20, 30, 40 shifted within 1..69 gives the sums 93, 98 ... 248.
            assertFalse(sum >= 93 && sum <= 248 && (sum - 93) % 5 == 0);
        }
    }

    @Test
    public void systemThreeAddsRandomRows() {
        InputData.addRemoveRows = 5;
        start(3);
        runToEnd(5);
    }

    @Test
    public void runAgainMakesNewRows() {
        InputData.addRemoveRows = 5;
        start(3);
        runToEnd(5);
        activity.findViewById(R.id.rerun).performClick();
        // The click empties the list at once, before any new rows are scheduled.
        assertEquals(0, listView.getAdapter().getCount());
        idle(1000);
        assertEquals(5, rows().size());
        assertTrue(activity.findViewById(R.id.rerun).isEnabled());
    }

    /** By the back button. */
    @Test
    public void goBackStopsRowsAndFinishes() {
        start(3);
        // Exactly one row has appeared at 900 ms, so pressing go-back here interrupts the run.
        idleUntil(900);
        activity.findViewById(R.id.goBack).performClick();
        assertTrue(activity.isFinishing());
        idle(2000);
        // Still one row two seconds later shows the pending rows were dropped when the screen
        // finished.
        assertEquals(1, listView.getAdapter().getCount());
    }

    /** By the back key. */
    @Test
    public void backKeyStopsRowsAndFinishes() {
        start(3);
        // The key is pressed before the first row is due, so the count must stay at zero.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
        idle(2000);
        assertEquals(0, listView.getAdapter().getCount());
    }

    @Test
    public void adapterShowsCompleteGroupsOfSixWithPowerballInRed() {
        ArrayList<Integer> numbers = new ArrayList<>();
        // Thirteen numbers make two full groups of six plus one left over, so getCount gives 2 and
        // the 13th number is never shown.
        for (int i = 1; i <= 13; i++) numbers.add(i);
        CustomAdapter adapter = new CustomAdapter(RuntimeEnvironment.getApplication(), numbers);
        assertEquals(2, adapter.getCount());

        ViewGroup balls = adapter.getView(1, null, null).findViewById(R.id.listLayout);
        // Row 1 holds 7 to 12; its sixth ball is 12, drawn red as the powerball, while its fifth
        // ball, 11, is yellow.
        assertEquals("12", ((TextView) balls.getChildAt(5)).getText().toString());
        assertEquals(R.drawable.balls_red, shadowOf(balls.getChildAt(5).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.balls_yellow, shadowOf(balls.getChildAt(4).getBackground()).getCreatedFromResId());

        adapter.clearArray();
        assertEquals(0, adapter.getCount());
        // clearArray empties the very list handed to the constructor, not only the adapter's
        // count.
        assertTrue(numbers.isEmpty());
    }
}
