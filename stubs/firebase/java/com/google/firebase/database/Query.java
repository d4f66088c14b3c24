/*
 * Stand-in for the Firebase Realtime Database Query (see FirebaseDatabase): a path in the in-memory tree,
 * optionally limited to its last children.
 */
package com.google.firebase.database;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Query {
    final FirebaseDatabase database;
    final List<String> path;
    private final int limit;

    Query(FirebaseDatabase database, List<String> path, int limit) {
        this.database = database;
        this.path = path;
        this.limit = limit;
    }

    public Query limitToLast(int limit) {
        return new Query(database, path, limit);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.listen(this, listener, null);
        return listener;
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        database.listen(this, null, listener);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        database.unlisten(this, listener);
    }

    public void removeEventListener(ChildEventListener listener) {
        database.unlisten(this, listener);
    }

    public DatabaseReference getRef() {
        return new DatabaseReference(database, path);
    }

    /** The data at this path; with a limit, only its last children in key order. */
    Object read() {
        Object node = database.read(path);
        if (limit == 0 || !(node instanceof Map)) {
            return node;
        }
        TreeMap<String, Object> last = new TreeMap<>((TreeMap<String, Object>) node);
        while (last.size() > limit) {
            last.pollFirstEntry();
        }
        return last;
    }
}
