/*
 * Holds one text as an immutable additional info item, built only through of and handed by accept
 * to the visitor's string case.
 */
package com.albedor.tpmw.core.common.additionalinfo;

/**
 * An additional info item holding a text.
 */
public final class StringItem extends Item {

    private static final long serialVersionUID = 1L;

    private final String value;

    private StringItem(String value) {
        // A null text is rejected at construction, so getValue never returns null.
        if (value == null) {
            throw new NullPointerException("Null value");
        }
        this.value = value;
    }

    public static StringItem of(String value) {
        return new StringItem(value);
    }

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public <R> R accept(Visitor<R> visitor) {
        return visitor.visitString(this);
    }
}
