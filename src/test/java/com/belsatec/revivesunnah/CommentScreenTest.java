/*
 * Tests the comment board. A sent message is stored under "comments" with the current name and
 * shown in the list, and an empty send stores nothing. A name change is done through a dialog and
 * applies to later comments, while a blank name is refused. Only the last eight comments load at
 * first, and a pull loads more. The static HelperClass.name is set before the screen starts, and
 * every action is followed by idle() so that writes and listener updates land before the checks.
 */
package com.belsatec.revivesunnah;

import android.content.DialogInterface;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.firebase.ui.database.FirebaseRecyclerAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Map;

import static com.belsatec.revivesunnah.Screens.idle;
import static com.belsatec.revivesunnah.Screens.node;
import static com.belsatec.revivesunnah.Screens.onlyChild;
import static com.belsatec.revivesunnah.Screens.start;
import static com.belsatec.revivesunnah.Screens.texts;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CommentScreenTest {

    @Before
    public void clear() {
        Screens.clearDatabase();
    }

    @Test
    public void aSentCommentIsStoredUnderTheNameAndShows() {
        // HelperClass.name is static, so its value outlives a test in the same JVM; each test that
        // depends on it sets it first.
        HelperClass.name = "Yusuf";
        CommentScreen board = start(CommentScreen.class);
        send(board, "Jazak Allah khair");
        // The empty send must add nothing, so the node still holds only the first comment.
        send(board, "");

        Map<?, ?> comment = onlyChild("comments");
        assertEquals("Yusuf", comment.get("_name"));
        assertEquals("Jazak Allah khair", comment.get("_message"));
        // A successful send clears the input box.
        assertEquals("", ((EditText) board.findViewById(R.id.chat_message_view)).getText().toString());
        RecyclerView list = board.findViewById(R.id.RecyclerView);
        assertEquals(Arrays.asList("Yusuf"), texts(list, R.id.name_text_layout));
        assertEquals(Arrays.asList("Jazak Allah khair"), texts(list, R.id.message_text_layout));
    }

    @Test
    public void aNewNameSignsLaterCommentsAndABlankOneIsRefused() {
        HelperClass.name = "Yusuf";
        CommentScreen board = start(CommentScreen.class);
        changeName(board, "Maryam");
        send(board, "First");
        changeName(board, "");
        // The blank name is refused with a toast and "Maryam" is kept, so "Second" is still signed
        // with it below.
        assertEquals("please enter name", ShadowToast.getTextOfLatestToast());
        send(board, "Second");

        RecyclerView list = board.findViewById(R.id.RecyclerView);
        assertEquals(Arrays.asList("Maryam", "Maryam"), texts(list, R.id.name_text_layout));
        assertEquals(Arrays.asList("First", "Second"), texts(list, R.id.message_text_layout));
    }

    @Test
    public void theLastEightShowAndAPullShowsMore() throws Exception {
        // Push keys sort in creation order, so the node lists Comment 1 through Comment 10.
        for (int i = 1; i <= 10; i++) {
            node("comments").push().setValue(new Messages("Reader", "Comment " + i));
        }
        CommentScreen board = start(CommentScreen.class);
        RecyclerView list = board.findViewById(R.id.RecyclerView);
        // Ten comments minus the eight shown leaves two out, so the first row is Comment 3.
        assertEquals(8, list.getAdapter().getItemCount());
        assertEquals("Comment 3", ((Messages) ((FirebaseRecyclerAdapter<?, ?>) list.getAdapter()).getItem(0)).get_message());

        // The pull widens the loaded window to take in all ten comments.
        Screens.pullToRefresh((SwipeRefreshLayout) board.findViewById(R.id.message_swipe_layout));
        assertEquals(10, list.getAdapter().getItemCount());
    }

    @Test
    public void noReplacedOrClosedListFollowsTheComments() throws Exception {
        Screens.assertClosedListsStopFollowing(CommentScreen.class, node("comments"), new Messages("Reader", "Salam"), true);
    }

    /**
     * Sets the text, clicks send, then idles, so the stored write and the list update finish
     * before the next step.
     */
    private static void send(CommentScreen board, String message) {
        ((EditText) board.findViewById(R.id.chat_message_view)).setText(message);
        board.findViewById(R.id.chat_send_btn).performClick();
        idle();
    }

    private static void changeName(CommentScreen board, String name) {
        board.findViewById(R.id.changename).performClick();
        // The name dialog is the latest dialog shown. Its input is found by searching its view
        // tree, because no id is used to look it up.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        findEditText(dialog.getWindow().getDecorView()).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Searches depth-first and returns the first EditText it meets, or null if there is none; leaf
     * views skip the loop because of the instanceof test.
     */
    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = findEditText(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
