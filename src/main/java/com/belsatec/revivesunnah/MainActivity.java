/*
 * Wires the home screen's image buttons to the screens they open. onCreate inflates the layout,
 * binds the button fields, then gives each button a click listener that calls open with a target
 * class. The daily adhkar button instead shows a list dialog, and the tapped row's index picks the
 * class from ADHKAR_SCREENS. Two buttons share one listener that only shows a toast.
 */
package com.belsatec.revivesunnah;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Home screen. Each button opens one section; daily adhkar first asks which list to open.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * These fields are set only by ButterKnife.bind in onCreate, so they stay null until that
     * call.
     */
    @BindView(R.id.ivSunnah) ImageView _reviveSunnahBtn;
    @BindView(R.id.ivperfectSalah) ImageView _perfectSalah;
    @BindView(R.id.ivAdhkarSalah) ImageView _adhkarSalah;
    @BindView(R.id.ivDidYouKnow) ImageView _didyouKnow;
    @BindView(R.id.dailyAdhkar) ImageView _dailyAdhkar;
    @BindView(R.id.dailySunnah) ImageView _dailySunnah;
    @BindView(R.id.fridaySunnah) ImageView _fridaySunnah;
    @BindView(R.id.ramadanSunnah) ImageView _ramadanSunnah;
    @BindView(R.id.islamicParenting) ImageView _islamicParenting;
    @BindView(R.id.makahlive) ImageView _makahLive;
    @BindView(R.id.prayer) ImageView _prayer;
    @BindView(R.id.contactUS) ImageView _contactUs;
    @BindView(R.id.qiblaFinder) ImageView _qiblaFinder;

    /**
     * In the order of R.array.daily_adhkar, whose item index picks the screen.
     */
    private static final Class<?>[] ADHKAR_SCREENS = {MorningAdkhar.class, EveningAdkhar.class, DaytimeAdkhar.class,
            NightTime.class, DuaAdkhar.class, AdkharTypes.class, DAilyDuasActivity.class};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding must follow setContentView, because the views have to exist before ButterKnife
        // can find them, and every listener below dereferences these fields.
        ButterKnife.bind(this);

        _reviveSunnahBtn.setOnClickListener(v -> open(SunnahRevivalActivity.class));
        _perfectSalah.setOnClickListener(v -> open(PerfectYourSalahActivity.class));
        _adhkarSalah.setOnClickListener(v -> open(AdkharAfterSalahActivity.class));
        _didyouKnow.setOnClickListener(v -> open(DidYouKnowNewActivity.class));
        _dailySunnah.setOnClickListener(v -> open(DailySunnahActivity.class));
        _fridaySunnah.setOnClickListener(v -> open(FridaySunnahActivity.class));
        _ramadanSunnah.setOnClickListener(v -> open(RamadanSunnahActivity.class));
        _islamicParenting.setOnClickListener(v -> open(IslamicParentingNew.class));
        _prayer.setOnClickListener(v -> open(PrayerRequests.class));
        _contactUs.setOnClickListener(v -> open(CommentScreen.class));
        // The dialog's which index goes straight into ADHKAR_SCREENS; for example, tapping the
        // third row gives which = 2 and opens DaytimeAdkhar. R.array.daily_adhkar must list at
        // most seven items, or a later pick throws ArrayIndexOutOfBoundsException.
        _dailyAdhkar.setOnClickListener(v -> new AlertDialog.Builder(this)
                .setTitle(R.string.daily_adhkar)
                .setItems(R.array.daily_adhkar, (dialog, which) -> open(ADHKAR_SCREENS[which]))
                .show());
        // No screen exists yet for these two.
        View.OnClickListener underConstruction = v -> Toast.makeText(this, "Under Construction", Toast.LENGTH_SHORT).show();
        // Both buttons use the same listener instance, so they start no activity and only show the
        // toast.
        _makahLive.setOnClickListener(underConstruction);
        _qiblaFinder.setOnClickListener(underConstruction);
    }

    /**
     * Builds an explicit intent from this activity with no extras, so the target screen gets
     * nothing from here except being started.
     */
    private void open(Class<?> screen) {
        startActivity(new Intent(MainActivity.this, screen));
    }
}
