/*
 * Shows a bottom navigation bar whose selection replaces the text of one message view: the home
 * item shows a fixed Quran verse and the dashboard item a placeholder notice.
 */
package com.belsatec.revivesunnah;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.TextView;

public class IslamicParentingActivity extends AppCompatActivity {

    private TextView mTextMessage;

    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            // Returning true marks the tapped item as selected; any other item id returns false,
            // so the bar keeps its previous selection and the text stays unchanged.
            switch (item.getItemId()) {
                case R.id.navigation_home:
                    mTextMessage.setText("O you who believed protect yourselves and your families from Hellfire, which is fueled by people and stones.(Quran 66:6)");
                    return true;
                case R.id.navigation_dashboard:
                    mTextMessage.setText("Under Construction");
                    return true;
            }
            return false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_islamic_parenting);

        // mTextMessage must be set before the listener is attached, since the listener writes to
        // it.
        mTextMessage = findViewById(R.id.message);
        BottomNavigationView navigation = findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
    }

}
