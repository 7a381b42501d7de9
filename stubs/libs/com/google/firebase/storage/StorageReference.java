// Stand-in for Firebase's StorageReference (see FirebaseStorage).
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.Executors;

public class StorageReference {
    private final FirebaseStorage storage;
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    public StorageReference child(String child) {
        return new StorageReference(storage, path.isEmpty() ? child : path + "/" + child);
    }

    /** Copies the content of the URI to this path off the main thread. */
    public Task<UploadTask.TaskSnapshot> putFile(Uri uri) {
        return Tasks.call(Executors.newSingleThreadExecutor(), () -> {
            File file = file();
            file.getParentFile().mkdirs();
            try (InputStream in = FirebaseApp.getInstance().getApplicationContext().getContentResolver().openInputStream(uri)) {
                Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            return new UploadTask.TaskSnapshot(this);
        });
    }

    public Task<Uri> getDownloadUrl() {
        File file = file();
        return file.exists() ? Tasks.forResult(Uri.fromFile(file)) : Tasks.forException(new StorageException("Object does not exist at location."));
    }

    private File file() {
        return new File(storage.root, path);
    }
}
