/*
 * Tests the prayer request form. It covers the location permission request on start, storing a
 * filled request under "Prayer_Request" and closing the form, the required dua and the fallback
 * name, and the blank country. It also covers the location paths: with the permission granted and
 * a GPS fix, the city and country are shown. With no provider on, a dialog opens the location
 * settings, and a denied permission shows a toast. Geocoder lookups are replaced by the KnownPlace
 * shadow, and the permission results are passed straight to onRequestPermissionsResult.
 */
package com.belsatec.revivesunnah;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.belsatec.revivesunnah.Screens.idle;
import static com.belsatec.revivesunnah.Screens.onlyChild;
import static com.belsatec.revivesunnah.Screens.read;
import static com.belsatec.revivesunnah.Screens.start;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The shadows setting replaces Geocoder.getFromLocation for every test in this class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PrayerDuaActivityTest.KnownPlace.class)
public class PrayerDuaActivityTest {

    /** A geocoder that knows one place by its coordinates. */
    @Implements(Geocoder.class)
    public static class KnownPlace {
        /**
         * This is static because Robolectric creates the shadow instance itself; a test sets the
         * place before starting the form.
         */
        static Address place;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            List<Address> found = new ArrayList<>();
            // The coordinates must be exactly equal, so 31.5497 and 74.3436 match only themselves,
            // and any other location returns an empty list.
            if (place.getLatitude() == latitude && place.getLongitude() == longitude) {
                found.add(place);
            }
            return found;
        }
    }

    /**
     * The same array is compared with the requested permissions, granted to the app and passed
     * back in the results.
     */
    private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION};

    @Before
    public void clear() {
        Screens.clearDatabase();
    }

    @Test
    public void aFilledRequestIsStoredAndTheFormCloses() {
        PrayerDuaActivity form = start(PrayerDuaActivity.class);
        // The form asks for fine location as soon as it starts.
        assertArrayEquals(LOCATION, shadowOf(form).getLastRequestedPermission().requestedPermissions);
        ((EditText) form.findViewById(R.id.reqname)).setText("Amina");
        ((EditText) form.findViewById(R.id.reqdua)).setText("Pray for my mother's health");
        ((CheckBox) form.findViewById(R.id.reqcountry)).setChecked(true);
        // With the country box checked and no location known, the stored country is the default
        // locale's display country.
        form.findViewById(R.id.reqbtn).performClick();
        idle();

        Map<?, ?> request = onlyChild("Prayer_Request");
        assertEquals("Amina", request.get("name"));
        assertEquals("Pray for my mother's health", request.get("dua"));
        assertEquals(Locale.getDefault().getDisplayCountry(), request.get("country"));
        // A new request starts its counter at 0, which is read back as a Long.
        assertEquals(0L, request.get("duaCounter"));
        // The date has a two-digit day, three word characters for the month and a four-digit year,
        // then " , " and the hours and minutes.
        assertTrue(((String) request.get("date")).matches("\\d\\d-\\w{3}-\\d{4} , \\d\\d:\\d\\d"));
        assertEquals("Request Sucessfull", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
    }

    @Test
    public void theDuaIsRequiredAndABlankNameIsTheAppsName() {
        PrayerDuaActivity form = start(PrayerDuaActivity.class);
        form.findViewById(R.id.reqbtn).performClick();
        idle();
        // An empty dua puts an error on its field, stores nothing and leaves the form open.
        assertEquals("Please type Dua", ((EditText) form.findViewById(R.id.reqdua)).getError().toString());
        assertNull(read("Prayer_Request"));
        assertFalse(form.isFinishing());

        // With the name field blank, the stored name comes from HelperClass.name.
        HelperClass.name = "Guest";
        ((EditText) form.findViewById(R.id.reqdua)).setText("Ease for the sick");
        form.findViewById(R.id.reqbtn).performClick();
        idle();
        Map<?, ?> request = onlyChild("Prayer_Request");
        assertEquals("Guest", request.get("name"));
        // With the country box left unchecked, the country is stored as an empty string.
        assertEquals("", request.get("country"));
        assertTrue(form.isFinishing());
    }

    @Test
    public void aKnownLocationNamesTheCityAndCountry() {
        // The permission is granted before the form starts, so reading the last known location is
        // allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        ShadowLocationManager locations = locations();
        // Only GPS is on, and canGetLocation asks GPS first, so this fix is the one used.
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.5497);
        here.setLongitude(74.3436);
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        // The place has the same coordinates as the fix, so the geocoder shadow returns it.
        KnownPlace.place = new Address(Locale.getDefault());
        KnownPlace.place.setLatitude(31.5497);
        KnownPlace.place.setLongitude(74.3436);
        KnownPlace.place.setLocality("Lahore");
        KnownPlace.place.setCountryName("Pakistan");

        PrayerDuaActivity form = start(PrayerDuaActivity.class);
        // The result shows the locality and the country name joined by a comma with no space.
        form.onRequestPermissionsResult(1, LOCATION, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("Lahore,Pakistan", ((TextView) form.findViewById(R.id.country)).getText().toString());
    }

    @Test
    public void withoutALocationTheSettingsAreOfferedAndARefusalIsTold() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        // With both providers off, canGetLocation finds no location and the settings dialog is
        // shown.
        locations().setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        locations().setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        PrayerDuaActivity form = start(PrayerDuaActivity.class);
        // The text is saved so the test can check later that a denial leaves it unchanged.
        String country = ((TextView) form.findViewById(R.id.country)).getText().toString();
        // Clearing earlier starts means the next started activity must come from the dialog's
        // button.
        shadowOf(form).clearNextStartedActivities();

        form.onRequestPermissionsResult(1, LOCATION, new int[]{PackageManager.PERMISSION_GRANTED});
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The Settings button starts ACTION_LOCATION_SOURCE_SETTINGS, as showSettingsAlert sets
        // up.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(form).getNextStartedActivity().getAction());

        // A denial shows the toast and leaves the country text as it was.
        form.onRequestPermissionsResult(1, LOCATION, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("We can not access your location.", ShadowToast.getTextOfLatestToast());
        assertEquals(country, ((TextView) form.findViewById(R.id.country)).getText().toString());
    }

    private static ShadowLocationManager locations() {
        // Returns the shadow of the application's location manager, which the tests use to switch
        // providers and set the last known location.
        return shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class));
    }
}
