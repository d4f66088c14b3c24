/*
 * Stand-in for Firebase Authentication (com.google.firebase:firebase-auth, not served here).
 * Sign-in is not rebuilt: the app only names this class as a field type, so it is empty.
 */
package com.google.firebase.auth;

public class FirebaseAuth {
}
