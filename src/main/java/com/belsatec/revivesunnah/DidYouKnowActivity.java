/*
 * Lists the description of each child of the Did_You_Know database node in adhkar_card rows, with
 * no copy or share actions. A FirebaseRecyclerAdapter on that node fills meraViewHolder rows in
 * populateViewHolder. The progress spinner shown in onCreate is hidden by the first bind or by
 * onDataChanged, whichever comes first. onDestroy calls cleanup so the adapter stops listening.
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

public class DidYouKnowActivity extends AppCompatActivity {
    private RecyclerView _myRecycler;
    private DatabaseReference databaseReference;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_did_you_know);
        _myRecycler=findViewById(R.id.RecyclerView);
        // Unlike the adhkar screens, this list is not marked fixed-size, so changes in the
        // adapter's contents let the RecyclerView re-measure itself.
        _myRecycler.setHasFixedSize(false);
        progressBar=findViewById(R.id.progress);
        progressBar.setVisibility(View.VISIBLE);
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        _myRecycler.setLayoutManager(layoutManager);

        databaseReference= FirebaseDatabase.getInstance().getReference("Did_You_Know");

        FirebaseRecyclerAdapter<Sunnah_revival,meraViewHolder> firebaseRecyclerAdapter
                = new FirebaseRecyclerAdapter<Sunnah_revival, meraViewHolder>(Sunnah_revival.class, R.layout.adhkar_card,meraViewHolder.class,databaseReference) {
            @Override
            protected void onDataChanged() {
                // Also runs for a node with no children, where no row is bound.
                progressBar.setVisibility(View.GONE);
            }

            @Override
            protected void populateViewHolder(meraViewHolder meraViewHolder, Sunnah_revival sunnah_revival, int i) {
                if (sunnah_revival!=null) {
                    try {
                        meraViewHolder.set_cardText(sunnah_revival.getDescription());
                    } catch (Exception ex) {

                    }
                    // The spinner hides on the first bound row, or in onDataChanged for an empty
                    // Did_You_Know node.
                    progressBar.setVisibility(View.GONE);
                }
                progressBar.setVisibility(View.GONE);
            }
        };
        _myRecycler.setAdapter(firebaseRecyclerAdapter);
    }
    /**
     * Must stay public static with a public (View) constructor, because FirebaseUI creates it by
     * reflection from meraViewHolder.class.
     */
    public static class meraViewHolder extends RecyclerView.ViewHolder{

        private View myView;
        private TextView _cardText;
        public meraViewHolder(View itemView) {
            super(itemView);
            myView=itemView;
            _cardText=myView.findViewById(R.id.adhkarText);
        }

        public String get_cardText() {
            return _cardText.getText().toString();
        }

        public void set_cardText(String _cardText) {
            this._cardText.setText(_cardText);
        }
    }

    /**
     * Stops the adapter's database listener once the screen goes away.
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
