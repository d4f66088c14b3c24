/*
 * Shows the children of the "Adhkar_after_salah" database node as a vertical list of cards. Each
 * card holds one entry's description and has copy and share buttons. onCreate builds a
 * FirebaseRecyclerAdapter that converts each child into a Sunnah_revival and binds it through
 * meraViewHolder. The adapter keeps listening to the node, so rows follow later database edits,
 * until onDestroy stops it with cleanup. If building the list throws, the exception message is
 * shown as a short toast and the activity stays open with no adapter.
 */
package com.belsatec.revivesunnah;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.belsatec.revivesunnah.Model_Classes.Sunnah_revival;

public class AdkharAfterSalahActivity extends AppCompatActivity {


    private RecyclerView _myRecycler;
    private DatabaseReference databaseReference;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adkhar_after_salah);

        _myRecycler = findViewById(R.id.RecyclerView);
        // false tells RecyclerView that adapter updates may change its own size, so it re-measures
        // itself whenever rows are added or removed.
        _myRecycler.setHasFixedSize(false);

        try {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            _myRecycler.setLayoutManager(layoutManager);
            // The reference points at a top-level node, and the adapter lists that node's direct
            // children in key order.
            databaseReference = FirebaseDatabase.getInstance().getReference("Adhkar_after_salah");
            // The arguments are, in order: the class each child snapshot is converted into, the
            // row layout inflated per card, the holder class the adapter creates by reflection,
            // and the data source it listens to.
            FirebaseRecyclerAdapter<Sunnah_revival, AdkharAfterSalahActivity.meraViewHolder> adapter =
                    new FirebaseRecyclerAdapter<Sunnah_revival, AdkharAfterSalahActivity.meraViewHolder>(
                            Sunnah_revival.class,
                            R.layout.adhkar_card,
                            AdkharAfterSalahActivity.meraViewHolder.class,
                            databaseReference
                    ) {
                        @Override
                        protected void populateViewHolder(AdkharAfterSalahActivity.meraViewHolder viewHolder, Sunnah_revival model, int position) {
                            // A null model skips the whole bind, so a recycled holder keeps the
                            // text and listeners from the row it showed before.
                            if (model != null) {
                                try {
                                    viewHolder.set_cardText(model.getDescription());

                                    // Setting the listener on every bind replaces the one from the
                                    // holder's previous row, so a tap copies this row's text.
                                    viewHolder._copy.setOnClickListener(v -> {
                                        // Below API 11 only android.text.ClipboardManager with
                                        // setText exists. From API 11 up the ClipData path is
                                        // used.
                                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                                            @SuppressWarnings("deprecation")
                                            ClipboardManager clipboard = (ClipboardManager) getApplicationContext()
                                                    .getSystemService(Context.CLIPBOARD_SERVICE);

                                            // Only the newer branch below shows the confirmation
                                            // toast.
                                            clipboard.setText(model.getDescription());

                                        } else {
                                            @SuppressWarnings("deprecation")
                                            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getApplicationContext()
                                                    .getSystemService(Context.CLIPBOARD_SERVICE);
                                            // "Copied Text" is the clip's label; the description
                                            // is the content that gets pasted.
                                            ClipData clip = ClipData.newPlainText("Copied Text", model.getDescription());
                                            clipboard.setPrimaryClip(clip);

                                            Toast.makeText(AdkharAfterSalahActivity.this, "Copied to Clipboard", Toast.LENGTH_SHORT).show();
                                        }
                                    });

                                    // Sends the description as plain text. createChooser makes the
                                    // system ask which app to use each time, under the title
                                    // "Share Using".
                                    viewHolder._share.setOnClickListener(v -> {
                                        String shareBody = model.getDescription();
                                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                        shareIntent.setType("text/plain");
                                        shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                                        startActivity(Intent.createChooser(shareIntent, "Share Using"));
                                    });
                                } catch (Exception e) {

                                }
                            }
                        }
                    };

            _myRecycler.setAdapter(adapter);
            // Turns off nested scrolling, so the list does not pass its scroll deltas on to a
            // scrolling parent.
            _myRecycler.setNestedScrollingEnabled(false);

        } catch (Exception ex) {
            Toast.makeText(this, ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A failed build above leaves no adapter.
        if (_myRecycler.getAdapter() != null)
            ((FirebaseRecyclerAdapter) _myRecycler.getAdapter()).cleanup();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Looks up the card's views once per inflated row, so binding only sets text and listeners.
     * The adapter creates it by reflection, so it has to stay public static with this single View
     * constructor.
     */
    public static class meraViewHolder extends RecyclerView.ViewHolder {
        private View myView;
        private TextView _cardText;
        public ImageView _copy;
        public ImageView _share;

        public meraViewHolder(View itemView) {
            super(itemView);
            myView = itemView;
            _cardText = myView.findViewById(R.id.adhkarText);
            _copy = myView.findViewById(R.id.copyBtn);
            _share = myView.findViewById(R.id.shareBtn);

        }

        /**
         * Returns whatever text the card currently shows, which is the last description bound to
         * this holder.
         */
        public String get_cardText() {
            return _cardText.getText().toString();
        }

        public void set_cardText(String tittle) {
            _cardText.setText(tittle);
        }

    }
}
