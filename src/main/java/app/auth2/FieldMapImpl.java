package app.auth2;

/**
 * The FieldMap of a FieldSet, holding up to the given number of fields in its array part.
 */
final class FieldMapImpl<K extends Comparable<K>, V> extends FieldMap<K, V> {
    FieldMapImpl(int maxArraySize) {
        super(maxArraySize);
    }
}
