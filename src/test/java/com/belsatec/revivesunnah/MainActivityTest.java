/*
 * Starts the home screen and clicks each button, checking the class name of the activity it
 * starts. The two unfinished buttons must show the toast and start nothing. It also opens the
 * daily adhkar dialog once for each row and checks that the row's label and the screen it opens
 * match by position.
 */
package com.belsatec.revivesunnah;

import android.support.v7.app.AlertDialog;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.belsatec.revivesunnah.Screens.start;
import static com.belsatec.revivesunnah.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void eachHomeButtonOpensItsSection() {
        MainActivity home = start(MainActivity.class);
        // Each pair is a view id and the activity class its click must start.
        Object[][] buttons = {
                {R.id.ivSunnah, SunnahRevivalActivity.class}, {R.id.ivperfectSalah, PerfectYourSalahActivity.class},
                {R.id.ivAdhkarSalah, AdkharAfterSalahActivity.class}, {R.id.ivDidYouKnow, DidYouKnowNewActivity.class},
                {R.id.dailySunnah, DailySunnahActivity.class}, {R.id.fridaySunnah, FridaySunnahActivity.class},
                {R.id.ramadanSunnah, RamadanSunnahActivity.class}, {R.id.islamicParenting, IslamicParentingNew.class},
                {R.id.prayer, PrayerRequests.class}, {R.id.contactUS, CommentScreen.class}};
        for (Object[] button : buttons) {
            home.findViewById((Integer) button[0]).performClick();
            // The started activity is compared by class name.
            assertEquals(((Class<?>) button[1]).getName(), started(home));
        }
        for (int unfinished : new int[]{R.id.makahlive, R.id.qiblaFinder}) {
            // Clearing earlier toasts makes the latest toast the one from this click.
            ShadowToast.reset();
            home.findViewById(unfinished).performClick();
            assertEquals("Under Construction", ShadowToast.getTextOfLatestToast());
            // A null here means this click started no activity.
            assertNull(started(home));
        }
    }

    @Test
    public void dailyAdhkarOpensThePickedList() {
        MainActivity home = start(MainActivity.class);
        String[] names = {"Morning adhkar", "Evening adhkar", "Daytime adhkar", "Night adhkar", "Dua adhkar",
                "Adhkar types and virtues", "Daily duas"};
        Class<?>[] screens = {MorningAdkhar.class, EveningAdkhar.class, DaytimeAdkhar.class, NightTime.class,
                DuaAdkhar.class, AdkharTypes.class, DAilyDuasActivity.class};
        for (int pick = 0; pick < screens.length; pick++) {
            home.findViewById(R.id.dailyAdhkar).performClick();
            // The dialog is opened again on every pass, and the latest dialog is the one just
            // shown.
            ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
            // Labels and screens line up by index; for example, pick 3 is "Night adhkar" and must
            // open NightTime.
            assertEquals(names[pick], choices.getAdapter().getItem(pick));
            // This runs the dialog's item listener with which equal to pick.
            choices.performItemClick(null, pick, pick);
            assertEquals(screens[pick].getName(), started(home));
        }
    }
}
