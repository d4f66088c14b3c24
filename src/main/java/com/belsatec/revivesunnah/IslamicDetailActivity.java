/*
 * Shows one record of the IslamicParenting node, chosen by key, with its title, description and
 * optional image. The user can copy it, share it, or step to the neighbouring numeric key. getData
 * moves the live listener from the previous child to the new one, keeping _shown and _listener in
 * step, and onDataChange fills the views and commits key only when the child exists. Copy and
 * share read the text already on screen, not the database. onSaveInstanceState keeps key so a
 * recreated activity reopens the same record.
 */
package com.belsatec.revivesunnah;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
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
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

public class IslamicDetailActivity extends AppCompatActivity {
    String key;
    @BindView(R.id.itemText) TextView _itemText;
    @BindView(R.id.itemImage) ImageView _itemImage;
    @BindView(R.id.itemDescription) TextView _itemDescription;
    @BindView(R.id.nexttext) LinearLayout _nextButton;
    @BindView(R.id.pretext) LinearLayout _preButton;
    @BindView(R.id.copyBtn) ImageView _copyBtn;
    @BindView(R.id.shareBtn) ImageView _shareBtn;

    DatabaseReference _database;
    // The child that getData listens to now, and its listener, so that the next step and
    // onDestroy can remove it.
    DatabaseReference _shown;
    ValueEventListener _listener;
    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_islamic_detail);
        // Fills the @BindView fields through IslamicDetailActivity_ViewBinding; it must follow
        // setContentView so the views exist, and precede any use of them.
        ButterKnife.bind(this);
        // Set by IslamicParentingNew before this starts, and saved across a restart; it must be an
        // integer string or the previous and next buttons throw NumberFormatException.
        key = savedInstanceState == null ? HelperClass.id : savedInstanceState.getString("key");
        _database = FirebaseDatabase.getInstance().getReference("IslamicParenting");
        getData(key);
        // Copies the title and description joined by two spaces, as they stand in the views, so
        // before the first load it copies whatever the views hold.
        _copyBtn.setOnClickListener(v ->{
            try{
                if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB){
                    android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setText(_itemText.getText().toString()+"  "+_itemDescription.getText().toString());
                }
                else{
                    android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    android.content.ClipData clip = android.content.ClipData.newPlainText("Copied Text", _itemText.getText().toString()+"  "+_itemDescription.getText().toString());
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(this, "Copied to Clipboard", Toast.LENGTH_SHORT).show();
                }
            }
            catch (Exception ex){
            }
        });
        _shareBtn.setOnClickListener(v -> {
            // Same text as copy (title, two spaces, description), sent as text/plain through a
            // chooser.
            String shareContent = _itemText.getText().toString()+"  "+_itemDescription.getText().toString();
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, shareContent);
            startActivity(Intent.createChooser(sendIntent, "Share Using"));
        });
        // From key "5", previous loads "4" and next loads "6". A missing child shows "No more
        // data" and key keeps the shown record's value, so the opposite button steps back.
        _preButton.setOnClickListener(v -> {
            getData(String.valueOf((Integer.parseInt(key)-1)));
        });
        _nextButton.setOnClickListener(v -> {
            getData(String.valueOf((Integer.parseInt(key)+1)));
        });
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Restored in onCreate ahead of HelperClass.id, so a rotation keeps the record the user
        // stepped to, not the one first tapped.
        outState.putString("key", key);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // _shown is assigned just before _listener in getData, so this removes the listener from
        // the child last watched.
        if (_listener != null)
            _shown.removeEventListener(_listener);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
    private void getData(String _key){
        try{
            // The listener stays attached after the first delivery, so the view updates when the
            // child changes; each getData call first removes the one before.
            if (_listener != null)
                _shown.removeEventListener(_listener);
            // child() rejects keys containing characters Firebase forbids in paths; that exception
            // lands in the catch below and shows as a toast.
            _shown = _database.child(_key);
            _listener = _shown.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // getValue returns null when the child does not exist, for example when
                    // stepping past the last key or before the first.
                    Sunnah_revival _data = dataSnapshot.getValue(Sunnah_revival.class);
                    if(_data != null){
                        key = _key;
                        _itemText.setText(_data.getTittle());
                        _itemDescription.setText(_data.getDescription());
                        // A blank imageUrl hides the image view; any other value makes it visible
                        // and loads it.
                        if(!_data.getImageUrl().equals("")){
                            _itemImage.setVisibility(View.VISIBLE);
                            // OFFLINE restricts Picasso to its local cache, so an image loaded
                            // before appears without waiting for the network.
                            Picasso.with(IslamicDetailActivity.this).load(_data.getImageUrl())
                                    .networkPolicy(NetworkPolicy.OFFLINE)
                                    .into(_itemImage, new Callback() {
                                        @Override
                                        public void onSuccess() {
                                        }
                                        @Override
                                        public void onError() {
                                            //Try again online if cache failed
                                            Picasso.with(IslamicDetailActivity.this).load(_data.getImageUrl())
                                                    .into(_itemImage);
                                        }
                                    });
                        }
                        else {
                            _itemImage.setVisibility(View.GONE);
                        }
                    }
                    else
                    {
                        // The views keep the previous record and key is unchanged, so another step
                        // in the same direction asks for the same missing key again.
                        Toast.makeText(IslamicDetailActivity.this, "No more data", Toast.LENGTH_SHORT).show();
                    }
                }
                @Override
                public void onCancelled(DatabaseError databaseError) {
                    // Reports a read the server refused or cancelled, such as one denied by
                    // database rules; the views keep what they showed.
                    Toast.makeText(IslamicDetailActivity.this, databaseError.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        }
        catch (Exception ex){
            // Covers failures while attaching the listener, not later errors inside onDataChange,
            // which run in their own callback.
            Toast.makeText(this, ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
