/*
 * Stand-in for the Firebase Realtime Database DatabaseError (see FirebaseDatabase). The in-memory tree
 * refuses no read, so listeners are never cancelled with one.
 */
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public DatabaseException toException() {
        return new DatabaseException(message);
    }
}
