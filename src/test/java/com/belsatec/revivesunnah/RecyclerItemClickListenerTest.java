/*
 * Checks that Recycler_itemClick_Listener, once added to the Daily Sunnah list, turns touches into
 * the position of the row under the finger. A quick tap on the second row must report a click. A
 * press held on the first row must report only a long press. A tap on empty space below the rows
 * must report nothing. The test records each callback as a string and compares the whole sequence
 * at the end, so extra or missing events fail it.
 */
package com.belsatec.revivesunnah;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.belsatec.revivesunnah.Screens.idle;
import static com.belsatec.revivesunnah.Screens.node;
import static com.belsatec.revivesunnah.Screens.record;
import static com.belsatec.revivesunnah.Screens.row;
import static com.belsatec.revivesunnah.Screens.start;
import static com.belsatec.revivesunnah.Screens.tap;
import static com.belsatec.revivesunnah.Screens.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RecyclerItemClickListenerTest {

    @Test
    public void tapsAndLongPressesReportTheRowUnderTheFinger() {
        // Two records give two rows, which leaves empty list space below them for the last touch.
        Screens.clearDatabase();
        node("Daily_Sunnah").child("1").setValue(record(1, "Siwak", "Use the siwak."));
        node("Daily_Sunnah").child("2").setValue(record(2, "Smile", "Smile at your brother."));
        RecyclerView list = start(DailySunnahActivity.class).findViewById(R.id.RecyclerView);
        List<String> heard = new ArrayList<>();
        list.addOnItemTouchListener(new Recycler_itemClick_Listener(list.getContext(), list, new RecyclerItemListner() {
            @Override
            public void onClick(View view, int position) {
                heard.add("click " + position);
            }

            @Override
            public void onLongClick(View view, int position) {
                heard.add("long " + position);
            }
        }));

        // A down and up with no wait in between gives a plain click on position 1.
        tap(list, row(list, 1));
        long downTime = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, downTime, row(list, 0)));
        // Idle advances the main looper by one second while the finger is down. That is long
        // enough to trigger a long press on row 0 before the up event arrives.
        idle();
        list.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, downTime, row(list, 0)));
        idle();
        // This point lies 50 pixels below the second row. The next line checks that it is still
        // inside the list, so the touch reaches the listener but finds no row under it.
        float belowRows = row(list, 1).getBottom() + 50;
        assertTrue(belowRows < list.getHeight());
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            list.dispatchTouchEvent(MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, 10, belowRows, 0));
        }
        idle();
        // The exact list means the held press must not also report a click, and the tap below the
        // rows must report nothing.
        assertEquals(Arrays.asList("click 1", "long 0"), heard);
    }
}
