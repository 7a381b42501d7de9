// Stand-in for the Firebase Realtime Database (the real service can't be had here): a local JSON
// tree kept in the app's files (firebase-database.json), so the data outlives the process.
package com.google.firebase.database;

import android.content.Context;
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
    private static FirebaseDatabase instance;
    private final File file;
    private final Handler main = new Handler(Looper.getMainLooper());
    final List<Query> listening = new ArrayList<>();
    private Map<String, Object> root;
    private boolean used;

    private FirebaseDatabase(Context context) {
        file = new File(context.getFilesDir(), "firebase-database.json");
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase(FirebaseApp.getInstance().getApplicationContext());
        }
        return instance;
    }

    public synchronized void setPersistenceEnabled(boolean enabled) {
        if (used) {
            throw new DatabaseException("Calls to setPersistenceEnabled() must be made before any other usage of FirebaseDatabase instance.");
        }
    }

    public DatabaseReference getReference() {
        used = true;
        return new DatabaseReference(this, "");
    }

    synchronized Map<String, Object> root() {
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
        main.post(runnable);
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
