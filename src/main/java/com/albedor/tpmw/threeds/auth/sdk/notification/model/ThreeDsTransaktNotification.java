package com.albedor.tpmw.threeds.auth.sdk.notification.model;

/**
 * Represents a ThreeDsTransaktNotification.
 */
public abstract class ThreeDsTransaktNotification {

    /**
     * Creates an instance of {@link ThreeDsTransaktNotification}.
     *
     * @param text the target message text.
     * @return instance of {@link ThreeDsTransaktNotification}.
     */
    public static ThreeDsTransaktNotification positive(final String text) {
        // Each factory fixes the type and only the text varies. A null text throws
        // NullPointerException "Null text".
        return new ThreeDsTransaktNotificationImpl(Type.POSITIVE, text);
    }

    /**
     * Creates an instance of {@link ThreeDsTransaktNotification}.
     *
     * @param text the target message text.
     * @return instance of {@link ThreeDsTransaktNotification}.
     */
    public static ThreeDsTransaktNotification negative(final String text) {
        // Same contract as positive, with type NEGATIVE.
        return new ThreeDsTransaktNotificationImpl(Type.NEGATIVE, text);
    }

    /**
     * Creates an instance of {@link ThreeDsTransaktNotification}.
     *
     * @param text the target message text.
     * @return instance of {@link ThreeDsTransaktNotification}.
     */
    public static ThreeDsTransaktNotification info(final String text) {
        // Same contract as positive, with type INFO.
        return new ThreeDsTransaktNotificationImpl(Type.INFO, text);
    }

    /**
     * Represents a ThreeDsTransaktNotification notification type.
     */
    public enum Type {

        /**
         * Represents ThreeDsTransaktNotification notification with positive feedback.
         */
        POSITIVE,

        /**
         * Represents ThreeDsTransaktNotification notification with negative feedback.
         */
        NEGATIVE,

        /**
         * Represents ThreeDsTransaktNotification informational notification.
         */
        INFO

    }

    /**
     * Gets the type of the ThreeDsTransaktNotification notification.
     *
     * @return type of the ThreeDsTransaktNotification.
     */
    public abstract Type getType();

    /**
     * Gets the text of the ThreeDsTransaktNotification notification.
     *
     * @return text of the ThreeDsTransaktNotification.
     */
    public abstract String getText();

}
