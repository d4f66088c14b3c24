/*
 * Lists sunnah revival topics from the "Sunnah_revival" node, showing each child's title and
 * serial number on a card. A touch listener turns a tap into a holder over the tapped view, reads
 * the serial number back from the card's key view, stores it in HelperClass.id and opens
 * ItemDetailsActivity. The spinner is hidden when data arrives or a card is bound.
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

public class SunnahRevivalActivity extends AppCompatActivity {
    private RecyclerView _myRecycler;
    private DatabaseReference databaseReference;
    /**
     * Holds the holder of the last tapped card; set only in the tap handler.
     */
    private meraViewHolder _myViewHolder;
    private ProgressBar progressBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sunnah_revival);

        //Recycler View Code
        _myRecycler =  findViewById(R.id.RecyclerView);
        progressBar =  findViewById(R.id.progress);
        progressBar.setVisibility(View.VISIBLE);
        _myRecycler.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Set layout manager to position the items
        _myRecycler.setLayoutManager(mLayoutManager);
        // Each child of this node maps to Sunnah_revival.
        databaseReference = FirebaseDatabase.getInstance().getReference("Sunnah_revival");
        FirebaseRecyclerAdapter<Sunnah_revival, meraViewHolder> adapter = new FirebaseRecyclerAdapter<Sunnah_revival, meraViewHolder>(

                Sunnah_revival.class,
                R.layout.main_card_design,
                meraViewHolder.class,
                databaseReference) {
            @Override
            protected void onDataChanged() {
                // Also runs for a node with no children, where no row is bound.
                progressBar.setVisibility(View.GONE);
            }

            @Override
            protected void populateViewHolder(meraViewHolder viewHolder, Sunnah_revival model, int position) {
                if (model != null) {
                    // Bind errors are dropped so that the spinner below is still hidden.
                    try {
                        viewHolder.set_cardText(model.getTittle());
                        // The serial number goes into the key view as text, so 12 becomes "12",
                        // and the tap handler reads it back without the model.
                        viewHolder.set_itemKey(String.valueOf(model.getSerialnum()));
                    } catch (Exception ex) {

                    }
                }
                progressBar.setVisibility(View.GONE);
            }
        };
        _myRecycler.setAdapter(adapter);
        // Taps come through Recycler_itemClick_Listener rather than click listeners on the cards.
        _myRecycler.addOnItemTouchListener(new Recycler_itemClick_Listener(this, _myRecycler, new RecyclerItemListner() {
            @Override
            public void onClick(View view, int position) {
                // Wraps the tapped row's view in a new holder only to look up its key view; the
                // adapter's own holder is not used.
                _myViewHolder = new meraViewHolder(view);
                // Set before starting ItemDetailsActivity; it holds the text of the tapped card's
                // key view.
                HelperClass.id = _myViewHolder.get_itemKey();
                startActivity(new Intent(SunnahRevivalActivity.this, ItemDetailsActivity.class));
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
    }

    /**
     * Stops the adapter's database listener when the screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((FirebaseRecyclerAdapter) _myRecycler.getAdapter()).cleanup();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
    }

    /**
     * Holder for one main_card_design row, looking up the title and key views once.
     */
    public static class meraViewHolder extends RecyclerView.ViewHolder {
        private View myView;
        private TextView _itemKey;
        private TextView _cardText;

        public meraViewHolder(View itemView) {
            super(itemView);
            myView = itemView;
            _cardText = myView.findViewById(R.id.firstMenucardText);
            _itemKey = myView.findViewById(R.id.itemKey);
        }

        public String get_itemKey() {
            return _itemKey.getText().toString();
        }

        public void set_itemKey(String _itemKey) {
            this._itemKey.setText(_itemKey);
        }

        public String get_cardText() {
            return _cardText.getText().toString();
        }

        public void set_cardText(String _cardText) {
            this._cardText.setText(_cardText);
        }
    }
}
