/*
 * Takes a prayer request (a dua, an optional name and an optional place) and writes it as a new
 * child of the "Prayer_Request" node. onCreate binds the views with ButterKnife and fills the
 * place label with the locale's country. It creates GET_CURRENT_LOCATION and asks for fine
 * location under request code 1. If that is granted, onRequestPermissionsResult reverse-geocodes
 * the current position and replaces the label with "city,country". The submit button builds a
 * prayer_request, pushes it under a new key and finishes the activity on success.
 */
package com.belsatec.revivesunnah;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.belsatec.revivesunnah.Model_Classes.prayer_request;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class PrayerDuaActivity extends AppCompatActivity {

    /**
     * ButterKnife's generated binding assigns these fields directly, so they cannot be private.
     */
    @BindView(R.id.reqbtn)
    Button submitBtn;
    @BindView(R.id.reqdua)
    EditText _dua;
    @BindView(R.id.reqcountry)
    CheckBox _country;
    @BindView(R.id.reqname)
    EditText _name;
    /**
     * A new instance is made on each submit tap.
     */
    prayer_request _request;
    @BindView(R.id.country)
    TextView _countryText;
    GET_CURRENT_LOCATION mylocation;
    DatabaseReference _database;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prayer_dua);
        // Must follow setContentView, because the binding looks the views up in the window's decor
        // view and fails on any missing required view.
        ButterKnife.bind(PrayerDuaActivity.this);

        try {
            // Display name of the configured locale's country, in that locale's language, such as
            // "France" for fr_FR shown in English; it stays as the label unless geocoding replaces
            // it.
            String country = getApplicationContext().getResources().getConfiguration().locale.getDisplayCountry();
            _countryText.setText(country);
            mylocation = new GET_CURRENT_LOCATION(PrayerDuaActivity.this);
            // Code 1 is the case handled in onRequestPermissionsResult; the result arrives
            // asynchronously after the user answers.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);

        }
        catch (Exception e)
        {

        }
        _database= FirebaseDatabase.getInstance().getReference("Prayer_Request");
        submitBtn.setOnClickListener(view -> {
            _request=new prayer_request();
            // Every new request starts with a counter of zero.
            _request.setDuaCounter(0L);
            // A dua of only spaces counts as non-empty and is sent.
            if( !_dua.getText().toString().isEmpty() && !_dua.getText().toString().equals(""))
            {


                    // When the name is blank, the else branch uses HelperClass.name instead.
                    if( !_name.getText().toString().isEmpty() && !_name.getText().toString().equals(""))
                    {
                        _request.setDua(_dua.getText().toString());
                        _request.setName(_name.getText().toString());

                        try {
                            // SimpleDateFormat without a Locale uses the default one, so the month
                            // abbreviation follows the device language; the pattern gives a
                            // two-digit day, abbreviated month, four-digit year and 24-hour time.
                            String currentDate = new SimpleDateFormat("dd-MMM-yyyy , HH:mm").format(Calendar.getInstance().getTime());
                            _request.setDate(currentDate);
                        }
                        catch (Exception e)
                        {
                            Toast.makeText(PrayerDuaActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        // The checkbox decides whether the label text, the locale country or the
                        // geocoded "city,country", is sent; otherwise the country is an empty
                        // string.
                        if(_country.isChecked())
                        {
                            _request.setCountry(_countryText.getText().toString());

                        }
                        else
                        {
                            _request.setCountry("");
                        }
                        // push() creates a new unique child key and setValue writes the whole
                        // object there. The screen closes only on success, so after a failure the
                        // form stays filled for another try.
                        _database.push().setValue(_request).addOnCompleteListener(task -> {
                            if(task.isSuccessful())
                            {

                                Toast.makeText(PrayerDuaActivity.this, "Request Sucessfull", Toast.LENGTH_SHORT).show();
                                PrayerDuaActivity.this.finish();
                            }
                            else
                            {

                                // On failure the task's exception message is shown as a toast.
                                Toast.makeText(PrayerDuaActivity.this, task.getException().getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        });



                    }
                    else {
                        _request.setDua(_dua.getText().toString());
                        // With the name field blank, HelperClass.name is sent as it stands at the
                        // time of the tap.
                        _request.setName(HelperClass.name);
                        _request.setDate(new SimpleDateFormat("dd-MMM-yyyy , HH:mm").format(Calendar.getInstance().getTime()));
                        if(_country.isChecked())
                        {
                            _request.setCountry(_countryText.getText().toString());

                        }
                        else
                        {
                            _request.setCountry("");
                        }



                        _database.push().setValue(_request).addOnCompleteListener(task -> {
                            if(task.isSuccessful())
                            {

                                Toast.makeText(PrayerDuaActivity.this, "Request Sucessfull", Toast.LENGTH_SHORT).show();
                                PrayerDuaActivity.this.finish();
                            }
                            else
                            {

                                Toast.makeText(PrayerDuaActivity.this, task.getException().getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        });

                    }


            }
            else{
                // Marks the dua field with this error and sends nothing.
                _dua.setError("Please type Dua");
            }
        });

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only request code 1, from onCreate, is handled; other codes reach no case and nothing
        // happens.
        switch (requestCode) {
            case 1:

                // An empty grantResults array means the request was interrupted, so it is treated
                // like a denial.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                            == PackageManager.PERMISSION_GRANTED ||
                            ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

                        // When mylocation reports it cannot get a location, showSettingsAlert() is
                        // called and the label keeps the locale country.
                        if (!mylocation.canGetLocation())
                            mylocation.showSettingsAlert();
                        else {
                            if (mylocation.canGetLocation()) {
                                Geocoder geocoder = new Geocoder(this, Locale.getDefault());
                                try {
                                    // Asks for at most one address for the current coordinates; an
                                    // IOException is printed and leaves the label unchanged.
                                    List<Address> addresses = geocoder.getFromLocation(mylocation.getLatitude(), mylocation.getLongitude(), 1);
                                    // The geocoder may find no address for the location
                                    if (addresses != null && !addresses.isEmpty()) {
                                        String cityName = addresses.get(0).getLocality();
                                        String countryName = addresses.get(0).getCountryName();
                                        // City and country are joined by a bare comma, so "Paris"
                                        // and "France" give "Paris,France".
                                        _countryText.setText(cityName + "," + countryName);
                                    }

                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                } else {

                    // After a denial the label keeps the locale country.
                    Toast.makeText(this, "We can not access your location.", Toast.LENGTH_SHORT).show();

                }
                return;
        }
    }


    /**
     * Back closes the form without sending anything.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
