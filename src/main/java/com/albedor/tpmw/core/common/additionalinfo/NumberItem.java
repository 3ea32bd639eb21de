/*
 * Holds one whole number as an immutable additional info item, built only through of and handed by
 * accept to the visitor's number case.
 */
package com.albedor.tpmw.core.common.additionalinfo;

/**
 * An additional info item holding a whole number.
 */
public final class NumberItem extends Item {

    private static final long serialVersionUID = 1L;

    /**
     * Boxed from a primitive long, so it is never null.
     */
    private final Long value;

    private NumberItem(long value) {
        this.value = value;
    }

    public static NumberItem of(long value) {
        return new NumberItem(value);
    }

    @Override
    public Long getValue() {
        return value;
    }

    @Override
    public <R> R accept(Visitor<R> visitor) {
        return visitor.visitNumber(this);
    }
}
