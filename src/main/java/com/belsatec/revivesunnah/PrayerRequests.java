/*
 * Shows prayer requests from the "Prayer_Request" database node in a reversed list, with buttons
 * on each card to add to its prayer count or share it. onCreate binds views, makes the floating
 * button open PrayerDuaActivity, and calls loadmsg for the first page. Each swipe-to-refresh then
 * calls loadMoreMessages, which raises the page, builds a larger query and swaps in a new adapter.
 * Both loaders set the shared databaseReference field that the heart-button handlers write
 * through, and withSuffix shortens counts for the cards.
 */
package com.belsatec.revivesunnah;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.belsatec.revivesunnah.Model_Classes.prayer_request;

public class PrayerRequests extends AppCompatActivity {
    private RecyclerView _myRecycler;
    /**
     * Rows per page; each query asks for the last mCurrentPage times this many children.
     */
    private static final int TOTAL_ITEMS_TO_LOAD = 8;
    /**
     * Starts at 1 and grows by one per refresh, so the first query asks for 8 rows, and after two
     * refreshes for 24.
     */
    private int mCurrentPage = 1;
    /**
     * Set by each loader and read by the heart handlers at tap time to find the card's child.
     */
    private DatabaseReference databaseReference;
    private ProgressBar progressBar;
    private SwipeRefreshLayout mRefreshLayout;

