/*
 * Lists the children of the Sunah_Of_Friday node as cards, in the same way as the evening adhkar
 * screen but with no item key view in the holder. The FirebaseRecyclerAdapter maps each child to a
 * Sunnah_revival, and populateViewHolder puts its description on the card and wires copy and share
 * for that record. The adapter is built and attached with no surrounding try. onDestroy reaches
 * the adapter through the RecyclerView to call cleanup.
 */
package com.belsatec.revivesunnah;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.belsatec.revivesunnah.Model_Classes.Sunnah_revival;

public class FridaySunnahActivity extends AppCompatActivity {
    private DatabaseReference databaseReference;
    private RecyclerView _myRecycler;
    private ProgressBar progressBar;

    /**
     * Built by the adapter from this class through its View constructor, which is why it is public
     * and static.
     */
    public static class meraViewHolder extends RecyclerView.ViewHolder{
        private View myView;
        public ImageView _copy, _share;
        private TextView _cardText;
        public meraViewHolder(View itemView) {
            super(itemView);
            myView = itemView;
            _cardText = myView.findViewById(R.id.adhkarText);
            _copy = myView.findViewById(R.id.copyBtn);
            _share = myView.findViewById(R.id.shareBtn);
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
        setContentView(R.layout.activity_friday_sunnah);
        _myRecycler = findViewById(R.id.RecyclerView);
        // Item updates do not change the RecyclerView's own size, which lets it skip relaying out
        // itself.
        _myRecycler.setHasFixedSize(true);
        progressBar = findViewById(R.id.progress);
        // Visible until the first row is bound; with an empty node, until the load ends.
        progressBar.setVisibility(View.VISIBLE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        _myRecycler.setLayoutManager(layoutManager);
        // The adapter listens to this node for the activity's lifetime, so cards are added,
        // updated and removed live as its children change.
        databaseReference = FirebaseDatabase.getInstance().getReference("Sunah_Of_Friday");
            // Arguments: the class each child deserialises to, the card layout, the holder class
            // and the node to read.
            FirebaseRecyclerAdapter<Sunnah_revival, FridaySunnahActivity.meraViewHolder> firebaseRecyclerAdapter =
                    new FirebaseRecyclerAdapter<Sunnah_revival, meraViewHolder>(
                            Sunnah_revival.class,
                            R.layout.adhkar_card,
                            FridaySunnahActivity.meraViewHolder.class,
                            databaseReference
                    ) {
                        @Override
                        protected void onDataChanged() {
                            // Also runs for a node with no children, where no row is bound.
                            progressBar.setVisibility(View.GONE);
                        }

                        @Override
                        protected void populateViewHolder(meraViewHolder viewHolder, final Sunnah_revival model, int position) {
                            // Nothing is bound for a null model; either way the setVisibility
                            // calls below hide the spinner, which then stays hidden after the
                            // first row.
                            if (model != null){
                                try{
                                    viewHolder.set_cardText(model.getDescription());
                                    // The lambda holds this bind's model, and setting it replaces
                                    // the previous listener, so a reused card copies the record it
                                    // currently shows.
                                    viewHolder._copy.setOnClickListener(v->{
                                        // Before API 11 the legacy text clipboard takes the string
                                        // directly without a toast; later versions store a
                                        // plain-text ClipData labelled Copied Text and confirm
                                        // with a toast.
                                        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB){
                                            android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
                                            clipboard.setText(model.getDescription());
                                        }
                                        else{
                                            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
                                            android.content.ClipData clip = android.content.ClipData.newPlainText("Copied Text", model.getDescription());
                                            clipboard.setPrimaryClip(clip);
                                            Toast.makeText(FridaySunnahActivity.this, "Copied to Clipboard", Toast.LENGTH_SHORT).show();
                                        }
                                    });

                                    // Offers the description as text/plain to any app that accepts
                                    // ACTION_SEND, via a chooser titled Share Using.
                                    viewHolder._share.setOnClickListener(v->{
                                        String _itemText = model.getDescription();
                                        Intent sendIntent = new Intent();
                                        sendIntent.setAction(Intent.ACTION_SEND);
                                        sendIntent.setType("text/plain");
                                        sendIntent.putExtra(Intent.EXTRA_TEXT, _itemText);
                                        startActivity(Intent.createChooser(sendIntent, "Share Using"));
                                    });

                                }
                                catch (Exception ex){
                                }
                                progressBar.setVisibility(View.GONE);
                            }
                            progressBar.setVisibility(View.GONE);
                        }
                    };
            _myRecycler.setAdapter(firebaseRecyclerAdapter);
        }
    @Override
    protected void onDestroy() {
        // The activity keeps no field for the adapter, so it is read back from the RecyclerView;
        // cleanup ends its listening on the node.
        super.onDestroy();
        ((FirebaseRecyclerAdapter) _myRecycler.getAdapter()).cleanup();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
