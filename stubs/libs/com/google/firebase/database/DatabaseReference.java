// Stand-in for Firebase's DatabaseReference (see FirebaseDatabase).
package com.google.firebase.database;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class DatabaseReference extends Query {
    private static long lastPush;

    DatabaseReference(FirebaseDatabase db, String path) {
        super(db, path);
    }

    public DatabaseReference child(String child) {
        return new DatabaseReference(db, path.isEmpty() ? child : path + "/" + child);
    }

    /** A new child whose key sorts after every earlier one, like Firebase's push ids. */
    public DatabaseReference push() {
        long now;
        synchronized (DatabaseReference.class) {
            // Keys are "-" plus the milliseconds in base 36, raised to one past the last push so
            // that two pushes in one millisecond differ; Firebase's ids are 20 characters with a
            // random tail.
            now = Math.max(System.currentTimeMillis(), lastPush + 1);
            lastPush = now;
        }
        return child("-" + Long.toString(now, 36));
    }

    public String getKey() {
        String[] segments = segments();
        return segments.length == 0 ? null : segments[segments.length - 1];
    }

    @SuppressWarnings("unchecked")
    public void setValue(Object value) {
        synchronized (db) {
            String[] segments = segments();
            List<Map<String, Object>> nodes = new ArrayList<>();
            nodes.add(db.root());
            for (int i = 0; i < segments.length - 1; i++) {
                Object next = nodes.get(i).get(segments[i]);
                if (!(next instanceof Map)) {
                    next = new TreeMap<String, Object>();
                    nodes.get(i).put(segments[i], next);
                }
                nodes.add((Map<String, Object>) next);
            }
            Object stored = toStored(value);
            if (stored != null) {
                nodes.get(segments.length - 1).put(segments[segments.length - 1], stored);
            } else {
                // as in Firebase, a node left with no children no longer exists
                for (int i = segments.length - 1; i >= 0; i--) {
                    nodes.get(i).remove(segments[i]);
                    if (i == 0 || !nodes.get(i).isEmpty()) {
                        break;
                    }
                }
            }
            db.changed(path);
        }
    }

    public void removeValue() {
        setValue(null);
    }

    /** Plain values stay, maps are copied, other objects become a map of their non-null fields. */
    private static Object toStored(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Number) {
            return value instanceof Double || value instanceof Float ? ((Number) value).doubleValue() : ((Number) value).longValue();
        }
        Map<String, Object> map = new TreeMap<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                Object stored = toStored(entry.getValue());
                if (stored != null) {
                    map.put(String.valueOf(entry.getKey()), stored);
                }
            }
            return map;
        }
        try {
            // Reads every instance field, private ones too, and no getters; Firebase's mapper uses
            // public fields and getters.
            for (Class<?> type = value.getClass(); type != Object.class; type = type.getSuperclass()) {
                for (Field field : type.getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                        continue;
                    }
                    field.setAccessible(true);
                    Object stored = toStored(field.get(value));
                    if (stored != null) {
                        map.put(field.getName(), stored);
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new DatabaseException(e.toString());
        }
        return map.isEmpty() ? null : map;
    }
}
