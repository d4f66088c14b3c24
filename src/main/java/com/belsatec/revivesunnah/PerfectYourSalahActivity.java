/*
 * Lists "Perfect_Your_Salah" children as tappable title cards and opens ItemPerfectSalahActivity
 * for the tapped one. A FirebaseRecyclerAdapter fills main_card_design rows with each
 * Sunnah_revival's title and serial number, keeping the number in the itemKey view. A
 * Recycler_itemClick_Listener reports taps with the row view. onClick wraps that view in a new
 * meraViewHolder to read the number back, toasts it, stores it in the static HelperClass.id and
 * starts the next activity. onDestroy calls cleanup() on the adapter.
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
import android.widget.Toast;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.belsatec.revivesunnah.Model_Classes.Sunnah_revival;

public class PerfectYourSalahActivity extends AppCompatActivity {
    private ProgressBar progressBar;
    private DatabaseReference databaseReference;
    private RecyclerView _myRecycler;
    /**
     * Rebuilt on every tap from the tapped row view, so it only ever describes the last row
     * tapped.
     */
    private meraViewHolder _myViewHolder;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_perfect_your_salah);
        _myRecycler = findViewById(R.id.RecyclerView);
        _myRecycler.setHasFixedSize(true);
        progressBar=findViewById(R.id.progress);
        progressBar.setVisibility(View.VISIBLE);
        LinearLayoutManager _myLayoutManager = new LinearLayoutManager(this);
        _myLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        _myRecycler.setLayoutManager(_myLayoutManager);
        databaseReference=FirebaseDatabase.getInstance().getReference("Perfect_Your_Salah");
        FirebaseRecyclerAdapter<Sunnah_revival,meraViewHolder> adapter=new FirebaseRecyclerAdapter<Sunnah_revival,meraViewHolder>(
                Sunnah_revival.class, R.layout.main_card_design,meraViewHolder.class,databaseReference
        ) {
            @Override
            protected void onDataChanged() {
                // Also runs for a node with no children, where no row is bound.
                progressBar.setVisibility(View.GONE);
            }

            @Override
            protected void populateViewHolder(meraViewHolder holder, final Sunnah_revival sunnah_revival, final int i) {


                if(sunnah_revival!=null)
                {

                    try {
                        holder.set_cardText(sunnah_revival.getTittle());
                        // The serial number is turned into text so the click handler can read it
                        // back from the view; a serial of 7 is stored as "7".
                        holder.set_itemKey(String.valueOf(sunnah_revival.getSerialnum()));

                    }
                    catch (Exception e)
                    {

                    }
                    // After the try, so the spinner hides even if binding threw.
                    progressBar.setVisibility(View.GONE);
                }

                // The spinner disappears once a row binds, or in onDataChanged while the node is
                // empty.
                progressBar.setVisibility(View.GONE);
            }
        };
        _myRecycler.setAdapter(adapter);

        //register  click listener
        _myRecycler.addOnItemTouchListener(new Recycler_itemClick_Listener(this, _myRecycler, new RecyclerItemListner() {
            @Override
            public void onClick(View view, int position) {
                // A new holder over the same row view finds the same TextViews, so it reads the
                // key the adapter bound there; the position argument is not used.
                _myViewHolder=new meraViewHolder(view);
                Toast.makeText(PerfectYourSalahActivity.this, _myViewHolder.get_itemKey(), Toast.LENGTH_SHORT).show();


                // The Intent below carries no extras; the selected key goes into HelperClass.id,
                // which is set before startActivity runs.
                HelperClass.id=_myViewHolder.get_itemKey();

                startActivity(new Intent(PerfectYourSalahActivity.this,ItemPerfectSalahActivity.class));

            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));


    }

    /**
     * Built both by the adapter from the class alone and directly in onClick, so it needs a public
     * static View constructor; it holds the title and key TextViews of one card.
     */
    public static class meraViewHolder extends RecyclerView.ViewHolder
    {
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
     * cleanup() detaches the adapter from the "Perfect_Your_Salah" reference so it stops receiving
     * updates.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((FirebaseRecyclerAdapter) _myRecycler.getAdapter()).cleanup();
    }

    /**
     * Back closes this screen and returns to the one that opened it.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
