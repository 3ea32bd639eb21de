/*
 * Stores field values keyed by descriptors in a FieldMap, checking each value against the
 * descriptor's wire type before storing it. setField copies repeated-field lists, so the stored
 * list is separate from the caller's, and sets containsLazy when it stores a LazyField. clone
 * builds a new set by re-adding every entry from both the map's list part and its overflow part.
 * Equality and hashing defer to the map. A shared default instance is created with size 0 and made
 * immutable at construction.
 */
package app.auth2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

final class FieldSet<FieldDescriptorType extends FieldSet.FieldDescriptor<FieldDescriptorType>> {
    /**
     * Shared empty set, built through the byte-marker constructor, which freezes its map.
     */
    private static final FieldSet defaultInstance = new FieldSet((byte) 0);
    boolean containsLazy;
    final FieldMap<FieldDescriptorType, Object> fields;
    private boolean immutable;

    public interface FieldDescriptor<T extends FieldDescriptor<T>> extends Comparable<T> {
        WireFormat.FieldType getType();

        boolean isRepeated();
    }

    /**
     * A null value throws NullPointerException before any type test. Each Java type accepts fixed
     * classes: BYTE_STRING takes ByteString or byte[], ENUM takes Integer or
     * ListenerRegistry.Value, and MESSAGE takes EncodableRecord or LazyField. Any other type
     * fails.
     */
    private static void verifyType(WireFormat.FieldType fieldType, Object obj) {
        boolean z;
        Objects.requireNonNull(obj);
        switch (fieldType.javaType) {
            case INT:
                z = obj instanceof Integer;
                break;
            case LONG:
                z = obj instanceof Long;
                break;
            case FLOAT:
                z = obj instanceof Float;
                break;
            case DOUBLE:
                z = obj instanceof Double;
                break;
            case BOOLEAN:
                z = obj instanceof Boolean;
                break;
            case STRING:
                z = obj instanceof String;
                break;
            case BYTE_STRING:
                z = (obj instanceof ByteString) || (obj instanceof byte[]);
                break;
            case ENUM:
                z = (obj instanceof Integer) || (obj instanceof ListenerRegistry.Value);
                break;
            case MESSAGE:
                z = (obj instanceof EncodableRecord) || (obj instanceof LazyField);
                break;
            default:
                z = false;
                break;
        }
        if (!z) {
            throw new IllegalArgumentException("Wrong object type used with protocol message reflection.");
        }
    }

    public static <T extends FieldDescriptor<T>> FieldSet<T> newFieldSet() {
        return new FieldSet<>();
    }

    private void setField(FieldDescriptorType descriptor, Object obj) {
        if (descriptor.isRepeated()) {
            if (obj instanceof List) {
                // The list is copied before its elements are checked one by one, so the stored
                // list belongs to this set. A non-List value for a repeated field is rejected.
                ArrayList arrayList = new ArrayList();
                arrayList.addAll((List) obj);
                for (Object element : arrayList) {
                    verifyType(descriptor.getType(), element);
                }
                obj = arrayList;
            } else {
                throw new IllegalArgumentException("Wrong object type used with protocol message reflection.");
            }
        } else {
            verifyType(descriptor.getType(), obj);
        }
        // Only a LazyField stored directly sets the flag. One inside a repeated list does not,
        // because only obj itself is tested.
        if (obj instanceof LazyField) {
            this.containsLazy = true;
        }
        this.fields.put(descriptor, obj);
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        FieldSet<FieldDescriptorType> fieldSet = new FieldSet<>();
        // A FieldMap keeps entries in an indexed list and an overflow map, so both must be walked
        // to copy every field.
        for (int i = 0; i < this.fields.list.size(); i++) {
            Map.Entry<FieldDescriptorType, Object> entry = this.fields.list.get(i);
            fieldSet.setField(entry.getKey(), entry.getValue());
        }
        FieldMap<FieldDescriptorType, Object> fieldMap = this.fields;
        // An empty overflow map is replaced by a shared empty iterable.
        Iterable<Map.Entry<FieldDescriptorType, Object>> overflowEntries = fieldMap.overflow.isEmpty()
                ? FieldMap.EmptySet.iterable()
                : fieldMap.overflow.entrySet();
        for (Map.Entry<FieldDescriptorType, Object> entry2 : overflowEntries) {
            fieldSet.setField(entry2.getKey(), entry2.getValue());
        }
        // Overwrites whatever setField derived while copying with the source set's own flag.
        fieldSet.containsLazy = this.containsLazy;
        return fieldSet;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FieldSet)) {
            return false;
        }
        return this.fields.equals(((FieldSet) obj).fields);
    }

    @Override
    public final int hashCode() {
        return this.fields.hashCode();
    }

    private FieldSet() {
        this.containsLazy = false;
        // Mutable sets pass 16 to FieldMapImpl; the default instance passes 0.
        this.fields = new FieldMapImpl<>(16);
    }

    private FieldSet(byte b) {
        this.containsLazy = false;
        this.fields = new FieldMapImpl<>(0);
        // immutable is always false on a fresh object, so this block always freezes the map and
        // records that it did.
        if (!this.immutable) {
            this.fields.makeImmutable();
            this.immutable = true;
        }
    }
}
