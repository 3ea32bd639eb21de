package com.albedor.tpmw.core.errors;

import com.google.common.base.Optional;

import com.albedor.tpmw.core.common.additionalinfo.AdditionalInfo;

public abstract class RemoteControlledError implements CoreError {

    /**
     * Presets code 101999, empty additional info and level INFO; level and additional info may be
     * overridden. Identifier and title must still be set, or build() throws IllegalStateException.
     */
    public static RemoteControlledErrorBuilder builder() {
        return new RemoteControlledErrorImpl.ImplBuilder()
                .setCode(101999)
                .setAdditionalInfo(AdditionalInfo.empty())
                .setLevel(Level.INFO);
    }

    /**
     * @return title string.
     */
    public abstract String getTitle();

    /**
     * Message of the error, might be absent.
     *
     * @return message string.
     */
    public abstract Optional<String> getMessage();

    /**
     * Level describing the importance of the error.
     *
     * @return level of importance.
     */
    public abstract Level getLevel();

    public enum Level {
        INFO, ERROR;
    }

    public static abstract class RemoteControlledErrorBuilder {
        /**
         * @param identifier error identifier.
         * @return this builder.
         */
        public abstract RemoteControlledErrorBuilder setIdentifier(String identifier);

        /**
         * @param title title string.
         * @return this builder.
         */
        public abstract RemoteControlledErrorBuilder setTitle(String title);

        /**
         * Message of the error, a null message leaves it absent.
         *
         * @param message message string.
         * @return this builder.
         */
        public RemoteControlledErrorBuilder setMessageText(String message) {
            // A null text becomes an absent message instead of failing the non-null check in
            // setMessage.
            return setMessage(Optional.fromNullable(message));
        }

        /**
         * Message of the error, might be absent.
         *
         * @param message message string.
         * @return this builder.
         */
        public abstract RemoteControlledErrorBuilder setMessage(Optional<String> message);

        /**
         * @param additionalInfo additional information.
         * @return builder.
         */
        public abstract RemoteControlledErrorBuilder setAdditionalInfo(AdditionalInfo additionalInfo);

        /**
         * Level describing the importance of the error.
         *
         * @param level of importance.
         * @return this builder.
         */
        public abstract RemoteControlledErrorBuilder setLevel(Level level);

        /**
         * Throws IllegalStateException naming every required property left unset.
         */
        public abstract RemoteControlledError build();
    }
}
