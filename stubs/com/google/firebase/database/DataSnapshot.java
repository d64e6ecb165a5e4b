/*
 * Stand-in for the Firebase Realtime Database client (see FirebaseDatabase): the value found at
 * one path of the in-memory tree.
 */
package com.google.firebase.database;

import java.util.Map;

public class DataSnapshot {

    private final Object value;

    DataSnapshot(Object value) {
        // A node with no children does not exist, as in the real database.
        this.value = value instanceof Map && ((Map<?, ?>) value).isEmpty() ? null : value;
    }

    public boolean exists() {
        return value != null;
    }

    public DataSnapshot child(String pathString) {
        Object node = value;
        for (String key : pathString.split("/")) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return new DataSnapshot(node);
    }

    public Object getValue() {
        return value;
    }

    public <T> T getValue(Class<T> valueType) {
        return valueType.cast(value);
    }
}
