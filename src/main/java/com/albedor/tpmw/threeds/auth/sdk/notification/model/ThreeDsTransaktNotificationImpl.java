/*
 * Immutable pair of a notification type and its text, built through the positive, negative and
 * info factories; both fields must be non-null, and together they decide equality and the hash.
 */
package com.albedor.tpmw.threeds.auth.sdk.notification.model;

import java.util.Objects;

/**
 * Immutable value implementation of {@link ThreeDsTransaktNotification}.
 */
final class ThreeDsTransaktNotificationImpl extends ThreeDsTransaktNotification {

    private final Type type;
    private final String text;

    ThreeDsTransaktNotificationImpl(final Type type, final String text) {
        // Each null check throws NullPointerException with the field's name before anything is
        // assigned.
        Objects.requireNonNull(type, "Null type");
        this.type = type;
        Objects.requireNonNull(text, "Null text");
        this.text = text;
    }

    @Override
    public Type getType() {
        return type;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        // Matches any ThreeDsTransaktNotification implementation, not only this class, when type
        // and text are equal.
        if (o instanceof ThreeDsTransaktNotification) {
            ThreeDsTransaktNotification other = (ThreeDsTransaktNotification) o;
            return type.equals(other.getType()) && text.equals(other.getText());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Multiplication binds tighter than XOR, so this is ((typeHash ^ 1000003) * 1000003) ^
        // textHash, and both fields affect the result.
        return (type.hashCode() ^ 1000003) * 1000003 ^ text.hashCode();
    }

    @Override
    public String toString() {
        return "ThreeDsTransaktNotification{type=" + type + ", text=" + text + "}";
    }

}
