/*
 * Tests the prayer request screen against the in-memory database from Screens. Each test pushes
 * Prayer_Request children, starts PrayerRequests and checks what its RecyclerView shows. The first
 * test follows one user through the screen: the newest rows, a prayer on one of them, sharing,
 * pull to refresh and the button that opens the request form. The other tests cover a prayer
 * tapped after a new request has shifted the rows, listeners that stop after the screen closes,
 * and the shortened counts that withSuffix gives.
 */
package com.belsatec.revivesunnah;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belsatec.revivesunnah.Model_Classes.prayer_request;
import com.google.firebase.database.DatabaseReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static com.belsatec.revivesunnah.Screens.idle;
import static com.belsatec.revivesunnah.Screens.node;
import static com.belsatec.revivesunnah.Screens.read;
import static com.belsatec.revivesunnah.Screens.row;
import static com.belsatec.revivesunnah.Screens.rows;
import static com.belsatec.revivesunnah.Screens.shared;
import static com.belsatec.revivesunnah.Screens.start;
import static com.belsatec.revivesunnah.Screens.started;
import static com.belsatec.revivesunnah.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PrayerRequestsTest {

    @Before
    public void clear() {
        // FirebaseDatabase.getInstance returns one tree for the whole process, so without this
        // step requests pushed by an earlier test would show in this test's list and change its
        // counts.
        Screens.clearDatabase();
    }

    @Test
    public void newestRequestsShowAndCanBePrayedForAndShared() throws Exception {
        List<String> keys = new ArrayList<>();
        // Push keys sort in the order they were made, so keys.get(9) is the newest request. Only
        // that request starts at 999, so its counter text can be told apart from the others.
        for (int i = 1; i <= 10; i++) {
            DatabaseReference request = node("Prayer_Request").push();
            request.setValue(request("Dua " + i, "Name " + i, i == 10 ? 999L : 0L));
            keys.add(request.getKey());
        }
        PrayerRequests screen = start(PrayerRequests.class);
        RecyclerView list = screen.findViewById(R.id.RecyclerView);
        // Ten requests are stored but eight are shown, so the screen's first load is limited to
        // the latest eight. Adapter position 7 is the last and newest of them.
        assertEquals(8, list.getAdapter().getItemCount());
        View newest = row(list, 7);
        // Row 7 is drawn above row 6, so the list is laid out in reverse and the newest request is
        // at the top.
        assertTrue(newest.getTop() < row(list, 6).getTop());
        assertEquals("Dua 10", ((TextView) newest.findViewById(R.id.dua)).getText().toString());
        assertEquals("Users have prayed for this 999 times",
                ((TextView) newest.findViewById(R.id.duaCounterTv)).getText().toString());

        newest.findViewById(R.id.heartBtn).performClick();
        idle();
        // A tap on the heart writes 999 + 1 = 1000 to the counter of the tapped request, which is
        // found by its key.
        assertEquals(1000L, read("Prayer_Request/" + keys.get(9) + "/duaCounter"));
        // The row is read again after the write, so the shortened count 1.0 k must come from the
        // updated data.
        assertEquals("Users have prayed for this 1.0 k times",
                ((TextView) row(list, 7).findViewById(R.id.duaCounterTv)).getText().toString());

        row(list, 7).findViewById(R.id.shareBtn).performClick();
        assertEquals("DUA REQUEST FROM \nName 10 \n\n Dua 10", shared(screen));

        // Pulling to refresh reloads the list without the limit of eight, and the next line checks
        // that all ten requests then show.
        Screens.pullToRefresh((SwipeRefreshLayout) screen.findViewById(R.id.message_swipe_layout));
        assertEquals(10, list.getAdapter().getItemCount());

        screen.findViewById(R.id.fab).performClick();
        assertEquals(PrayerDuaActivity.class.getName(), started(screen));
    }

    @Test
    public void aPrayerAfterANewRequestShiftedTheRowsCountsForTheTappedOne() {
        List<String> keys = new ArrayList<>();
        for (int i = 1; i <= 8; i++) {
            DatabaseReference request = node("Prayer_Request").push();
            request.setValue(request("Dua " + i, "Name " + i, 0L));
            keys.add(request.getKey());
        }
        PrayerRequests screen = start(PrayerRequests.class);
        RecyclerView list = screen.findViewById(R.id.RecyclerView);
        DatabaseReference ninth = node("Prayer_Request").push();
        ninth.setValue(request("Dua 9", "Name 9", 0L));
        keys.add(ninth.getKey());
        idle();

        View eighth = rows(list).get(texts(list, R.id.dua).indexOf("Dua 8"));
        eighth.findViewById(R.id.heartBtn).performClick();
        idle();
        assertEquals(1L, read("Prayer_Request/" + keys.get(7) + "/duaCounter"));
        assertEquals(0L, read("Prayer_Request/" + keys.get(8) + "/duaCounter"));
    }

    @Test
    public void noReplacedOrClosedListFollowsTheRequests() throws Exception {
        // Pull is true because this screen has a swipe layout, so the adapter made by the refresh
        // is checked as well.
        Screens.assertClosedListsStopFollowing(PrayerRequests.class, node("Prayer_Request"), request("Dua 1", "Name 1", 0L), true);
    }

    @Test
    public void countsAreShortenedPastAThousand() {
        // Counts below a thousand are shown as plain numbers.
        assertEquals("999", PrayerRequests.withSuffix(999));
        assertEquals("1.5 k", PrayerRequests.withSuffix(1500));
        // Two million shows with one decimal and an M suffix.
        assertEquals("2.0 M", PrayerRequests.withSuffix(2_000_000));
    }

    /**
     * Sets the date to a fixed value and the country to an empty string, so rows differ only in
     * dua, name and prayer count.
     */
    static prayer_request request(String dua, String name, long prayers) {
        prayer_request request = new prayer_request();
        request.setDua(dua);
        request.setName(name);
        request.setDate("17-Dec-2026 , 09:30");
        request.setCountry("");
        request.setDuaCounter(prayers);
        return request;
    }
}
