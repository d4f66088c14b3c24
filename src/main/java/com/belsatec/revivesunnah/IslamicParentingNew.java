/*
 * Lists the children of the IslamicParenting node as title cards and opens IslamicDetailActivity
 * for the tapped one. populateViewHolder writes each record's title and serialnum into the card,
 * the serial going into the itemKey text view. A tap reads that text back from the row, stores it
 * in HelperClass.id and starts the detail screen. The detail screen loads the child with that name
 * from the same node, so a record's serialnum has to equal its child key for the detail to match
 * the row.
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

public class IslamicParentingNew extends AppCompatActivity {
    private DatabaseReference databaseReference;
    private RecyclerView _myRecycler;
    /**
     * A throwaway wrapper used only to read the key out of a tapped row; it is not the adapter's
     * holder for that row.
     */
    private meraViewHolder _myViewHolder;
    private ProgressBar progressBar;
    /**
     * The adapter creates holders from this class via its View constructor, so it stays public and
     * static.
     */
    public static class meraViewHolder extends RecyclerView.ViewHolder{
        private View myView;
        private TextView _cardText, _itemKey;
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
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_islamic_parenting_new);
        _myRecycler = findViewById(R.id.RecyclerView);
        progressBar = findViewById(R.id.progress);
        progressBar.setVisibility(View.VISIBLE);
        _myRecycler.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        _myRecycler.setLayoutManager(layoutManager);
        // The same node IslamicDetailActivity reads, so a key taken from this list addresses a
        // child there.
        databaseReference = FirebaseDatabase.getInstance().getReference("IslamicParenting");
       FirebaseRecyclerAdapter<Sunnah_revival, IslamicParentingNew.meraViewHolder> firebaseRecyclerAdapter =
                new FirebaseRecyclerAdapter<Sunnah_revival, IslamicParentingNew.meraViewHolder>(
                        Sunnah_revival.class,
                        R.layout.main_card_design,
                        IslamicParentingNew.meraViewHolder.class,
                        databaseReference
                ) {
                    @Override
                    protected void onDataChanged() {
                        // Also runs for a node with no children, where no row is bound.
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    protected void populateViewHolder(IslamicParentingNew.meraViewHolder viewHolder, final Sunnah_revival model, int position) {
                       if (model != null){
                           try{
                               viewHolder.set_cardText(model.getTittle());
                               // Example: serialnum 7 sets itemKey to "7"; tapping the row then
                               // opens IslamicParenting/7 in the detail screen.
                               viewHolder.set_itemKey(String.valueOf(model.getSerialnum()));
                           }
                           catch (Exception ex){
                           }
                       }
                        progressBar.setVisibility(View.GONE);
                    }
                };
        _myRecycler.setAdapter(firebaseRecyclerAdapter);

        // The touch listener reports the tapped view and position; only the view is used.
        _myRecycler.addOnItemTouchListener(new Recycler_itemClick_Listener(this, _myRecycler, new RecyclerItemListner() {
            @Override
            public void onClick(View view, int position) {
                // Wrapping the tapped view finds R.id.itemKey inside it, so the key comes from the
                // text on screen, not from the model.
                _myViewHolder = new IslamicParentingNew.meraViewHolder(view);
                HelperClass.id = _myViewHolder.get_itemKey();
                // HelperClass.id must be written before this start, since the detail activity
                // reads it in onCreate.
                startActivity(new Intent(IslamicParentingNew.this, IslamicDetailActivity.class));
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
    }
    @Override
    protected void onDestroy() {
        // cleanup stops the adapter listening on the node; the adapter is fetched back from the
        // RecyclerView.
        super.onDestroy();
        ((FirebaseRecyclerAdapter) _myRecycler.getAdapter()).cleanup();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
