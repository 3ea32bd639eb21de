/*
 * Wraps an EncodableRecord value that is resolved through getValue2, and makes map iteration show
 * the resolved value instead of the wrapper. equals, hashCode and toString all delegate to the
 * resolved value, so a LazyField hashes and prints like it. LazyFieldIterator walks map entries
 * and wraps each entry whose value is a LazyField in a LazyFieldEntry. That entry's getValue
 * returns the resolved value, and its setValue hands a new record to the LazyField's replaceValue.
 */
package app.auth2;

import java.util.Iterator;
import java.util.Map;

public final class LazyField extends LazyFieldValue {
    EncodableRecord value2;

    @Override
    public final boolean equals(Object obj) {
        return getValue2(this.value2).equals(obj);
    }

    @Override
    public final int hashCode() {
        return getValue2(this.value2).hashCode();
    }

    @Override
    public final String toString() {
        return getValue2(this.value2).toString();
    }

    static final class LazyFieldIterator<K> implements Iterator<Object> {
        private Iterator<Map.Entry<K, Object>> entries;

        public LazyFieldIterator(Iterator<Map.Entry<K, Object>> iterator) {
            this.entries = iterator;
        }

        @Override // java.util.Iterator
        public final boolean hasNext() {
            return this.entries.hasNext();
        }

        @Override // java.util.Iterator
        public final void remove() {
            this.entries.remove();
        }

        @Override // java.util.Iterator
        public final Object next() {
            Map.Entry<K, Object> next = this.entries.next();
            // Entries holding ordinary values are passed through unchanged; only LazyField values
            // get the wrapping entry.
            return next.getValue() instanceof LazyField ? new LazyFieldEntry(next, (byte) 0) : next;
        }
    }

    static final class LazyFieldEntry<K> implements Map.Entry<K, Object> {
        private Map.Entry<K, LazyField> entry;

        @Override // java.util.Map.Entry
        public final K getKey() {
            return this.entry.getKey();
        }

        @Override // java.util.Map.Entry
        public final Object setValue(Object obj) {
            // Any other value, null included, fails the instanceof test and throws.
            if (obj instanceof EncodableRecord) {
                return this.entry.getValue().replaceValue((EncodableRecord) obj);
            }
            throw new IllegalArgumentException("LazyField now only used for MessageSet, and the value of MessageSet must be an instance of MessageLite");
        }

        @Override // java.util.Map.Entry
        public final Object getValue() {
            LazyField value = this.entry.getValue();
            // A null LazyField in the entry yields null instead of failing on value2.
            if (value == null) {
                return null;
            }
            return value.getValue2(value.value2);
        }

        private LazyFieldEntry(Map.Entry<K, LazyField> entry) {
            this.entry = entry;
        }

        /**
         * The byte argument is ignored; it only gives this package-visible constructor a signature
         * distinct from the private one.
         */
        LazyFieldEntry(Map.Entry entry, byte b) {
            this(entry);
        }
    }
}
