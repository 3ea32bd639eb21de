/*
 * Holds parallel arrays of int tags and values, of which only the first count slots are used. The
 * shared EMPTY instance has zero-length arrays and is not mutable; the private no-argument
 * constructor starts a mutable set with room for 8. concat makes a new mutable set holding the
 * first set's entries followed by the second's and leaves both inputs unchanged.
 */
package app.auth2;

import java.util.Arrays;

public final class TaggedValueSet {
    private static final TaggedValueSet EMPTY = new TaggedValueSet(0, new int[0], new Object[0], false);
    private int count;
    boolean mutable;
    private int memoizedSize;
    private int[] tags;
    private Object[] values;

    private TaggedValueSet() {
        this(0, new int[8], new Object[8], true);
    }

    public static TaggedValueSet getDefaultInstance() {
        return EMPTY;
    }

    static TaggedValueSet concat(TaggedValueSet first, TaggedValueSet second) {
        int total = first.count + second.count;
        // Arrays.copyOf trims or pads the first set's arrays to the total length and keeps its
        // used slots. The second set's entries then go in from index first.count; for counts 2 and
        // 1 the result has 3 entries, with the second set's entry at index 2.
        int[] mergedTags = Arrays.copyOf(first.tags, total);
        System.arraycopy(second.tags, 0, mergedTags, first.count, second.count);
        Object[] mergedValues = Arrays.copyOf(first.values, total);
        System.arraycopy(second.values, 0, mergedValues, first.count, second.count);
        return new TaggedValueSet(total, mergedTags, mergedValues, true);
    }

    final void appendFields(StringBuilder sb, int indent) {
        for (int index = 0; index < this.count; index++) {
            // Each entry is written under the field number that WireFormat takes from its tag.
            FieldWriter.append(sb, indent, String.valueOf(WireFormat.getTagFieldNumber(this.tags[index])), this.values[index]);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof TaggedValueSet)) {
            return false;
        }
        TaggedValueSet other = (TaggedValueSet) obj;
        return this.count == other.count && Arrays.equals(this.tags, other.tags) && Arrays.deepEquals(this.values, other.values);
    }

    @Override
    public final int hashCode() {
        // 527 equals 17 * 31, so this is a 17-seeded 31-multiplier chain over count, tags and
        // values. deepHashCode reaches into nested arrays, matching the deepEquals used in equals.
        return ((((this.count + 527) * 31) + Arrays.hashCode(this.tags)) * 31) + Arrays.deepHashCode(this.values);
    }

    private TaggedValueSet(int count, int[] tags, Object[] values, boolean mutable) {
        this.memoizedSize = -1;
        this.count = count;
        this.tags = tags;
        this.values = values;
        this.mutable = mutable;
    }
}
