/*
 * Keeps a sorted map in two tiers. Keys are placed by binary search into an ordered list of at
 * most maxArraySize entries, and any beyond that go to a TreeMap made on first need. put keeps
 * each list key smaller than each overflow key, so entrySet can return the list entries and then
 * the overflow entries in sorted order. makeImmutable wraps the overflow and makes put throw.
 */
package app.auth2;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * A map kept sorted by key: the first entries in a small array list, the rest in an overflow
 * tree. After makeImmutable every change is refused.
 */
abstract class FieldMap<K extends Comparable<K>, V> extends AbstractMap<K, V> {
    private final int maxArraySize;
    final List<Map.Entry<K, V>> list = new ArrayList<>();
    /**
     * Stays the shared empty map until the first write to the overflow.
     */
    Map<K, V> overflow = Collections.emptyMap();
    private boolean immutable;

    FieldMap(int maxArraySize) {
        this.maxArraySize = maxArraySize;
    }

    final void makeImmutable() {
        if (!immutable) {
            overflow = overflow.isEmpty() ? Collections.<K, V>emptyMap() : Collections.unmodifiableMap(overflow);
            immutable = true;
        }
    }

    @Override
    public final V put(K key, V value) {
        if (immutable) {
            throw new UnsupportedOperationException();
        }
        // Searches only the list; an existing key there has its value replaced, and the old value
        // is returned.
        int low = 0;
        int high = list.size() - 1;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            int compared = key.compareTo(list.get(mid).getKey());
            if (compared == 0) {
                return list.get(mid).setValue(value);
            }
            if (compared < 0) {
                high = mid - 1;
            } else {
                low = mid + 1;
            }
        }
        // An insertion point at or past the limit means the key is larger than all list keys, so
        // it is put into, or replaced in, the overflow.
        if (low >= maxArraySize) {
            return overflowForWrite().put(key, value);
        }
        // Example with maxArraySize 2: list [a, c], put b gives low 1, so c moves to the overflow
        // and the list becomes [a, b].
        if (list.size() == maxArraySize) {
            Map.Entry<K, V> last = list.remove(maxArraySize - 1);
            overflowForWrite().put(last.getKey(), last.getValue());
        }
        list.add(low, new AbstractMap.SimpleEntry<>(key, value));
        return null;
    }

    private Map<K, V> overflowForWrite() {
        if (overflow.isEmpty() && !(overflow instanceof TreeMap)) {
            overflow = new TreeMap<>();
        }
        return overflow;
    }

    @Override
    public final Set<Map.Entry<K, V>> entrySet() {
        return new AbstractSet<Map.Entry<K, V>>() {
            @Override
            public Iterator<Map.Entry<K, V>> iterator() {
                // The list is copied first, then the overflow is appended, so iteration gives
                // array entries before overflow entries; size adds both counts without copying.
                List<Map.Entry<K, V>> all = new ArrayList<>(list);
                all.addAll(overflow.entrySet());
                return all.iterator();
            }

            @Override
            public int size() {
                return list.size() + overflow.size();
            }
        };
    }

    /** The entries of an empty overflow. */
    static final class EmptySet {
        private EmptySet() {
        }

        static <T> Iterable<T> iterable() {
            return Collections.emptyList();
        }
    }
}
