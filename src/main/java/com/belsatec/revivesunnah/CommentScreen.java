/*
 * Shows a public comment thread stored under the "comments" node and lets the user post to it.
 * loadMessages attaches a FirebaseRecyclerAdapter over a limitToLast query of mCurrentPage *
 * TOTAL_ITEMS_TO_LOAD children. Each swipe-to-refresh calls loadMoreMessages, which raises
 * mCurrentPage, builds a larger query and swaps in a new adapter after cleaning up the old one.
 * sendMessage pushes a Messages object carrying the typed text and the current name under a new
 * push key. Push keys sort after existing ones, so the new comment falls inside the limitToLast
 * window and the live adapter shows it.
 */
package com.belsatec.revivesunnah;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class CommentScreen extends AppCompatActivity {
    private Toolbar mChatToolbar;
    private DatabaseReference mRootRef;
    private TextView mTitleView;
    private TextView mLastSeenView;
    private CircleImageView mProfileImage;
    private FirebaseAuth mAuth;
    private String mChatUser;
    private RecyclerView _myRecycler;
    private String mCurrentUserId;
    private ImageButton mChatAddBtn;
    private ImageButton mChatSendBtn;
    private EditText mChatMessageView;
    private SwipeRefreshLayout mRefreshLayout;
    private ImageButton _changeName;
    private final List<Messages> messagesList = new ArrayList<>();

    private LinearLayoutManager mLinearLayout;

    /**
     * Page size. Page 1 shows the last 8 comments, and after two refreshes page 3 shows the last
     * 24.
     */
    private static final int TOTAL_ITEMS_TO_LOAD = 8;
    /**
     * Starts at 1 and only grows, once per refresh, so the window never shrinks while the activity
     * lives.
     */
    private int mCurrentPage = 1;

    private int itemPos = 0;

    private String mLastKey = "";
    private String mPrevKey = "";
    private String name;
    /**
     * Request code that onActivityResult compares against.
     */
    private static final int GALLERY_PICK = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_screen);

        try {
            mRootRef = FirebaseDatabase.getInstance().getReference();
            _changeName = findViewById(R.id.changename);
            _myRecycler = findViewById(R.id.RecyclerView);

            // Copied once at start. Later changes through the name dialog update only this field,
            // not HelperClass.name.
            name = HelperClass.name;


            mChatSendBtn = findViewById(R.id.chat_send_btn);
            mChatMessageView = findViewById(R.id.chat_message_view);

            mRefreshLayout = findViewById(R.id.message_swipe_layout);

            mLinearLayout = new LinearLayoutManager(this);

            // Runs after mRefreshLayout is looked up, because loadMessages calls setRefreshing on
            // it.
            loadMessages();

            mChatSendBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Any exception from sending is shown as a toast instead of ending the
                        // activity.
                        sendMessage();
                    } catch (Exception e) {
                        Toast.makeText(CommentScreen.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            });

            _changeName.setOnClickListener(v -> {
                // The dialog holds a single EditText. Empty input keeps the previous name and
                // shows a toast, and Cancel changes nothing.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                final EditText edittext = new EditText(this);
                builder.setMessage("Enter Your Name");
                builder.setView(edittext);
                builder.setPositiveButton("Change Name", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        if (!TextUtils.isEmpty(edittext.getText())) {
                            // The new name applies only to comments sent afterwards; comments
                            // already posted keep the name stored with them.
                            name = edittext.getText().toString();
                        } else {
                            Toast.makeText(CommentScreen.this, "please enter name", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                });

                builder.show();
            });


            mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {

                    itemPos = 0;

                    // Each pull adds one page to the window; the first pull moves from
                    // limitToLast(8) to limitToLast(16).
                    loadMoreMessages();


                }
            });


        } catch (Exception ex) {
            Toast.makeText(this, ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == GALLERY_PICK && resultCode == RESULT_OK) {

            Uri imageUri = data.getData();

            final String current_user_ref = "messages/" + mCurrentUserId + "/" + mChatUser;
            final String chat_user_ref = "messages/" + mChatUser + "/" + mCurrentUserId;

            DatabaseReference user_message_push = mRootRef.child("messages")
                    .child(mCurrentUserId).child(mChatUser).push();

            final String push_id = user_message_push.getKey();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A failed load leaves no adapter.
        if (_myRecycler.getAdapter() != null)
            ((FirebaseRecyclerAdapter) _myRecycler.getAdapter()).cleanup();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    private void loadMoreMessages() {
        // Incremented before the query is built, so the new window is one page larger than the one
        // on screen.
        mCurrentPage++;
        try {
            _myRecycler.setHasFixedSize(false);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            // A fresh layout manager replaces the old one, so the list does not keep its previous
            // scroll position across a refresh.
            _myRecycler.setLayoutManager(layoutManager);

            // On a node ordered by push key, limitToLast(N) returns the N most recent comments in
            // ascending order, so the oldest of them is at the top.
            Query messageQuery = mRootRef.child("comments").limitToLast(mCurrentPage * TOTAL_ITEMS_TO_LOAD);


            FirebaseRecyclerAdapter<Messages, CommentScreen.meraViewHolder> adapter =
                    new FirebaseRecyclerAdapter<Messages, CommentScreen.meraViewHolder>(
                            Messages.class,
                            R.layout.message_single_layout,
                            CommentScreen.meraViewHolder.class,
                            messageQuery
                    ) {
                        @Override
                        protected void populateViewHolder(CommentScreen.meraViewHolder viewHolder, Messages model, int position) {
                            if (model != null) {
                                try {
                                    viewHolder.set_messageText(model.get_message());
                                    viewHolder.set_nameText(model.get_name());

                                } catch (Exception e) {

                                }
                            }
                        }
                    };

            // The replaced adapter stops listening to its smaller query.
            ((FirebaseRecyclerAdapter) _myRecycler.getAdapter()).cleanup();
            // Must come after the cleanup call, because once setAdapter runs, getAdapter returns
            // the new adapter instead of the old one.
            _myRecycler.setAdapter(adapter);

            // Ends the spinner started by the swipe. The rows themselves arrive later, when the
            // new query delivers its data.
            mRefreshLayout.setRefreshing(false);

        } catch (Exception ex) {
            Toast.makeText(this, ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void loadMessages() {
        try {
            _myRecycler.setHasFixedSize(false);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            _myRecycler.setLayoutManager(layoutManager);

            // Uses the current page, which is 1 on first load, so this first query is
            // limitToLast(8).
            Query messageQuery = mRootRef.child("comments").limitToLast(mCurrentPage * TOTAL_ITEMS_TO_LOAD);

            FirebaseRecyclerAdapter<Messages, CommentScreen.meraViewHolder> adapter =
                    new FirebaseRecyclerAdapter<Messages, CommentScreen.meraViewHolder>(
                            Messages.class,
                            R.layout.message_single_layout,
                            CommentScreen.meraViewHolder.class,
                            messageQuery
                    ) {
                        @Override
                        protected void populateViewHolder(CommentScreen.meraViewHolder viewHolder, Messages model, int position) {
                            if (model != null) {
                                try {
                                    viewHolder.set_messageText(model.get_message());
                                    viewHolder.set_nameText(model.get_name());

                                } catch (Exception e) {

                                }
                            }
                        }
                    };

            _myRecycler.setAdapter(adapter);

            adapter.notifyDataSetChanged();

            mRefreshLayout.setRefreshing(false);

            // Asks the layout manager to put row index TOTAL_ITEMS_TO_LOAD, which is 8, at the top
            // with no offset.
            layoutManager.scrollToPositionWithOffset(TOTAL_ITEMS_TO_LOAD, 0);


        } catch (Exception ex) {
            Toast.makeText(this, ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void sendMessage() {

        String message = mChatMessageView.getText().toString();


        // TextUtils.isEmpty checks only for null or zero length, so blank input is ignored but
        // whitespace-only text is still sent.
        if (!TextUtils.isEmpty(message)) {
            Messages messages = new Messages();
            messages.set_message(message);
            messages.set_name(name);

            // push() creates a new unique, time-ordered key, so comments never overwrite each
            // other and they sort in posting order. setValue then writes the Messages object under
            // that key.
            mRootRef.child("comments").push().setValue(messages);

            // The box is cleared right after the write is queued, without waiting for the server
            // to confirm it.
            mChatMessageView.setText("");

        }

    }

    /**
     * Created by the adapter by reflection for each message_single_layout row, so it has to keep
     * this public static form and its View constructor.
     */
    public static class meraViewHolder extends RecyclerView.ViewHolder {
        private View myView;
        private TextView _nameText;
        public TextView _messageText;

        public meraViewHolder(View itemView) {
            super(itemView);
            myView = itemView;
            _nameText = myView.findViewById(R.id.name_text_layout);
            _messageText = myView.findViewById(R.id.message_text_layout);
        }

        public String get_nameText() {
            return _nameText.getText().toString();
        }

        public void set_nameText(String message) {
            _nameText.setText(message);
        }

        public String get_messageText() {
            return _messageText.getText().toString();
        }

        public void set_messageText(String cardText) {
            _messageText.setText(cardText);
        }

    }
}
