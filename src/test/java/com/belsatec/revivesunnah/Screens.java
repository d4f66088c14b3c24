package com.belsatec.revivesunnah;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.belsatec.revivesunnah.Model_Classes.Sunnah_revival;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What the tests do as a user or as the database's admin: write data, tap, read what shows. */
final class Screens {

    private Screens() {
    }

    static DatabaseReference node(String path) {
        return FirebaseDatabase.getInstance().getReference(path);
    }

    static void clearDatabase() {
        FirebaseDatabase.getInstance().getReference().setValue(null);
        idle();
    }

    /** Runs what is due on the main thread, and lets animations finish. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    static Sunnah_revival record(long serialnum, String tittle, String description) {
        Sunnah_revival record = new Sunnah_revival();
        record.setSerialnum(serialnum);
        record.setTittle(tittle);
        record.setDescription(description);
        record.setImageUrl("");
        return record;
    }

    /** The value at a path as a listener gets it. */
    static Object read(String path) {
        Object[] value = new Object[1];
        ValueEventListener listener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                value[0] = dataSnapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        };
        node(path).addValueEventListener(listener);
        idle();
        node(path).removeEventListener(listener);
        return value[0];
    }

    /** The one child stored at a path. */
    static Map<?, ?> onlyChild(String path) {
        Map<?, ?> children = (Map<?, ?>) read(path);
        assertEquals(1, children.size());
        return (Map<?, ?>) children.values().iterator().next();
    }

    /** The rows that show in the list, in adapter order. */
    static List<View> rows(RecyclerView list) {
        List<View> rows = new ArrayList<>();
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            if (holder != null) {
                rows.add(holder.itemView);
            }
        }
        return rows;
    }

    static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static List<String> texts(RecyclerView list, int textId) {
        List<String> texts = new ArrayList<>();
        for (View row : rows(list)) {
            texts.add(((TextView) row.findViewById(textId)).getText().toString());
        }
        return texts;
    }

    static MotionEvent touch(int action, long downTime, View row) {
        return MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action,
                row.getX() + row.getWidth() / 2f, row.getY() + row.getHeight() / 2f, 0);
    }

    /** A finger put down on the row and lifted at once. */
    static void tap(RecyclerView list, View row) {
        long downTime = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, downTime, row));
        list.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, downTime, row));
        idle();
    }

    /**
     * What a pull on the list starts: the spinner calls the screen's listener when its animation ends,
     * and that animation is not run under Robolectric.
     */
    static void pullToRefresh(SwipeRefreshLayout swipe) throws ReflectiveOperationException {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        idle();
    }

    /**
     * Opens the screen over one child of the node, pulls its list where it has one, closes it and
     * adds a child: no list that the screen showed may follow.
     */
    static void assertClosedListsStopFollowing(Class<? extends Activity> screen, DatabaseReference node, Object value, boolean pull)
            throws ReflectiveOperationException {
        node.push().setValue(value);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
        idle();
        RecyclerView list = controller.get().findViewById(R.id.RecyclerView);
        List<RecyclerView.Adapter<?>> shown = new ArrayList<>();
        shown.add(list.getAdapter());
        if (pull) {
            pullToRefresh((SwipeRefreshLayout) controller.get().findViewById(R.id.message_swipe_layout));
            shown.add(list.getAdapter());
        }
        controller.pause().stop().destroy();
        node.push().setValue(value);
        idle();
        for (RecyclerView.Adapter<?> adapter : shown) {
            assertEquals(1, adapter.getItemCount());
        }
    }

    static String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** The text that a chooser started from the screen shares. */
    static String shared(Activity screen) {
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        return Intent.ACTION_CHOOSER.equals(chooser.getAction()) ? send.getStringExtra(Intent.EXTRA_TEXT) : null;
    }

    static String started(Activity screen) {
        Intent next = shadowOf(screen).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }
}
