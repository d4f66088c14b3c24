/*
 * Presents the Perfect_Your_Salah node of Firebase Realtime Database one entry at a time, showing
 * the title and description plus an image if the entry has a URL. It offers previous, next, copy
 * and share buttons. Entries sit under integer-string keys, and getData moves a single value
 * listener onto the child being requested and fills the views whenever its data arrives. The key
 * field advances only on a successful read, so the navigation buttons, onSaveInstanceState and
 * onCreate's restore all work from the last entry actually shown. onDestroy removes the listener
 * attached at that point.
 */
package com.belsatec.revivesunnah;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.belsatec.revivesunnah.Model_Classes.Sunnah_revival;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

public class ItemPerfectSalahActivity extends AppCompatActivity {

    @BindView(R.id.itemText)
    TextView _itemText;
    @BindView(R.id.itemImage)
    ImageView _itemImage;
    @BindView(R.id.itemDescription)
    TextView _itemDescription;
    @BindView(R.id.nexttext)
    LinearLayout _nextButton;
    @BindView(R.id.pretext)
    LinearLayout _preButton;
    @BindView(R.id.copyBtn)
    ImageView _copyBtn;
    @BindView(R.id.shareBtn)
    ImageView _shareBtn;

    String key;
    /**
     * Parent node of this screen's entries; getData reads its children.
     */
    DatabaseReference _database;
    // The child that getData listens to now, and its listener, so that the next step and
    // onDestroy can remove it.
    DatabaseReference _shown;
    ValueEventListener _listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_perfect_salah);
        // Called after setContentView because the binding looks up the ids in the window's decor
        // view.
        ButterKnife.bind(this);
        // The starting key must be a decimal integer string, since previous and next run it
        // through Integer.parseInt. After a restart it comes back from the saved state.
        key = savedInstanceState == null ? HelperClass.id : savedInstanceState.getString("key");
        _database = FirebaseDatabase.getInstance().getReference("Perfect_Your_Salah");
        getData(key);

        // The copied text is the title plus two spaces plus the description, so title "X" and
        // description "Y" give "X  Y".
        _copyBtn.setOnClickListener(v-> {
            try {
                // The pre-Honeycomb clipboard accepts only a plain string, and no toast is shown
                // on that path.
                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB) {

                    android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setText(_itemText.getText().toString() + "  " + _itemDescription.getText().toString());

                } else {

                    android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    android.content.ClipData clip = android.content.ClipData.newPlainText("Copied Text", _itemText.getText().toString() + "  " + _itemDescription.getText().toString());
                    // Replaces the device's primary clip; the toast follows only once that call
                    // returns.
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(this, "Copied to Clipboard", Toast.LENGTH_SHORT).show();
                }
            }catch (Exception e){

            }

        });
        _shareBtn.setOnClickListener(v->{
            String copyText = _itemText.getText().toString() + "  " + _itemDescription.getText().toString();
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, copyText);
            // Sends the same joined text to an app the user picks from a chooser titled "Share
            // Using".
            startActivity(Intent.createChooser(shareIntent, "Share Using"));
        });
        _preButton.setOnClickListener(v -> {
            // Example: key "5" asks for "4". key moves only once that node shows, so after "No
            // more data" the opposite button steps back at once.
            getData(String.valueOf(Integer.parseInt(key) - 1));
        });

        _nextButton.setOnClickListener(v -> {
            // Key "9" asks for "10"; whether that entry exists is known only when the listener
            // answers.
            getData(String.valueOf(Integer.parseInt(key) + 1));
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Restored in onCreate from the same "key" entry.
        outState.putString("key", key);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this, no updates from the last child reach the destroyed views.
        if (_listener != null)
            _shown.removeEventListener(_listener);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Retargets the one listener at the child for key and updates the screen each time that
     * child's data arrives or changes.
     */
    private void getData(String key) {
        try {
            // The listener stays registered after its first callback, so later changes to that
            // node run onDataChange again, until the next step or onDestroy removes it.
            if (_listener != null)
                _shown.removeEventListener(_listener);
            // For key "10" this is Perfect_Your_Salah/10, which may not exist.
            _shown = _database.child(key);
            _listener = _shown.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // Firebase maps the child onto Sunnah_revival, or returns null if the child
                    // holds no data.
                    final Sunnah_revival _data = dataSnapshot.getValue(Sunnah_revival.class);
                    // On null, as past the first or last entry, only the "No more data" toast
                    // appears and the views and key stay as they were.
                    if (_data != null) {
                        // The field is written through the outer instance because the parameter
                        // has the same name; nowhere else does it change after onCreate.
                        ItemPerfectSalahActivity.this.key = key;
                        _itemText.setText(_data.getTittle());
                        _itemDescription.setText(_data.getDescription());
                        // No URL means no image, and hiding the view keeps the previous entry's
                        // picture from lingering.
                        if (!_data.getImageUrl().equals("")) {
                            _itemImage.setVisibility(View.VISIBLE);
                            // Cache-only load first; onError retries with Picasso's default
                            // policy, which may fetch over the network.
                            Picasso.with(ItemPerfectSalahActivity.this)
                                    .load(_data.getImageUrl())
                                    .networkPolicy(NetworkPolicy.OFFLINE)
                                    .into(_itemImage, new com.squareup.picasso.Callback() {
                                        @Override
                                        public void onSuccess() {
                                        }

                                        @Override
                                        public void onError() {
                                            //Try again online if cache failed
                                            Picasso.with(ItemPerfectSalahActivity.this)
                                                    .load(_data.getImageUrl()).into(_itemImage);
                                        }
                                    });
                        } else
                            _itemImage.setVisibility(View.GONE);
                    } else
                        Toast.makeText(ItemPerfectSalahActivity.this, "No more data", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    // Firebase refused or failed the read; its message is shown and the screen
                    // stays as it was.
                    Toast.makeText(ItemPerfectSalahActivity.this, databaseError.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            // Reached only by failures while swapping the listener; onDataChange runs later,
            // outside this try.
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

}
