// Stand-in for Firebase's DataSnapshot (see FirebaseDatabase).
package com.google.firebase.database;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final DatabaseReference ref;
    private final Object value;

    DataSnapshot(DatabaseReference ref, Object value) {
        this.ref = ref;
        this.value = value;
    }

    public DataSnapshot child(String path) {
        Object node = value;
        for (String key : path.split("/")) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return new DataSnapshot(ref.child(path), node);
    }

    public boolean exists() {
        return value != null;
    }

    public Object getValue() {
        return value;
    }

    public String getKey() {
        return ref.getKey();
    }

    public DatabaseReference getRef() {
        return ref;
    }

    /** The children in key order, which for pushed children is the order they were added in. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            // Keys come in plain string order here, so "10" comes before "2", while Firebase puts
            // integer-like keys first in numeric order.
            for (Object key : ((Map<?, ?>) value).keySet()) {
                children.add(child(key.toString()));
            }
        }
        return children;
    }

    /** Fills a new object of the class from the fields of this node, as Firebase's mapper does. */
    public <T> T getValue(Class<T> type) {
        if (value == null || type.isInstance(value)) {
            return type.cast(value);
        }
        if (type == String.class) {
            return type.cast(value.toString());
        }
        try {
            T object = type.getDeclaredConstructor().newInstance();
            // Every declared field, private ones too, is written directly and setters are skipped,
            // while Firebase's mapper uses public fields and setters.
            for (Class<?> c = type; c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    Object fieldValue = value instanceof Map ? ((Map<?, ?>) value).get(field.getName()) : null;
                    if (fieldValue == null || Modifier.isStatic(field.getModifiers())) {
                        continue;
                    }
                    field.setAccessible(true);
                    Class<?> fieldType = field.getType();
                    if (fieldType == String.class) {
                        field.set(object, fieldValue.toString());
                    } else if (fieldType == int.class || fieldType == Integer.class) {
                        field.set(object, ((Number) fieldValue).intValue());
                    } else if (fieldType == long.class || fieldType == Long.class) {
                        field.set(object, ((Number) fieldValue).longValue());
                    } else {
                        field.set(object, fieldValue);
                    }
                }
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Class " + type.getName() + " can't be filled: " + e);
        }
    }
}
