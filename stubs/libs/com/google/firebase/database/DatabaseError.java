// Stand-in for Firebase's DatabaseError (see FirebaseDatabase); the local store never cancels.
package com.google.firebase.database;

public class DatabaseError {
}
