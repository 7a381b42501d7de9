// Stand-in for Firebase's Query (see FirebaseDatabase): listeners on one path of the local tree,
// called on the main thread, as the real SDK does.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Offers only whole-path listeners; Firebase's ordering and limit queries, such as orderByChild
 * and limitToLast, are absent.
 */
public class Query {
    final FirebaseDatabase db;
    final String path;
    private final List<ValueEventListener> listeners = new ArrayList<>();

    Query(FirebaseDatabase db, String path) {
        this.db = db;
        this.path = path;
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        db.root();
        listeners.add(listener);
        if (!db.listening.contains(this)) {
            db.listening.add(this);
        }
        send(listener);
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        send(listener);
    }

    public void removeEventListener(ValueEventListener listener) {
        listeners.remove(listener);
        if (listeners.isEmpty()) {
            db.listening.remove(this);
        }
    }

    void fire() {
        for (ValueEventListener listener : new ArrayList<>(listeners)) {
            send(listener);
        }
    }

    private void send(ValueEventListener listener) {
        db.post(() -> listener.onDataChange(new DataSnapshot(new DatabaseReference(db, path), read())));
    }

    Object read() {
        Object node = db.root();
        for (String key : segments()) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<?, ?>) node).get(key);
        }
        return node;
    }

    String[] segments() {
        return path.isEmpty() ? new String[0] : path.split("/");
    }
}
