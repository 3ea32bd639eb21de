package app.auth2;

import java.util.Hashtable;

/**
 * A one-to-one map that is looked up from either side.
 */
final class TwoWayMap {
    private final Hashtable byKey = new Hashtable();
    private final Hashtable byValue = new Hashtable();

    /** Returns the value the key had before, or null. */
    final Object put(Object key, Object value) {
        Object previous = byKey.put(key, value);
        if (previous != null) {
            byValue.remove(previous);
        }
        Object oldKey = byValue.put(value, key);
        if (oldKey != null) {
            byKey.remove(oldKey);
        }
        return previous;
    }

    final Object getValue(Object key) {
        return byKey.get(key);
    }

    final Object getKey(Object value) {
        return byValue.get(value);
    }
}
