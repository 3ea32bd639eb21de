package com.albedor.tpmw.core.common;

import java.io.Serializable;

/**
 * An immutable text value such as an identifier or a reference. Two values are equal when their
 * texts are equal; the text is never null.
 */
public final class TextValue implements Serializable, Comparable<TextValue> {

    private static final long serialVersionUID = 1L;

    private final String value;

    private TextValue(String value) {
        if (value == null) {
            throw new NullPointerException("Null value");
        }
        this.value = value;
    }

    /**
     * Returns a new {@link TextValue} holding the given text.
     *
     * @throws NullPointerException when the text is null
     */
    public static TextValue of(String value) {
        return new TextValue(value);
    }

    /**
     * Same as {@link #of(String)}.
     */
    public static TextValue create(String value) {
        return of(value);
    }

    public String getValue() {
        return value;
    }

    /**
     * Same as {@link #getValue()}.
     */
    public String value() {
        return value;
    }

    public boolean isEmpty() {
        return value.isEmpty();
    }

    @Override
    public int compareTo(TextValue other) {
        return value.compareTo(other.value);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        return o instanceof TextValue && value.equals(((TextValue) o).value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    /**
     * Returns the text itself, so a value can be written wherever its text is expected.
     */
    @Override
    public String toString() {
        return value;
    }
}
