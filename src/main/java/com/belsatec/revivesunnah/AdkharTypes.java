/*
 * onCreate sets up a vertical layout manager, a reference to the node and a
 * FirebaseRecyclerAdapter. The adapter's bind callback fills meraViewHolder rows and sets their
 * copy and share listeners. Both onDataChanged and every bind hide the progress bar, so whichever
 * runs first ends the loading state. The adapter listens to the node until onDestroy calls
 * cleanup, so the list follows later database edits. An exception while building the adapter is
 * shown as a toast, and the list stays empty.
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
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.belsatec.revivesunnah.Model_Classes.Sunnah_revival;

/**
 * Card list read from the "adkhar_types_virtues" node, with copy and share buttons. A progress bar
 * stays visible until the node's first load ends.
 */
public class AdkharTypes extends AppCompatActivity {


    private RecyclerView _myRecycler;
    private DatabaseReference databaseReference;
    private ProgressBar progressBar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adkhar_types);
        _myRecycler = findViewById(R.id.RecyclerView);
        // true promises that adapter changes never change the RecyclerView's own size, so it skips
        // re-measuring itself on each update.
        _myRecycler.setHasFixedSize(true);
        progressBar = findViewById(R.id.progress);
        // Stays visible until the first card binds or the node turns out to have no children.
        progressBar.setVisibility(View.VISIBLE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        _myRecycler.setLayoutManager(layoutManager);
        // This lookup sits outside the try below, so an exception from getInstance or getReference
        // is not turned into a toast.
        databaseReference = FirebaseDatabase.getInstance().getReference("adkhar_types_virtues");
        try {
            // The adapter converts each child of the node into a Sunnah_revival and creates one
            // meraViewHolder per inflated adhkar_card row by reflection.
            FirebaseRecyclerAdapter<Sunnah_revival, AdkharTypes.meraViewHolder> adapter =
                    new FirebaseRecyclerAdapter<Sunnah_revival, AdkharTypes.meraViewHolder>(
                            Sunnah_revival.class,
                            R.layout.adhkar_card,
                            AdkharTypes.meraViewHolder.class,

                            databaseReference
                    ) {
                        @Override
                        protected void onDataChanged() {
                            // Also runs for a node with no children, where no row is bound.
                            progressBar.setVisibility(View.GONE);
                        }

                        @Override
                        protected void populateViewHolder(AdkharTypes.meraViewHolder viewHolder, Sunnah_revival model, int position) {
                            if (model != null) {


                                try {
                                    viewHolder.set_cardText(model.getDescription());

                                    // Replaced on every bind, so a recycled holder copies the text
                                    // of the row it shows now, not of an earlier one.
                                    viewHolder._copy.setOnClickListener(v -> {
                                        // The legacy text clipboard covers devices below API 11.
                                        // Newer devices get a ClipData clip and a confirmation
                                        // toast.
                                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                                            @SuppressWarnings("deprecation")
                                            ClipboardManager clipboard = (ClipboardManager) getApplicationContext()
                                                    .getSystemService(Context.CLIPBOARD_SERVICE);

                                            clipboard.setText(model.getDescription());

                                        } else {
                                            @SuppressWarnings("deprecation")
                                            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getApplicationContext()
                                                    .getSystemService(Context.CLIPBOARD_SERVICE);
                                            // The label "Copied Text" describes the clip; the
                                            // description is the pasted content.
                                            ClipData clip = ClipData.newPlainText("Copied Text", model.getDescription());
                                            clipboard.setPrimaryClip(clip);

                                            Toast.makeText(AdkharTypes.this, "Copied to Clipboard", Toast.LENGTH_SHORT).show();
                                        }
                                    });

                                    // Builds a plain-text ACTION_SEND intent with the description
                                    // and lets the user pick a target app through a chooser titled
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

                                progressBar.setVisibility(View.GONE);
                            }
                            // Runs for every bound row, including one with a null model. Setting
                            // GONE again on an already hidden bar changes nothing, so repeated
                            // binds are harmless.
                            progressBar.setVisibility(View.GONE);
                        }
                    };

            _myRecycler.setAdapter(adapter);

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
     * Holds the card's views so each bind only sets values. _itemKey is found by the id itemKey in
     * the same adhkar_card layout, but binding on this screen fills only the description text.
     */
    public static class meraViewHolder extends RecyclerView.ViewHolder {
        private View myView;
        private TextView _cardText;
        private TextView _itemKey;
        public ImageView _copy;
        public ImageView _share;

        public meraViewHolder(View itemView) {
            super(itemView);
            myView = itemView;
            _cardText = myView.findViewById(R.id.adhkarText);
            _itemKey = myView.findViewById(R.id.itemKey);
            _copy = myView.findViewById(R.id.copyBtn);
            _share = myView.findViewById(R.id.shareBtn);

        }

        /**
         * Reads back whatever text the itemKey view holds at the moment.
         */
        public String get_itemkey() {
            return _itemKey.getText().toString();
        }

        public void set_itemkey(String id) {
            _itemKey.setText(id);
        }

        public String get_cardText() {
            return _cardText.getText().toString();
        }

        public void set_cardText(String tittle) {
            _cardText.setText(tittle);
        }

    }
}