    @BindView(R.id.fab)
    FloatingActionButton _fabBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prayer_requests);

        // Fills _fabBtn from the inflated layout, so it must come after setContentView and before
        // the listener below uses the field.
        ButterKnife.bind(this);

        _myRecycler = findViewById(R.id.RecyclerView);

        _fabBtn.setOnClickListener(view -> startActivity(new Intent(PrayerRequests.this, PrayerDuaActivity.class)));

        //Recycler View Code
        _myRecycler.setHasFixedSize(false);
        mRefreshLayout = findViewById(R.id.message_swipe_layout);
        // Sets the first adapter; loadMoreMessages casts the current adapter to clean it up, so
        // this must run before any refresh can fire.
        loadmsg();
        // Each pull grows the list by a page rather than reloading the same rows.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadMoreMessages();
            }
        });
    }

    /**
     * Rebuilds the list with a larger limit: mCurrentPage goes up first, so from page 1 the new
     * query asks for the last 16 children. A new layout manager and adapter replace the old ones,
     * the old adapter is cleaned up, and the refresh spinner stops. The card binding matches
     * loadmsg, so a change to how cards are filled must be made in both.
     */
    public void loadMoreMessages() {
        mCurrentPage++;

        _myRecycler.setHasFixedSize(false);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // A reversed layout draws higher adapter positions above lower ones, so the last children
        // of the query appear at the top.
        mLayoutManager.setReverseLayout(true);
        mLayoutManager.setStackFromEnd(true);

        // Set layout manager to position the items

        _myRecycler.setLayoutManager(mLayoutManager);

        databaseReference = FirebaseDatabase.getInstance().getReference("Prayer_Request");
        // limitToLast keeps the children at the end of the node's order, so each larger page adds
        // rows from earlier in that order below the ones already shown.
        Query query = databaseReference.limitToLast(mCurrentPage * TOTAL_ITEMS_TO_LOAD);
        FirebaseRecyclerAdapter<prayer_request, meraViewHolder> adapter = new FirebaseRecyclerAdapter<prayer_request, meraViewHolder>(
                prayer_request.class,
                R.layout.prayerreq_card,
                meraViewHolder.class,
                query) {
            @Override
            protected void populateViewHolder(meraViewHolder viewHolder, prayer_request model, int position) {
                // Every view and listener on the card is set only for a non-null model.
                if (model != null) {
                    viewHolder.set_duaText(model.getDua());
                    viewHolder.set_nameText(model.getName());
                    // The count goes through withSuffix, so 2500 shows as "2.5 k".
                    viewHolder.set_duaCounter(withSuffix(model.getDuaCounter()));
                    viewHolder.set_date(model.getDate());
                    // An empty country clears the view, which a recycled card may still fill.
                    if (!model.getCountry().equals("")) {
                        viewHolder.set_countryText(model.getCountry());
                    } else {
                        viewHolder.set_countryText("");
                    }

                    //Click and Incremennt dua counter
                    viewHolder._heartBtn.setOnClickListener(view -> {
                        // Counts up from the value captured when the card was bound; the write
                        // changes the node, and the adapter then rebinds the card with the new
                        // count.
                        long counter = model.getDuaCounter();
                        counter++;
                        // The row's position at the tap, not at the bind, gives its database
                        // location, so the write goes to the right child's duaCounter.
                        databaseReference.child(getRef(viewHolder.getAdapterPosition()).getKey()).child("duaCounter").setValue(counter);
                    });

                    //Share
                    viewHolder._shareBtn.setOnClickListener(view -> {
                        // Builds the shared text from the name and the request, split by line
                        // breaks.
                        String nameText = "DUA REQUEST FROM \n" + model.getName()  + " \n\n " + model.getDua();
                        Intent myIntent = new Intent(android.content.Intent.ACTION_SEND);
                        myIntent.setType("text/plain");
                        myIntent.putExtra(android.content.Intent.EXTRA_TEXT, nameText);
                        // The chooser lets the user pick which app receives the text.
                        startActivity(Intent.createChooser(myIntent, "Share Using"));
                    });


                }

            }
        };
        // The replaced adapter stops listening to its smaller query.
        ((FirebaseRecyclerAdapter) _myRecycler.getAdapter()).cleanup();
        _myRecycler.setAdapter(adapter);
        // Hides the refresh indicator at once; the new adapter fills in as its data arrives.
        mRefreshLayout.setRefreshing(false);
    }

    /**
     * Builds the first list: a reversed layout manager and an adapter over the last mCurrentPage
     * times TOTAL_ITEMS_TO_LOAD children, which is 8 on the call from onCreate.
     */
    public void loadmsg() {
        _myRecycler.setHasFixedSize(false);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mLayoutManager.setReverseLayout(true);
        mLayoutManager.setStackFromEnd(true);

        // Set layout manager to position the items

        _myRecycler.setLayoutManager(mLayoutManager);


        databaseReference = FirebaseDatabase.getInstance().getReference("Prayer_Request");
        Query query = databaseReference.limitToLast(mCurrentPage * TOTAL_ITEMS_TO_LOAD);
        FirebaseRecyclerAdapter<prayer_request, meraViewHolder> adapter = new FirebaseRecyclerAdapter<prayer_request, meraViewHolder>(
                prayer_request.class,
                R.layout.prayerreq_card,
                meraViewHolder.class,
                query) {
            @Override
            protected void populateViewHolder(meraViewHolder viewHolder, prayer_request model, int position) {
                if (model != null) {
                    viewHolder.set_duaText(model.getDua());
                    viewHolder.set_nameText(model.getName());
                    viewHolder.set_duaCounter(withSuffix(model.getDuaCounter()));
                    viewHolder.set_date(model.getDate());
                    if (!model.getCountry().equals("")) {
                        viewHolder.set_countryText(model.getCountry());
                    } else {
                        viewHolder.set_countryText("");
                    }


                    //Click and Incremennt dua counter
                    viewHolder._heartBtn.setOnClickListener(view -> {
                        long counter = model.getDuaCounter();
                        counter++;
                        // The adapter position at tap time maps to the child's key, as in
                        // loadMoreMessages.
                        databaseReference.child(getRef(viewHolder.getAdapterPosition()).getKey()).child("duaCounter").setValue(counter);
                    });

                    //Share
                    viewHolder._shareBtn.setOnClickListener(view -> {
                        String nameText = "DUA REQUEST FROM \n" + model.getName()  + " \n\n " + model.getDua();
                        Intent myIntent = new Intent(android.content.Intent.ACTION_SEND);
                        myIntent.setType("text/plain");
                        myIntent.putExtra(android.content.Intent.EXTRA_TEXT, nameText);
                        startActivity(Intent.createChooser(myIntent, "Share Using"));
                    });


                }
            }
        };
        _myRecycler.setAdapter(adapter);

    }

    /**
     * Counts below 1000, including zero and negatives, come back as plain digits. Larger ones are
     * divided by the highest power of 1000 not above them and printed with one decimal and a
     * letter; the largest long gives exp 6, the last letter of "kMBTPE". For 2,500,000 exp is 2,
     * giving "2.5 M". The decimal mark follows the device locale.
     */
    @SuppressLint("DefaultLocale")
    public static String withSuffix(long count) {
        if (count < 1000) return "" + count;
        // exp is the power of 1000 at or below count. For 1500, log(1500)/log(1000) ≈ 1.06, so
        // exp = 1, giving "1.5 k".
        int exp = (int) (Math.log(count) / Math.log(1000));
        return String.format("%.1f %c", count / Math.pow(1000, exp), "kMBTPE".charAt(exp - 1));
    }


    /**
     * Stops the current adapter's database listener when the screen goes away.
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
     * Holder for one prayerreq_card row, looking up its views once; the adapter reads _heartBtn
     * and _shareBtn directly to attach handlers.
     */
    public static class meraViewHolder extends RecyclerView.ViewHolder {
        private View myView;
        private TextView _nameText;
        private TextView _countryText;
        private TextView _duaText;
        private LinearLayout _shareBtn;
        private TextView _duaCounter;
        private LinearLayout _heartBtn;
        private TextView _date;


        public meraViewHolder(View itemView) {
            super(itemView);
            myView = itemView;
            _nameText = myView.findViewById(R.id.name);
            _countryText = myView.findViewById(R.id.country);
            _duaText = myView.findViewById(R.id.dua);
            _shareBtn = myView.findViewById(R.id.shareBtn);
            _duaCounter = myView.findViewById(R.id.duaCounterTv);
            _heartBtn = myView.findViewById(R.id.heartBtn);
            _date = myView.findViewById(R.id.date);
        }

        public void set_duaCounter(String duaCounter) {
            // With "1.5 k" this reads "Users have prayed for this 1.5 k times".
            _duaCounter.setText("Users have prayed for this " + duaCounter + " times");
        }

        public void set_date(String date) {
            _date.setText(date);
        }

        public String get_nameText() {
            return _nameText.getText().toString();
        }

        public void set_nameText(String _nameText) {
            this._nameText.setText(_nameText);
        }

        public String get_countryText() {
            return _countryText.getText().toString();
        }

        public void set_countryText(String _countryText) {
            this._countryText.setText(_countryText);
        }

        public String get_duaText() {
            return _duaText.getText().toString();
        }

        public void set_duaText(String _duaText) {
            this._duaText.setText(_duaText);
        }


    }
}
