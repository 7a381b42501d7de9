// Stand-in for the Firebase Realtime Database (the real service can't be had here): a local JSON
// tree kept in the app's files (firebase-database.json), so the data outlives the process.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.FirebaseApp;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();
    final List<Query> listening = new ArrayList<>();
    private FirebaseApp app;
    private File file;
    private Map<String, Object> root;

    private FirebaseDatabase() {
    }

    public static FirebaseDatabase getInstance() {
        // This never throws; Firebase's getInstance throws with no default FirebaseApp, and here
        // only root() does.
        return INSTANCE;
    }

    /** The local file is the database, so it persists whatever is asked. */
    public void setPersistenceEnabled(boolean enabled) {
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    // the tree of the files of the app now running
    synchronized Map<String, Object> root() {
        if (app != FirebaseApp.getInstance()) {
            app = FirebaseApp.getInstance();
            file = new File(app.getApplicationContext().getFilesDir(), "firebase-database.json");
            root = null;
            listening.clear();
        }
        if (root == null) {
            root = new TreeMap<>();
            try {
                if (file.exists()) {
                    root = toMap(new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)));
                }
            } catch (Exception e) {
                throw new DatabaseException(e.toString());
            }
        }
        return root;
    }

    /** Writes the tree to the file, then tells every listener under the changed path. */
    synchronized void changed(String path) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new JSONObject(root()).toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new DatabaseException(e.toString());
        }
        for (Query query : new ArrayList<>(listening)) {
            if (path.startsWith(query.path) || query.path.startsWith(path)) {
                query.fire();
            }
        }
    }

    void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    static Map<String, Object> toMap(JSONObject json) throws JSONException {
        Map<String, Object> map = new TreeMap<>();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = json.get(key);
            map.put(key, value instanceof JSONObject ? toMap((JSONObject) value) : value);
        }
        return map;
    }
}
