/*
 * Shows each child of the daytime_adkhar database node as a card holding its description, with
 * copy and share buttons. onCreate wires a vertical RecyclerView to a FirebaseRecyclerAdapter on
 * that node. The adapter maps each snapshot onto Sunnah_revival and binds it into a meraViewHolder
 * through populateViewHolder, which also hides the shared progress spinner. Copy puts a record's
 * description on the clipboard, and share hands it to a plain-text send chooser. The adapter keeps
 * listening to the node until onDestroy calls cleanup.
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
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.belsatec.revivesunnah.Model_Classes.Sunnah_revival;

public class DaytimeAdkhar extends AppCompatActivity {

    private RecyclerView _myRecycler;
    private DatabaseReference databaseReference;
    private ProgressBar progressBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daytime_adkhar);
        _myRecycler=findViewById(R.id.RecyclerView);
        // Fixed size tells the RecyclerView that its own bounds don't depend on the adapter's
        // contents. Rows pushed in from the database then don't re-measure the list itself.
        _myRecycler.setHasFixedSize(true);
        progressBar=findViewById(R.id.progress);
        // The spinner stays visible until the first row is bound. If the node has no children,
        // onDataChanged hides it.
        progressBar.setVisibility(View.VISIBLE);
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        _myRecycler.setLayoutManager(layoutManager);

        databaseReference= FirebaseDatabase.getInstance().getReference("daytime_adkhar");
        try {
            // FirebaseUI builds each holder by reflection from meraViewHolder.class. That is why
            // the class is public static with a public (View) constructor. Rows use the
            // adhkar_card layout.
            FirebaseRecyclerAdapter<Sunnah_revival,meraViewHolder> firebaseRecyclerAdapter
                    = new FirebaseRecyclerAdapter<Sunnah_revival, meraViewHolder>(Sunnah_revival.class, R.layout.adhkar_card,meraViewHolder.class,databaseReference) {
                @Override
                protected void onDataChanged() {
                    // Also runs for a node with no children, where no row is bound.
                    progressBar.setVisibility(View.GONE);
                }

                @Override
                protected void populateViewHolder(final meraViewHolder meraViewHolder, final Sunnah_revival sunnah_revival, int i) {

                    if (sunnah_revival != null) {
                        try {
                            meraViewHolder.set_cardText(sunnah_revival.getDescription());
                            // Both listeners are set again on every bind and capture this row's
                            // record. When a recycled holder shows another record, the old
                            // listeners are replaced, so copy and share act on the description now
                            // on screen.
                            meraViewHolder._copy.setOnClickListener(view -> {
                                // Below API 11 only the older text clipboard exists, and that
                                // branch copies without a toast. Newer devices wrap the text in a
                                // ClipData labelled "Copied Text" and confirm with a toast.
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                                    android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
                                    clipboard.setText(sunnah_revival.getDescription());
                                } else {
                                    android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
                                    android.content.ClipData clip = ClipData.newPlainText("Copied Text", sunnah_revival.getDescription());
                                    clipboard.setPrimaryClip(clip);
                                    Toast.makeText(DaytimeAdkhar.this, "Copied to Clipboard", Toast.LENGTH_SHORT).show();
                                }

                            });
                            meraViewHolder._share.setOnClickListener(view -> {
                                String shareContent = sunnah_revival.getDescription();
                                // An ACTION_SEND intent of type text/plain carries the
                                // description. Wrapping it in createChooser asks the user for a
                                // target app on every share instead of reusing a default one.
                                Intent sendIntent = new Intent();
                                sendIntent.setAction(Intent.ACTION_SEND);
                                sendIntent.setType("text/plain");
                                sendIntent.putExtra(Intent.EXTRA_TEXT, shareContent);
                                startActivity(Intent.createChooser(sendIntent, "Share Using"));

                            });

                        } catch (Exception ex) {

                        }
                        progressBar.setVisibility(View.GONE);
                    }
                    progressBar.setVisibility(View.GONE);
                }
            };
            _myRecycler.setAdapter(firebaseRecyclerAdapter);

        }
        catch (Exception ex){
            // If building or attaching the adapter throws, no adapter is set and the list stays
            // empty. Only the exception message is shown.
            Toast.makeText(this, ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Looks up the adhkar_card views once per row, so binding only has to set text. _copy and
     * _share are public so the adapter can attach click listeners to them directly.
     */
    public static class meraViewHolder extends RecyclerView.ViewHolder{

        private View myView;
        private TextView _cardText;
        private TextView _itemKey;
        public ImageView _copy,_share;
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
     * cleanup detaches the adapter's database listener, so no more rows are delivered to a
     * destroyed screen.
     */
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
