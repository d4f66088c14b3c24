/*
 * Lists the children of the "Daily_Sunnah" node as title cards and opens ItemDailySunnah for the
 * one the user taps. Each bound row shows the model's title and writes its serial number as text
 * into the row's itemKey view. The touch listener wraps the tapped view in a new meraViewHolder,
 * reads that text back and passes it through the static HelperClass.id before starting the detail
 * screen. This means the row text is the only link between a list entry and the detail screen. The
 * progress bar hides on data load or first bind, and onDestroy cleans up the adapter.
 */
package com.belsatec.revivesunnah;

import android.content.Intent;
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

public class DailySunnahActivity extends AppCompatActivity {


    private RecyclerView _myRecycler;
    private DatabaseReference databaseReference;
    private ProgressBar progressBar;
    /**
     * Holds only the wrapper made on the most recent tap, not any holder owned by the adapter.
     */
    private meraViewHolder _myViewHolder;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_sunnah);

        _myRecycler = findViewById(R.id.RecyclerView);
        // true tells RecyclerView that adapter updates never change its own size, so it skips
        // re-measuring itself.
        _myRecycler.setHasFixedSize(true);
        progressBar = findViewById(R.id.progress);
        progressBar.setVisibility(View.VISIBLE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        _myRecycler.setLayoutManager(layoutManager);
        databaseReference = FirebaseDatabase.getInstance().getReference("Daily_Sunnah");
        // Each child is converted into a Sunnah_revival and inflated into a main_card_design row.
        FirebaseRecyclerAdapter<Sunnah_revival, DailySunnahActivity.meraViewHolder> adapter =
                new FirebaseRecyclerAdapter<Sunnah_revival, DailySunnahActivity.meraViewHolder>(
                        Sunnah_revival.class,
                        R.layout.main_card_design,
                        DailySunnahActivity.meraViewHolder.class,
                        databaseReference
                ) {
                    @Override
                    protected void onDataChanged() {
                        // Also runs for a node with no children, where no row is bound.
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    protected void populateViewHolder(DailySunnahActivity.meraViewHolder viewHolder, Sunnah_revival model, int position) {
                        if (model != null) {


                            try {
                                viewHolder.set_cardText(model.getTittle());
                                // String.valueOf turns the serial number into text, so a serial
                                // number of 12 is stored as "12". The tap handler later reads back
                                // exactly this string.
                                viewHolder.set_itemKey(String.valueOf(model.getSerialnum()));
                            } catch (Exception e) {

                            }

                            progressBar.setVisibility(View.GONE);
                        }
                        // Runs on any bind, with or without a model. onDataChanged hides the bar
                        // when the node has no children.
                        progressBar.setVisibility(View.GONE);
                    }
                };

        _myRecycler.setAdapter(adapter);

        // The handler ignores position and reads the key from the view it receives, so that view
        // must be a row root inflated from main_card_design with an itemKey child.
        _myRecycler.addOnItemTouchListener(new Recycler_itemClick_Listener(this, _myRecycler, new RecyclerItemListner() {
            @Override
            public void onClick(View view, int position) {
                // Builds a throwaway holder over the tapped view just to find its itemKey text;
                // the adapter does not track this holder.
                _myViewHolder = new meraViewHolder(view);
                // ItemDailySunnah is started with no extras, so the key reaches it only through
                // HelperClass.id. It must therefore be set before startActivity.
                HelperClass.id = _myViewHolder.get_itemKey();

                Intent intent = new Intent(DailySunnahActivity.this, ItemDailySunnah.class);
                startActivity(intent);
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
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

    public static class meraViewHolder extends RecyclerView.ViewHolder {
        private View myView;
        private TextView _cardText;
        /**
         * Holds the serial number text written at bind time and read back when the row is tapped.
         */
        private TextView _itemKey;

        public meraViewHolder(View itemView) {
            super(itemView);
            myView = itemView;
            _cardText = myView.findViewById(R.id.firstMenucardText);
            _itemKey = myView.findViewById(R.id.itemKey);

        }

        public String get_itemKey() {
            return _itemKey.getText().toString();
        }

        public void set_itemKey(String id) {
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
