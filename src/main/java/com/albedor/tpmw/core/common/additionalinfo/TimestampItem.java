/*
 * Holds one Timestamp as an immutable additional info item, built only through of and handed by
 * accept to the visitor's timestamp case.
 */
package com.albedor.tpmw.core.common.additionalinfo;

import com.albedor.tpmw.core.common.Timestamp;

/**
 * An additional info item holding a point in time.
 */
public final class TimestampItem extends Item {

    private static final long serialVersionUID = 1L;

    private final Timestamp value;

    private TimestampItem(Timestamp value) {
        // Rejects a null Timestamp at construction, so visitors can read the value without a null
        // check.
        if (value == null) {
            throw new NullPointerException("Null value");
        }
        this.value = value;
    }

    public static TimestampItem of(Timestamp value) {
        return new TimestampItem(value);
    }

    @Override
    public Timestamp getValue() {
        return value;
    }

    @Override
    public <R> R accept(Visitor<R> visitor) {
        return visitor.visitTimestamp(this);
    }
}
