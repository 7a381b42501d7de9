// Stand-in for Firebase's UploadTask (see FirebaseStorage): only the snapshot of a finished upload.
package com.google.firebase.storage;

public class UploadTask {
    public static class TaskSnapshot {
        private final StorageReference storage;

        TaskSnapshot(StorageReference storage) {
            this.storage = storage;
        }

        public StorageReference getStorage() {
            return storage;
        }
    }
}
