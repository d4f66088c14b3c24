/*
 * Taps the bottom navigation items and checks the text that one shared message view shows after
 * each tap. The dashboard tab shows a placeholder and the home tab shows a Quran verse.
 */
package com.belsatec.revivesunnah;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.belsatec.revivesunnah.Screens.start;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class IslamicParentingActivityTest {

    @Test
    public void eachTabShowsItsText() {
        IslamicParentingActivity tabs = start(IslamicParentingActivity.class);
        TextView message = tabs.findViewById(R.id.message);
        // Dashboard is tapped first, so the home check is made after switching away and back.
        tabs.findViewById(R.id.navigation_dashboard).performClick();
        assertEquals("Under Construction", message.getText().toString());
        tabs.findViewById(R.id.navigation_home).performClick();
        assertEquals("O you who believed protect yourselves and your families from Hellfire, which is fueled by "
                + "people and stones.(Quran 66:6)", message.getText().toString());
    }
}
