/*
 * A parameterized Robolectric test that runs the same checks against each screen that shows a
 * database node as a list of description cards. Each row gives the screen class, the node path,
 * whether the screen has a progress view and whether its cards can copy and share. The database is
 * emptied before each test. Records are then written before and while the screen is open, and the
 * shown texts are compared after each change. This proves that the list follows the node in key
 * order.
 */
package com.belsatec.revivesunnah;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;

import java.util.Arrays;
import java.util.Collection;

import static com.belsatec.revivesunnah.Screens.clipboard;
import static com.belsatec.revivesunnah.Screens.idle;
import static com.belsatec.revivesunnah.Screens.node;
import static com.belsatec.revivesunnah.Screens.record;
import static com.belsatec.revivesunnah.Screens.rows;
import static com.belsatec.revivesunnah.Screens.shared;
import static com.belsatec.revivesunnah.Screens.start;
import static com.belsatec.revivesunnah.Screens.texts;
import static org.junit.Assert.assertEquals;

/** The screens that list a node's descriptions as cards. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class CardListTest {

    /**
     * Uses the second element of each row, the node path, as the label for that run.
     */
    @Parameters(name = "{1}")
    public static Collection<Object[]> screens() {
        // The columns follow the constructor's order. AdkharAfterSalahActivity is run without the
        // progress check, and DidYouKnowActivity and DAilyDuasActivity without the copy and share
        // check.
        return Arrays.asList(new Object[][]{
                {DidYouKnowActivity.class, "Did_You_Know", true, false},
                {AdkharAfterSalahActivity.class, "Adhkar_after_salah", false, true},
                {MorningAdkhar.class, "morning_adkhar", true, true},
                {EveningAdkhar.class, "evening_adkhar", true, true},
                {NightTime.class, "night_adkhar", true, true},
                {DaytimeAdkhar.class, "daytime_adkhar", true, true},
                {DuaAdkhar.class, "dua_adkhar", true, true},
                {AdkharTypes.class, "adkhar_types_virtues", true, true},
                {FridaySunnahActivity.class, "Sunah_Of_Friday", true, true},
                {RamadanSunnahActivity.class, "Sunah_Of_Ramadan", true, true},
                {DAilyDuasActivity.class, "Daily_Duas", true, false}});
    }

    private final Class<? extends Activity> screen;
    private final String path;
    private final boolean hasProgress;
    private final boolean copiesAndShares;

    public CardListTest(Class<? extends Activity> screen, String path, boolean hasProgress, boolean copiesAndShares) {
        this.screen = screen;
        this.path = path;
        this.hasProgress = hasProgress;
        this.copiesAndShares = copiesAndShares;
    }

    @Before
    public void clear() {
        // Starting from an empty database keeps records from an earlier row or test out of this
        // one.
        Screens.clearDatabase();
    }

    @Test
    public void cardsShowTheNodeInKeyOrderAndFollowIt() {
        // Key "10" is written before "2". The database orders integer-like keys numerically, so
        // "2" comes first; plain string order would put "10" first.
        node(path).child("10").setValue(record(10, "Sleep", "Recite Ayat al-Kursi before sleeping."));
        node(path).child("2").setValue(record(2, "Wake", "Praise Allah on waking."));
        Activity cards = start(screen);
        RecyclerView list = cards.findViewById(R.id.RecyclerView);
        assertEquals(Arrays.asList("Praise Allah on waking.", "Recite Ayat al-Kursi before sleeping."),
                texts(list, R.id.adhkarText));
        // Once data has loaded, the progress view must be GONE.
        if (hasProgress) {
            assertEquals(View.GONE, cards.findViewById(R.id.progress).getVisibility());
        }

        // Writing null deletes child 2. The new key 7 sorts before 10, which gives the order 7,
        // 10. idle() lets the screen's listener apply both changes before the check.
        node(path).child("2").setValue(null);
        node(path).child("7").setValue(record(7, "Eat", "Say Bismillah before eating."));
        idle();
        assertEquals(Arrays.asList("Say Bismillah before eating.", "Recite Ayat al-Kursi before sleeping."),
                texts(list, R.id.adhkarText));

        if (copiesAndShares) {
            // The first card now holds record 7, so copy and share must carry its description
            // alone.
            View card = rows(list).get(0);
            card.findViewById(R.id.copyBtn).performClick();
            assertEquals("Say Bismillah before eating.", clipboard());
            card.findViewById(R.id.shareBtn).performClick();
            assertEquals("Say Bismillah before eating.", shared(cards));
        }
    }

    @Test
    public void aClosedScreenStopsFollowingTheNode() throws Exception {
        // Runs the shared check with this row's screen, node and one sample record.
        Screens.assertClosedListsStopFollowing(screen, node(path), record(1, "Wake", "Praise Allah on waking."), false);
    }
}
