package com.belsatec.revivesunnah;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;

/**
 * Reads the last known location of the GPS or network provider. It is read when canGetLocation()
 * is called, so that the location permission can be granted after this is created.
 */
public class GET_CURRENT_LOCATION {
    private Context mContext;
    private Location location;

    public GET_CURRENT_LOCATION(Context context) {
        mContext = context;
    }

    /**
     * True when the GPS or network provider is on and knows a location. GPS is asked first.
     */
    @SuppressWarnings("MissingPermission")
    public boolean canGetLocation() {
        LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        location = null;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (location == null && locationManager.isProviderEnabled(provider)) {
                location = locationManager.getLastKnownLocation(provider);
            }
        }
        return location != null;
    }

    public double getLatitude() {
        return location.getLatitude();
    }

    public double getLongitude() {
        return location.getLongitude();
    }

    /**
     * Offers to open the location settings, where the user can turn a provider on.
     */
    public void showSettingsAlert() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
        alertDialog.setTitle("Location is off");
        alertDialog.setMessage("Turn on location to add your city to the request. Open settings?");
        alertDialog.setPositiveButton("Settings", (dialog, which) ->
                mContext.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)));
        alertDialog.setNegativeButton("Cancel", (dialog, which) -> dialog.cancel());
        alertDialog.show();
    }
}
