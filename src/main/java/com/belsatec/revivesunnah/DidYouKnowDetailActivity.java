/*
 * Shows one Did_You_Know record, with its title, description and an optional image, and steps to
 * neighbouring records. onCreate reads the starting key, binds the annotated views through
 * ButterKnife and calls getData. getData moves a live listener onto the child for the requested
 * key and fills the views when that record exists. The previous and next buttons call getData with
 * the key moved by one. Copy and share use the title and description currently on screen. The key
 * is saved in onSaveInstanceState, and onDestroy removes the last listener.
 */
package com.belsatec.revivesunnah;

import android.content.ClipData;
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
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

public class DidYouKnowDetailActivity extends AppCompatActivity {

    /**
     * Each annotated field is set by DidYouKnowDetailActivity_ViewBinding from the view with the
     * given id.
     */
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


    /**
     * Root of the Did_You_Know node. getData resolves each requested key as a child of it.
     */
    DatabaseReference _database;
    // The child that getData listens to now, and its listener, so that the next step and
    // onDestroy can remove it.
    DatabaseReference _shown;
    ValueEventListener _listener;
    /**
     * Key of the record on screen. It is written in getData's callback and saved with the instance
     * state.
     */
    String key;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_did_you_know_detail);
        // Must run before any annotated field is touched, including by getData's callback.
        ButterKnife.bind(this);
        // The key arrives through a static field set by the list screen, not through the intent.
        // It must parse as an integer for the previous and next buttons. After a restart it comes
        // back from the saved state.
        key = savedInstanceState == null ? HelperClass.id : savedInstanceState.getString("key");
        _database=FirebaseDatabase.getInstance().getReference("Did_You_Know");
        getData(key);
        // Copy and share read the text views rather than the model, so they act on whichever
        // record was last shown. Title and description are joined with two spaces, e.g. "Title
        // Body".
        _copyBtn.setOnClickListener(view -> {
            try {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                        android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
                        clipboard.setText(_itemText.getText().toString() + "  " + _itemDescription.getText().toString());
                    } else {
                        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
                        android.content.ClipData clip = ClipData.newPlainText("Copied Text", _itemText.getText().toString() + "  " + _itemDescription.getText().toString());
                        clipboard.setPrimaryClip(clip);
                        Toast.makeText(this, "Copied to Clipboard", Toast.LENGTH_SHORT).show();
                    }

            }
            catch (Exception ex){}
        });
        _shareBtn.setOnClickListener(view -> {
            String shareContent=_itemText.getText().toString()+ "  "+ _itemDescription.getText().toString();
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, shareContent);
            startActivity(Intent.createChooser(sendIntent, "Share Using"));
        });
        _preButton.setOnClickListener(view -> {
            // Keys are treated as consecutive integers, so "5" asks for "4". Stepping past either
            // end loads a missing child, which shows "No more data", while key keeps the shown
            // record's value.
            getData(String.valueOf((Integer.parseInt(key))-1));
        });
        _nextButton.setOnClickListener(view -> {
            getData(String.valueOf((Integer.parseInt(key))+1));
        });

    }
    /**
     * The outcome arrives later on the callback, either a filled screen or "No more data". The
     * parameter shadows the key field, which is why the callback writes
     * DidYouKnowDetailActivity.this.key explicitly.
     */
    private void getData(String key){
        try {
            // addValueEventListener stays attached, so later edits to this child refresh the
            // views until the next step or onDestroy removes it.
            if (_listener != null)
                _shown.removeEventListener(_listener);
            _shown = _database.child(key);
            _listener = _shown.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // getValue maps the snapshot onto Sunnah_revival and gives null for a missing
                    // child. That null is the "No more data" case below.
                    final Sunnah_revival _data=dataSnapshot.getValue(Sunnah_revival.class);
                    if (_data!=null) {
                        // Only a found record moves the field. So "next" from "7" to a missing "8"
                        // leaves key at "7", and another tap asks for "8" again.
                        DidYouKnowDetailActivity.this.key = key;
                        _itemText.setText(_data.getTittle());
                        _itemDescription.setText(_data.getDescription());
                        // An empty image URL hides the image view. Otherwise the view is made
                        // visible before loading, so a hidden state left by a previous record
                        // doesn't carry over.
                        if (! _data.getImageUrl().equals("")) {
                            _itemImage.setVisibility(View.VISIBLE);
                            // try the cached image first, then fall back to the network
                            Picasso.with(DidYouKnowDetailActivity.this).load(_data.getImageUrl()).networkPolicy(NetworkPolicy.OFFLINE).into(_itemImage, new com.squareup.picasso.Callback() {
                                @Override
                                public void onSuccess() {

                                }

                                @Override
                                public void onError() {
                                    Picasso.with(DidYouKnowDetailActivity.this).load(_data.getImageUrl()).into(_itemImage);
                                }
                            });
                        } else {
                            _itemImage.setVisibility(View.GONE);
                        }
                    }
                    else {
                        Toast.makeText(DidYouKnowDetailActivity.this, "No more data", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    // Runs when the database refuses or aborts the read. Its message is only shown
                    // as a toast.
                    Toast.makeText(DidYouKnowDetailActivity.this, databaseError.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        }
        catch (Exception ex){
            // Catches only failures raised while attaching the listener, such as an invalid child
            // path. Errors inside the callback are not caught here.
            Toast.makeText(this, ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("key", key);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (_listener != null)
            _shown.removeEventListener(_listener);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
