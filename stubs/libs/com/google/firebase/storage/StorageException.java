// Stand-in for Firebase's StorageException (see FirebaseStorage).
package com.google.firebase.storage;

public class StorageException extends Exception {
    public StorageException(String message) {
        super(message);
    }
}
