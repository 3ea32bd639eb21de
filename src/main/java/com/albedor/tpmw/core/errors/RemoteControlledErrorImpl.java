/*
 * Immutable CoreError that, besides code, identifier and additional info, has a title, an optional
 * message and a level; it can only be created through ImplBuilder because the constructor is
 * private. RemoteControlledError.builder presets code 101999, empty additional info and level
 * INFO, which leaves identifier and title for the caller to set. The setters reject nulls at once,
 * while build reports every property that is still unset, all together.
 */
package com.albedor.tpmw.core.errors;

import com.google.common.base.Optional;

import com.albedor.tpmw.core.common.additionalinfo.AdditionalInfo;

final class RemoteControlledErrorImpl extends RemoteControlledError {

    private final int code;
    private final String identifier;
    private final AdditionalInfo additionalInfo;
    private final String title;
    private final Optional<String> message;
    private final Level level;

    @Override
    public AdditionalInfo getAdditionalInfo() {
        return additionalInfo;
    }

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public Level getLevel() {
        return level;
    }

    @Override
    public Optional<String> getMessage() {
        return message;
    }

    /**
     * Equal to any RemoteControlledError with the same six values; Optional's equals makes two
     * absent messages equal and compares present messages by their text.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof RemoteControlledError) {
            RemoteControlledError that = (RemoteControlledError) o;
            return (this.code == that.getCode())
                    && (this.identifier.equals(that.getIdentifier()))
                    && (this.additionalInfo.equals(that.getAdditionalInfo()))
                    && (this.title.equals(that.getTitle()))
                    && (this.message.equals(that.getMessage()))
                    && (this.level.equals(that.getLevel()));
        }
        return false;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getIdentifier() {
        return identifier;
    }

    /**
     * Hashes the six fields in the order that equals compares them, multiplying by 1000003 before
     * each XOR, so equal errors get equal hashes.
     */
    @Override
    public int hashCode() {
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= code;
        h$ *= 1000003;
        h$ ^= identifier.hashCode();
        h$ *= 1000003;
        h$ ^= additionalInfo.hashCode();
        h$ *= 1000003;
        h$ ^= title.hashCode();
        h$ *= 1000003;
        h$ ^= message.hashCode();
        h$ *= 1000003;
        h$ ^= level.hashCode();
        return h$;
    }

    @Override
    public String toString() {
        return "RemoteControlledError{"
                + "code=" + code + ", "
                + "identifier=" + identifier + ", "
                + "additionalInfo=" + additionalInfo + ", "
                + "title=" + title + ", "
                + "message=" + message + ", "
                + "level=" + level
                + "}";
    }

    /**
     * No null checks here: build has already verified every reference field except message, which
     * starts absent and cannot be set to null.
     */
    private RemoteControlledErrorImpl(int code, String identifier, AdditionalInfo additionalInfo, String title, Optional<String> message, Level level) {
        this.code = code;
        this.identifier = identifier;
        this.additionalInfo = additionalInfo;
        this.title = title;
        this.message = message;
        this.level = level;
    }

    static final class ImplBuilder extends RemoteControlledErrorBuilder {
        /**
         * Integer rather than int, so that build can tell an unset code from a set one.
         */
        private Integer code;
        private String identifier;
        private AdditionalInfo additionalInfo;
        private String title;
        /**
         * Starts absent, so message is the one property that build never reports as missing.
         */
        private Optional<String> message = Optional.absent();
        private RemoteControlledError.Level level;

        ImplBuilder() {
        }

        @Override
        public RemoteControlledErrorBuilder setAdditionalInfo(AdditionalInfo additionalInfo) {
            if (additionalInfo == null) {
                throw new NullPointerException("Null additionalInfo");
            }
            this.additionalInfo = additionalInfo;
            return this;
        }

        @Override
        public RemoteControlledError build() {
            // Collects the name of each unset property in the order of these checks, so a builder
            // with only a code gives Missing required properties: identifier additionalInfo title
            // level.
            String missing = "";
            if (code == null) {
                missing += " code";
            }
            if (identifier == null) {
                missing += " identifier";
            }
            if (additionalInfo == null) {
                missing += " additionalInfo";
            }
            if (title == null) {
                missing += " title";
            }
            if (level == null) {
                missing += " level";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new RemoteControlledErrorImpl(
                    code,
                    identifier,
                    additionalInfo,
                    title,
                    message,
                    level);
        }

        @Override
        public RemoteControlledErrorBuilder setIdentifier(String identifier) {
            if (identifier == null) {
                throw new NullPointerException("Null identifier");
            }
            this.identifier = identifier;
            return this;
        }

        @Override
        public RemoteControlledErrorBuilder setLevel(RemoteControlledError.Level level) {
            if (level == null) {
                throw new NullPointerException("Null level");
            }
            this.level = level;
            return this;
        }

        @Override
        public RemoteControlledErrorBuilder setMessage(Optional<String> message) {
            if (message == null) {
                throw new NullPointerException("Null message");
            }
            this.message = message;
            return this;
        }

        @Override
        public RemoteControlledErrorBuilder setTitle(String title) {
            if (title == null) {
                throw new NullPointerException("Null title");
            }
            this.title = title;
            return this;
        }

        /**
         * Package-private and not declared on RemoteControlledErrorBuilder, so callers outside
         * this package keep the code preset by RemoteControlledError.builder; the int is boxed
         * into the Integer field.
         */
        RemoteControlledErrorBuilder setCode(int code) {
            this.code = code;
            return this;
        }
    }
}
