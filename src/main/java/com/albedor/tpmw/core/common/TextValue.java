package com.albedor.tpmw.core.common;

/**
 * An immutable text value such as an identifier or a reference. Two values are equal when their
 * texts are equal; the text is never null.
 */
public final class TextValue extends TextWrapper implements Comparable<TextValue> {

    private static final long serialVersionUID = 1L;

    private TextValue(String value) {
        super(value, "value");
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
        return text;
    }

    /**
     * Same as {@link #getValue()}.
     */
    public String value() {
        return text;
    }

    @Override
    public int compareTo(TextValue other) {
        return text.compareTo(other.text);
    }
}
