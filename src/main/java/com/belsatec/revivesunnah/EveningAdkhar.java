/*
 * Shows every child of the evening_adkhar database node as a card in a vertical list, with a
 * spinner until data arrives. A FirebaseRecyclerAdapter reads each child into a Sunnah_revival,
 * inflates adhkar_card for it and hands both to populateViewHolder. populateViewHolder fills
 * meraViewHolder with the description and attaches copy and share actions for that record. The
 * activity keeps no field for the adapter, which lives only inside the RecyclerView, so onDestroy
 * fetches it back from there to call cleanup.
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

public class EveningAdkhar extends AppCompatActivity {
    private DatabaseReference databaseReference;
    private RecyclerView _myRecycler;
    private ProgressBar progressBar;

    /**
     * The adapter receives this class, not an instance, and builds each holder from it, so it has
     * to stay public and static with a constructor that takes the row view.
     */
    public static class meraViewHolder extends RecyclerView.ViewHolder{
        private View myView;
        public ImageView _copy, _share;
        private TextView _cardText, _itemKey;
        public meraViewHolder(View itemView) {
            super(itemView);
            myView = itemView;
            _cardText = myView.findViewById(R.id.adhkarText);
            _itemKey = myView.findViewById(R.id.itemKey);
            _copy = myView.findViewById(R.id.copyBtn);
            _share = myView.findViewById(R.id.shareBtn);
        }

        public String get_itemkey() {
            return _itemKey.getText().toString();
        }

        public void set_itemkey(String _itemkey) {
            this._itemKey.setText(_itemkey);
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
        setContentView(R.layout.activity_evening_adkhar);
        _myRecycler = findViewById(R.id.RecyclerView);
        // Declares that adapter changes do not alter the RecyclerView's own size, letting it skip
        // relaying out itself on item updates.
        _myRecycler.setHasFixedSize(true);
        progressBar = findViewById(R.id.progress);
        // The spinner is hidden from populateViewHolder, or from onDataChanged if the node has no
        // children.
        progressBar.setVisibility(View.VISIBLE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        _myRecycler.setLayoutManager(layoutManager);
        // Rows follow this node live: the adapter keeps adding, changing and removing cards as the
        // children change, until cleanup in onDestroy.
        databaseReference = FirebaseDatabase.getInstance().getReference("evening_adkhar");
        try {
            // Arguments are the model class each child is mapped to, the row layout, the holder
            // class and the node to listen on.
            FirebaseRecyclerAdapter<Sunnah_revival, EveningAdkhar.meraViewHolder> firebaseRecyclerAdapter =
                    new FirebaseRecyclerAdapter<Sunnah_revival, meraViewHolder>(
                            Sunnah_revival.class,
                            R.layout.adhkar_card,
                            EveningAdkhar.meraViewHolder.class,
                            databaseReference
                    ) {
                        @Override
                        protected void onDataChanged() {
                            // Also runs for a node with no children, where no row is bound.
                            progressBar.setVisibility(View.GONE);
                        }

                        @Override
                        protected void populateViewHolder(meraViewHolder viewHolder, final Sunnah_revival model, int position) {
                            // With a null model nothing is bound, so a reused row keeps its
                            // earlier text and listeners; the spinner is hidden either way.
                            if (model != null){
                                try{
                                    viewHolder.set_cardText(model.getDescription());
                                    // setOnClickListener replaces the listener from an earlier
                                    // bind, and the lambda captures this bind's model, so a
                                    // recycled card copies the record it now shows.
                                    viewHolder._copy.setOnClickListener(v->{
                                        // Below API 11 only the older text clipboard exists; it
                                        // takes the string directly and no toast is shown. From
                                        // API 11 the text goes in as a ClipData labelled Copied
                                        // Text.
                                        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB){
                                            android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
                                            clipboard.setText(model.getDescription());
                                        }
                                        else{
                                            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
                                            android.content.ClipData clip = android.content.ClipData.newPlainText("Copied Text", model.getDescription());
                                            clipboard.setPrimaryClip(clip);
                                            Toast.makeText(EveningAdkhar.this, "Copied to Clipboard", Toast.LENGTH_SHORT).show();
                                        }
                                    });

                                    // Sends the description as plain text through a system chooser
                                    // titled Share Using, so the user picks the receiving app each
                                    // time.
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
        catch (Exception ex)
        {
            // Reached if building or attaching the adapter throws; the message is shown and the
            // list stays empty with the spinner still visible.
            Toast.makeText(EveningAdkhar.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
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
}
