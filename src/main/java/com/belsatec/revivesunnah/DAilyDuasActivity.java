/*
 * Lists the children of the "Daily_Duas" node as text-only cards that show each entry's
 * description. A FirebaseRecyclerAdapter converts each child into a Sunnah_revival and fills
 * meraViewHolder rows. The progress bar is hidden by onDataChanged or by any bind, whichever runs
 * first. The adapter keeps listening to the node, so the list follows edits, until onDestroy calls
 * cleanup.
 */
package com.belsatec.revivesunnah;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.belsatec.revivesunnah.Model_Classes.Sunnah_revival;

public class DAilyDuasActivity extends AppCompatActivity {


    private RecyclerView _myRecycler;
    private DatabaseReference databaseReference;
    private ProgressBar progressBar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_duas);

        _myRecycler = findViewById(R.id.RecyclerView);
        // true promises that adapter updates never change the list's own size, so it skips
        // re-measuring itself on each change.
        _myRecycler.setHasFixedSize(true);
        progressBar = findViewById(R.id.progress);
        // Visible until the first bind, or until the load ends for a node with no children.
        progressBar.setVisibility(View.VISIBLE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        _myRecycler.setLayoutManager(layoutManager);
        databaseReference = FirebaseDatabase.getInstance().getReference("Daily_Duas");
        // The adapter is built outside any try, so an exception while creating it is not caught in
        // this method.
        FirebaseRecyclerAdapter<Sunnah_revival, DAilyDuasActivity.meraViewHolder> adapter =
                new FirebaseRecyclerAdapter<Sunnah_revival, DAilyDuasActivity.meraViewHolder>(
                        Sunnah_revival.class,
                        R.layout.adhkar_card,
                        DAilyDuasActivity.meraViewHolder.class,

                        databaseReference
                ) {
                    @Override
                    protected void onDataChanged() {
                        // Also runs for a node with no children, where no row is bound.
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    protected void populateViewHolder(DAilyDuasActivity.meraViewHolder viewHolder, Sunnah_revival model, int position) {
                        if (model != null) {

                            try {
                                viewHolder.set_cardText(model.getDescription());

                            } catch (Exception e) {

                            }

                            progressBar.setVisibility(View.GONE);
                        } else {
                            progressBar.setVisibility(View.GONE);
                        }
                    }
                };

        _myRecycler.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((FirebaseRecyclerAdapter) _myRecycler.getAdapter()).cleanup();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Finds only the description view of the adhkar_card row; binding on this screen sets nothing
     * else on the card.
     */
    public static class meraViewHolder extends RecyclerView.ViewHolder {
        private View myView;
        private TextView _cardText;


        public meraViewHolder(View itemView) {
            super(itemView);
            myView = itemView;
            _cardText = myView.findViewById(R.id.adhkarText);

        }

        /**
         * Reads back whatever description text the card currently shows.
         */
        public String get_cardText() {
            return _cardText.getText().toString();
        }

        public void set_cardText(String tittle) {
            _cardText.setText(tittle);
        }

    }
}
