/*
 * Lists Ramadan sunnah texts from the "Sunah_Of_Ramadan" node, one card per child, each with
 * buttons to copy or share its description. onCreate shows a spinner, sets up the list and
 * attaches a database-backed adapter. The spinner is hidden from onDataChanged or from any bind,
 * and onDestroy stops the adapter's listener if one was set.
 */
package com.belsatec.revivesunnah;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.belsatec.revivesunnah.Model_Classes.Sunnah_revival;

public class RamadanSunnahActivity extends AppCompatActivity {
    private RecyclerView _myRecycler;
    private DatabaseReference databaseReference;
    private ProgressBar progressBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ramadan_sunnah);

        //Recycler View Code
        _myRecycler =  findViewById(R.id.RecyclerView);
        // Fixed size lets the list skip relaying out itself when items change, since its own size
        // does not depend on them.
        _myRecycler.setHasFixedSize(true);
        progressBar =  findViewById(R.id.progress);
        // The spinner stays visible until the first row is bound, or the load ends with no children.
        progressBar.setVisibility(View.VISIBLE);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Set layout manager to position the items
        _myRecycler.setLayoutManager(mLayoutManager);
        // Each child maps into Sunnah_revival, though only its description is shown here.
        databaseReference = FirebaseDatabase.getInstance().getReference("Sunah_Of_Ramadan");

        // If building the adapter throws, the message is shown as a toast and the list keeps no
        // adapter.
        try {
            FirebaseRecyclerAdapter<Sunnah_revival, meraViewHolder> adapter = new FirebaseRecyclerAdapter<Sunnah_revival, meraViewHolder>(

                    Sunnah_revival.class,
                    R.layout.adhkar_card,
                    meraViewHolder.class,
                    databaseReference) {
                @Override
                protected void onDataChanged() {
                    // Also runs for a node with no children, where no row is bound.
                    progressBar.setVisibility(View.GONE);
                }

                @Override
                protected void populateViewHolder(meraViewHolder viewHolder, Sunnah_revival model, int position) {
                    // Errors while binding a card are caught and dropped, so one bad row does not
                    // keep the spinner below from being hidden.
                    if (model != null) {
                        try {

                            viewHolder.set_cardText(model.getDescription());

                            viewHolder._copy.setOnClickListener(view -> {

                                // Devices before Honeycomb get the older text-only clipboard from
                                // android.text and no toast; later ones get a plain-text ClipData.
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                                    ClipboardManager clipboard = (ClipboardManager) RamadanSunnahActivity.this.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
                                    clipboard.setText(model.getDescription());
                                } else {
                                    android.content.ClipboardManager clipboard = (android.content.ClipboardManager) RamadanSunnahActivity.this.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
                                    // "Copied Text" is the clip's label; the description is its
                                    // content.
                                    android.content.ClipData clip = ClipData.newPlainText("Copied Text", model.getDescription());
                                    clipboard.setPrimaryClip(clip);
                                    Toast.makeText(RamadanSunnahActivity.this, "Copied to Clipboard", Toast.LENGTH_SHORT).show();
                                }
                            });

                            // Shares the description as plain text through a chooser.
                            viewHolder._share.setOnClickListener(view -> {
                                String shareBody = model.getDescription();
                                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                                sharingIntent.setType("text/plain");
                                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                                startActivity(Intent.createChooser(sharingIntent, "Share Using"));
                            });

                        } catch (Exception ex) {

                        }

                        progressBar.setVisibility(View.GONE);
                    }
                    // Also hides the spinner when the model is null.
                    progressBar.setVisibility(View.GONE);
                }
            };
            _myRecycler.setAdapter(adapter);
        } catch (Exception ex) {
            Toast.makeText(this, ex.getMessage(), Toast.LENGTH_SHORT).show();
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
        this.finish();
    }

    /**
     * Holder for one adhkar_card row; _copy and _share are public so the adapter can attach
     * handlers.
     */
    public static class meraViewHolder extends RecyclerView.ViewHolder {
        private View myView;
        private TextView _cardText;
        private TextView _itemKey;
        public ImageView _copy,_share;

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
}
