/*
 * Lists the titles of the Did_You_Know records and opens the detail screen for the one tapped. The
 * FirebaseRecyclerAdapter binds each record's title and serial number into a main_card_design row.
 * A touch listener on the RecyclerView reads the serial number back from the tapped row, stores it
 * in HelperClass.id and starts DidYouKnowDetailActivity, which reads that field. onDestroy calls
 * cleanup on the adapter.
 */
package com.belsatec.revivesunnah;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.belsatec.revivesunnah.Model_Classes.Sunnah_revival;

public class DidYouKnowNewActivity extends AppCompatActivity {
    private RecyclerView _myRecycler;
    private DatabaseReference databaseReference;
    /**
     * Wraps the row view most recently passed to the click handler, and is set only there.
     */
    private meraViewHolder _myViewHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_did_you_know_new);
        _myRecycler=findViewById(R.id.RecyclerView);
        _myRecycler.setHasFixedSize(false);
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        _myRecycler.setLayoutManager(layoutManager);
        databaseReference= FirebaseDatabase.getInstance().getReference("Did_You_Know");

        FirebaseRecyclerAdapter<Sunnah_revival,meraViewHolder> firebaseRecyclerAdapter
                = new FirebaseRecyclerAdapter<Sunnah_revival, meraViewHolder>(Sunnah_revival.class, R.layout.main_card_design,meraViewHolder.class,databaseReference) {
            @Override
            protected void populateViewHolder(meraViewHolder meraViewHolder, Sunnah_revival sunnah_revival, int i) {
                if (sunnah_revival!=null) {
                    try {
                        meraViewHolder.set_cardText(sunnah_revival.getTittle());
                        // The serial number rides in the row's itemKey view, so the click handler
                        // can recover it from the view alone. The detail screen looks it up as a
                        // child key, so a record opens only if its serialnum equals its key, e.g.
                        // serialnum 12 under child "12".
                        meraViewHolder.set_itemKey(String.valueOf(sunnah_revival.getSerialnum()));
                    } catch (Exception ex) {

                    }
                }
            }
        };
        _myRecycler.setAdapter(firebaseRecyclerAdapter);
        _myRecycler.setNestedScrollingEnabled(false);
        _myRecycler.addOnItemTouchListener(new Recycler_itemClick_Listener(this, _myRecycler, new RecyclerItemListner() {
            @Override
            public void onClick(View view, int position) {
                // A fresh holder is built around the view passed to onClick to reuse its id
                // lookups. HelperClass.id has to be set before startActivity, because the detail
                // screen reads it in onCreate.
                _myViewHolder=new meraViewHolder(view);
                HelperClass.id=_myViewHolder.get_itemKey();
                startActivity(new Intent(DidYouKnowNewActivity.this,DidYouKnowDetailActivity.class));
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
    }
    /**
     * Public static with a public (View) constructor, because FirebaseUI creates it by reflection.
     * The click handler also builds one by hand.
     */
    public static class meraViewHolder extends RecyclerView.ViewHolder{

        private View myView;
        private TextView _cardText;
        private TextView _itemKey;

        public meraViewHolder(View itemView) {
            super(itemView);
            myView=itemView;
            _cardText=myView.findViewById(R.id.firstMenucardText);
            _itemKey=myView.findViewById(R.id.itemKey);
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

    /**
     * Stops the adapter listening to Did_You_Know once the screen is gone.
     */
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
}
