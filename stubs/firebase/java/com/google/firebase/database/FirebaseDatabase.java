/*
 * Stand-in for the Firebase Realtime Database client and its server (com.google.firebase:firebase-database,
 * not served here): one tree of data per process, held in memory. Writes replace the nodes along their path,
 * and every listener is brought up to date on the main thread after the call that caused it returns.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class FirebaseDatabase {
    /** Children are ordered by key: whole numbers first, in numeric order, then the other keys as text. */
    static final Comparator<String> KEY_ORDER = (a, b) -> {
        boolean numberA = a.matches("-?\\d{1,18}"), numberB = b.matches("-?\\d{1,18}");
        if (numberA && numberB) {
            int byNumber = Long.compare(Long.parseLong(a), Long.parseLong(b));
            return byNumber != 0 ? byNumber : a.compareTo(b);
        }
        return numberA != numberB ? (numberA ? -1 : 1) : a.compareTo(b);
    };
    /** Push keys are written in these characters, which are in ASCII order, so later keys sort after earlier ones. */
    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static final FirebaseDatabase instance = new FirebaseDatabase();

    private Object root;
    private long lastPushStamp;
    private final List<Listener> listeners = new ArrayList<>();

    public static FirebaseDatabase getInstance() {
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, Collections.emptyList());
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }

    Object read(List<String> path) {
        Object node = root;
        for (String key : path) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return node;
    }

    void write(List<String> path, Object value) {
        root = replace(root, path, 0, value);
        for (Listener listener : new ArrayList<>(listeners)) {
            post(listener);
        }
    }

    /** Copies the maps along the path, so a node that a listener was last given is never changed under it. */
    @SuppressWarnings("unchecked")
    private static Object replace(Object node, List<String> path, int depth, Object value) {
        if (depth == path.size()) {
            return value;
        }
        TreeMap<String, Object> copy = new TreeMap<>(KEY_ORDER);
        if (node instanceof Map) {
            copy.putAll((Map<String, Object>) node);
        }
        String key = path.get(depth);
        Object child = replace(copy.get(key), path, depth + 1, value);
        if (child == null) {
            copy.remove(key);
        } else {
            copy.put(key, child);
        }
        return copy.isEmpty() ? null : copy;
    }

    String nextPushKey() {
        lastPushStamp = Math.max(System.currentTimeMillis() << 10, lastPushStamp + 1);
        char[] key = new char[11];
        long stamp = lastPushStamp;
        for (int i = key.length - 1; i >= 0; i--) {
            key[i] = PUSH_CHARS.charAt((int) (stamp & 63));
            stamp >>>= 6;
        }
        return new String(key);
    }

    void listen(Query query, ValueEventListener valueListener, ChildEventListener childListener) {
        Listener listener = new Listener(query, valueListener, childListener);
        listeners.add(listener);
        post(listener);
    }

    void unlisten(Query query, Object eventListener) {
        listeners.removeIf(listener -> listener.query.path.equals(query.path)
                && (listener.valueListener == eventListener || listener.childListener == eventListener));
    }

    private void post(Listener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listeners.contains(listener)) {
                listener.sync();
            }
        });
    }

    /** One added listener and the data it was last given, so that it hears only what changed since. */
    private static final class Listener {
        final Query query;
        final ValueEventListener valueListener;
        final ChildEventListener childListener;
        boolean heard;
        Object given;

        Listener(Query query, ValueEventListener valueListener, ChildEventListener childListener) {
            this.query = query;
            this.valueListener = valueListener;
            this.childListener = childListener;
        }

        void sync() {
            Object now = query.read();
            if (heard && Objects.equals(now, given)) {
                return;
            }
            Map<?, ?> before = given instanceof Map ? (Map<?, ?>) given : Collections.emptyMap();
            heard = true;
            given = now;
            DatabaseReference ref = query.getRef();
            if (valueListener != null) {
                valueListener.onDataChange(new DataSnapshot(ref, now));
                return;
            }
            Map<?, ?> after = now instanceof Map ? (Map<?, ?>) now : Collections.emptyMap();
            for (Map.Entry<?, ?> entry : before.entrySet()) {
                if (!after.containsKey(entry.getKey())) {
                    childListener.onChildRemoved(new DataSnapshot(ref.child((String) entry.getKey()), entry.getValue()));
                }
            }
            String previousKey = null;
            for (Map.Entry<?, ?> entry : after.entrySet()) {
                String key = (String) entry.getKey();
                Object old = before.get(key);
                if (old == null) {
                    childListener.onChildAdded(new DataSnapshot(ref.child(key), entry.getValue()), previousKey);
                } else if (!old.equals(entry.getValue())) {
                    childListener.onChildChanged(new DataSnapshot(ref.child(key), entry.getValue()), previousKey);
                }
                previousKey = key;
            }
        }
    }
}
