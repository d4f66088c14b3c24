/*
 * Shows the children of the "night_adkhar" database node as a vertical list of cards, each with a
 * Sunnah_revival's description and copy and share buttons. onCreate puts up the progress spinner,
 * sets a vertical LinearLayoutManager and attaches a FirebaseRecyclerAdapter built from the model
 * class, the adhkar_card layout, this file's own meraViewHolder and the node reference. The
 * adapter inflates a holder per row and calls populateViewHolder with the child's data, and the
 * spinner goes once data arrives. onDestroy calls the adapter's cleanup() to detach it from the
 * database.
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

public class NightTime extends AppCompatActivity {
    private ProgressBar progressBar;
    private DatabaseReference databaseReference;
    /**
     * Also read in onDestroy to reach the adapter attached here.
     */
    private RecyclerView _myRecycler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_night_time);
        _myRecycler = findViewById(R.id.RecyclerView);
        // The list's size does not depend on its items, so data changes from the database do not
        // force the whole RecyclerView to lay out again.
        _myRecycler.setHasFixedSize(true);
        progressBar=findViewById(R.id.progress);
        progressBar.setVisibility(View.VISIBLE);
        LinearLayoutManager _myLayoutManager = new LinearLayoutManager(this);
        _myLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        _myRecycler.setLayoutManager(_myLayoutManager);
        // Children of this node map onto Sunnah_revival fields; the adapter keeps listening, so
        // edits in the database show up live.
        databaseReference= FirebaseDatabase.getInstance().getReference("night_adkhar");
        try {
            // A failure while building the adapter is reported as a toast, and no adapter is set
            // on the list.
            FirebaseRecyclerAdapter<Sunnah_revival,NightTime.meraViewHolder> adapter=new FirebaseRecyclerAdapter<Sunnah_revival,NightTime.meraViewHolder>(
                    Sunnah_revival.class, R.layout.adhkar_card,NightTime.meraViewHolder.class,databaseReference
            ) {
                @Override
                protected void onDataChanged() {
                    // Also runs for a node with no children, where no row is bound.
                    progressBar.setVisibility(View.GONE);
                }

                @Override
                protected void populateViewHolder(NightTime.meraViewHolder holder, final Sunnah_revival sunnah_revival, final int i) {


                    // A null model skips all binding, so the card keeps whatever its views held;
                    // the spinner is still hidden.
                    if(sunnah_revival!=null)
                    {

                        try {
                            holder.set_cardText(sunnah_revival.getDescription());


                            // Holders are recycled, so both listeners are replaced on each bind;
                            // the captured sunnah_revival makes a button copy or share the row
                            // currently shown.
                            holder._copy.setOnClickListener((View view) ->
                            {
                                // Below API 11 the clipboard is the android.text ClipboardManager,
                                // which takes text directly; that path gives no toast.
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {

                                    android.text.ClipboardManager clipboardManager = (android.text.ClipboardManager) getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
                                    clipboardManager.setText(sunnah_revival.getDescription());


                                }
                                else
                                {
                                    android.content.ClipboardManager clipboardManager = (android.content.ClipboardManager) getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
                                    // The first argument of newPlainText is a label describing the
                                    // clip, not text that is copied.
                                    android.content.ClipData   clipData = android.content.ClipData.newPlainText("Copied Text", sunnah_revival.getDescription());
                                    clipboardManager.setPrimaryClip(clipData);

                                    Toast.makeText(NightTime.this, "Copied to Clipboard", Toast.LENGTH_SHORT).show();

                                }
                            });

                            // ACTION_SEND with type text/plain carries the description as
                            // EXTRA_TEXT; wrapping it in createChooser asks the user to pick an
                            // app, titled "Share Using", each time.
                            holder._share.setOnClickListener((View view) ->
                            {
                                String shareBody =sunnah_revival.getDescription();

                                Intent sharingIntent = new Intent(Intent.ACTION_SEND);

                                sharingIntent.setType("text/plain");

                                sharingIntent.putExtra(Intent.EXTRA_TEXT,shareBody);

                                startActivity(Intent.createChooser(sharingIntent, "Share Using"));

                            });

                        }
                        catch (Exception e)
                        {

                        }
                        // Reached whether or not the try completed, so a binding error still
                        // removes the spinner.
                        progressBar.setVisibility(View.GONE);
                    }

                    // The spinner stays up until the first row binds; onDataChanged hides it for an
                    // empty node.
                    progressBar.setVisibility(View.GONE);
                }
            };
            _myRecycler.setAdapter(adapter);
        }
        catch (Exception e)
        {
            Toast.makeText(NightTime.this, e.getMessage(), Toast.LENGTH_SHORT).show();

        }
    }
    /**
     * Separate from MorningAdkhar's holder although it reads the same view ids from adhkar_card.
     * The adapter creates it from the class alone, hence public, static and a single View
     * constructor; _copy and _share are public for populateViewHolder.
     */
    public static class meraViewHolder extends RecyclerView.ViewHolder
    {
        private View myView;
        private TextView _cardText;
        private TextView _itemKey;
        public ImageView _copy;
        public ImageView _share;


        public meraViewHolder(View itemView) {
            super(itemView);
            myView=itemView;
            _cardText=myView.findViewById(R.id.adhkarText);
            _itemKey=myView.findViewById(R.id.itemKey);
            _copy=myView.findViewById(R.id.copyBtn);
            _share=myView.findViewById(R.id.shareBtn);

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

    /**
     * The adapter's cleanup() stops its database listener, so no callback touches this activity
     * after it is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A failed build above leaves no adapter.
        if (_myRecycler.getAdapter() != null)
            ((FirebaseRecyclerAdapter) _myRecycler.getAdapter()).cleanup();
    }

    /**
     * Back ends this screen and returns to the previous one.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
