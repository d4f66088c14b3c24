/*
 * A parameterized test over the sections where a list of titles opens a detail screen for one
 * record. Each row gives the list class, the detail class and the node path. The first test taps a
 * title, replays the captured intent into the detail screen, and then steps through records with
 * next and previous. The second test drives the detail screen directly through the static
 * HelperClass.id and checks that only the shown record updates it. It also checks that the
 * position survives a recreate even after the static is cleared. The database is emptied before
 * each test.
 */
package com.belsatec.revivesunnah;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collection;

import static com.belsatec.revivesunnah.Screens.clipboard;
import static com.belsatec.revivesunnah.Screens.idle;
import static com.belsatec.revivesunnah.Screens.node;
import static com.belsatec.revivesunnah.Screens.record;
import static com.belsatec.revivesunnah.Screens.rows;
import static com.belsatec.revivesunnah.Screens.shared;
import static com.belsatec.revivesunnah.Screens.start;
import static com.belsatec.revivesunnah.Screens.tap;
import static com.belsatec.revivesunnah.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The sections whose list of titles opens one record at a time. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class ListDetailTest {

    /**
     * Uses the node path as the label for each run.
     */
    @Parameters(name = "{2}")
    public static Collection<Object[]> sections() {
        // The columns are the list screen, the detail screen and the path. Did_You_Know is also
        // covered in the card list tests, through a different screen.
        return Arrays.asList(new Object[][]{
                {SunnahRevivalActivity.class, ItemDetailsActivity.class, "Sunnah_revival"},
                {PerfectYourSalahActivity.class, ItemPerfectSalahActivity.class, "Perfect_Your_Salah"},
                {DailySunnahActivity.class, ItemDailySunnah.class, "Daily_Sunnah"},
                {DidYouKnowNewActivity.class, DidYouKnowDetailActivity.class, "Did_You_Know"},
                {IslamicParentingNew.class, IslamicDetailActivity.class, "IslamicParenting"}});
    }

    private final Class<? extends Activity> list;
    private final Class<? extends Activity> detail;
    private final String path;

    public ListDetailTest(Class<? extends Activity> list, Class<? extends Activity> detail, String path) {
        this.list = list;
        this.detail = detail;
        this.path = path;
    }

    @Before
    public void clear() {
        Screens.clearDatabase();
    }

    @Test
    public void aTappedTitleOpensItsRecordWhichStepsToTheNext() {
        // The keys "1" to "3" equal the serials, so stepping next and previous from record 2
        // reaches records 3 and 1.
        node(path).child("1").setValue(record(1, "Siwak", "Use the siwak before each prayer."));
        node(path).child("2").setValue(record(2, "Smile", "Smiling at your brother is charity."));
        node(path).child("3").setValue(record(3, "Salam", "Spread the greeting of peace."));
        Activity titles = start(list);
        RecyclerView rows = titles.findViewById(R.id.RecyclerView);
        assertEquals(Arrays.asList("Siwak", "Smile", "Salam"), texts(rows, R.id.firstMenucardText));

        // Tapping the second row records an intent rather than opening a screen. Robolectric does
        // not launch started activities itself, so that intent is started by hand below.
        tap(rows, rows(rows).get(1));
        Activity record = Screens.start(detail, shadowOf(titles).getNextStartedActivity());
        assertShows(record, "Smile", "Smiling at your brother is charity.");
        // The image view stays GONE for these records.
        assertEquals(View.GONE, record.findViewById(R.id.itemImage).getVisibility());

        record.findViewById(R.id.nexttext).performClick();
        idle();
        assertShows(record, "Salam", "Spread the greeting of peace.");
        // The second next goes past serial 3, so a toast appears and the screen keeps showing
        // Salam.
        record.findViewById(R.id.nexttext).performClick();
        idle();
        assertEquals("No more data", ShadowToast.getTextOfLatestToast());
        assertShows(record, "Salam", "Spread the greeting of peace.");

        record.findViewById(R.id.pretext).performClick();
        idle();
        assertShows(record, "Smile", "Smiling at your brother is charity.");
        record.findViewById(R.id.copyBtn).performClick();
        // Copy and share use the title, two spaces, then the description.
        assertEquals("Smile  Smiling at your brother is charity.", clipboard());
        record.findViewById(R.id.shareBtn).performClick();
        assertEquals("Smile  Smiling at your brother is charity.", shared(record));
    }

    @Test
    public void onlyTheShownRecordUpdatesItAndItOutlivesARestart() {
        node(path).child("1").setValue(record(1, "Siwak", "Use the siwak before each prayer."));
        node(path).child("2").setValue(record(2, "Smile", "Smiling at your brother is charity."));
        node(path).child("3").setValue(record(3, "Salam", "Spread the greeting of peace."));
        // HelperClass.id picks the record the detail screen opens, so it is set before setup.
        HelperClass.id = "1";
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(detail).setup();
        idle();
        screen.get().findViewById(R.id.nexttext).performClick();
        idle();
        // Record 1 changes after the screen has moved to record 2, so the shown text must stay
        // Smile.
        node(path).child("1").setValue(record(1, "Siwak at dawn", "Use the siwak before each prayer."));
        idle();
        assertShows(screen.get(), "Smile", "Smiling at your brother is charity.");

        // Keeps the instance from before the restart to check later that it is no longer updated.
        Activity closed = screen.get();
        // The id is cleared before the recreate, so the new instance can only know it is on record
        // 2 from what survived the restart.
        HelperClass.id = null;
        screen.recreate();
        idle();
        node(path).child("2").setValue(record(2, "Smile often", "Smiling at your brother is charity."));
        idle();
        // The old instance still shows the old title, so its listener has stopped.
        assertShows(closed, "Smile", "Smiling at your brother is charity.");
        assertShows(screen.get(), "Smile often", "Smiling at your brother is charity.");
        // Next on the restored instance continues from record 2 to record 3.
        screen.get().findViewById(R.id.nexttext).performClick();
        idle();
        assertShows(screen.get(), "Salam", "Spread the greeting of peace.");
    }

    @Test
    public void aClosedListStopsFollowingTheNode() throws Exception {
        Screens.assertClosedListsStopFollowing(list, node(path), record(1, "Siwak", "Use the siwak before each prayer."), false);
    }

    /**
     * Compares the title and description views of the detail screen.
     */
    private static void assertShows(Activity record, String title, String description) {
        assertEquals(title, ((TextView) record.findViewById(R.id.itemText)).getText().toString());
        assertEquals(description, ((TextView) record.findViewById(R.id.itemDescription)).getText().toString());
    }
}
