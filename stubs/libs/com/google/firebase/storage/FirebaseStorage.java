// Stand-in for Firebase Storage (the real service can't be had here): files are copied under the
// app's files (firebase-storage/<path>) and their download URL is that file's URI.
package com.google.firebase.storage;

import com.google.firebase.FirebaseApp;

import java.io.File;

public class FirebaseStorage {
    private static FirebaseStorage instance;
    private final FirebaseApp app;
    final File root;

    private FirebaseStorage(FirebaseApp app) {
        this.app = app;
        root = new File(app.getApplicationContext().getFilesDir(), "firebase-storage");
    }

    public static synchronized FirebaseStorage getInstance() {
        if (instance == null || instance.app != FirebaseApp.getInstance()) {
            instance = new FirebaseStorage(FirebaseApp.getInstance());
        }
        return instance;
    }

    public StorageReference getReference() {
        return new StorageReference(this, "");
    }
}
