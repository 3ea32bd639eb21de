/*
 * Holds a setting whose value is an optional string, together with the required key, editable flag
 * and sync state. The constructor is private, so DefaultSettingBuilder is the only way to get an
 * instance. The setters fill the builder's fields, and build checks key, editable and state before
 * handing them over. Equality and hashing cover all four fields, and equals accepts any Setting
 * with matching values.
 */
package com.albedor.tpmw.settings;

import com.google.common.base.Optional;

import java.util.Objects;

/**
 * Immutable implementation of {@code Setting}.
 */
final class DefaultSetting extends Setting {

    /**
     * key and state are never null; value is absent unless setValue was called.
     */
    private final String key;
    private final boolean editable;
    private final RecordIdEnumerator.State state;
    private final Optional<String> value;

    /**
     * Runs no checks of its own; the builder rejects a null key or state before calling it.
     */
    private DefaultSetting(String key, boolean editable, RecordIdEnumerator.State state, Optional<String> value) {
        this.key = key;
        this.editable = editable;
        this.state = state;
        this.value = value;
    }

    @Override
    public String key() {
        return key;
    }

    @Override
    public boolean editable() {
        return editable;
    }

    @Override
    public RecordIdEnumerator.State state() {
        return state;
    }

    @Override
    public Optional<String> value() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof Setting) {
            Setting that = (Setting) o;
            // Optional.equals treats two absent values as equal, and an absent value never equals
            // a present one.
            return key.equals(that.key())
                    && editable == that.editable()
                    && state.equals(that.state())
                    && value.equals(that.value());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds the four field hashes with the multiplier 1000003 (0xf4243 in hex), using the same
        // fields as equals, so equal settings hash alike.
        return (((key.hashCode() ^ 0xf4243) * 1000003 ^ (editable ? 1231 : 1237)) * 1000003 ^ state.hashCode())
                * 1000003 ^ value.hashCode();
    }

    @Override
    public String toString() {
        return "TpmwStringSetting{key=" + key + ", editable=" + editable + ", state=" + state + ", value=" + value
                + "}";
    }

    static final class DefaultSettingBuilder extends Setting.SettingBuilder {

        private String key;
        /**
         * Boxed so build can tell "never set" from false.
         */
        private Boolean editable;
        private RecordIdEnumerator.State state;
        /**
         * Starts absent, so a setting built without a setValue call has no value.
         */
        private Optional<String> value = Optional.absent();

        @Override
        public Setting.SettingBuilder setKey(String key) {
            Objects.requireNonNull(key, "Null key");
            this.key = key;
            return this;
        }

        @Override
        public Setting.SettingBuilder setEditable(boolean editable) {
            // Boxing into the Boolean field marks editable as set, even when it is false.
            this.editable = editable;
            return this;
        }

        @Override
        public Setting.SettingBuilder setState(RecordIdEnumerator.State state) {
            Objects.requireNonNull(state, "Null state");
            this.state = state;
            return this;
        }

        @Override
        public Setting.SettingBuilder setValue(String value) {
            // Optional.of throws on null, so a null value is never stored; to leave the value
            // absent, do not call this setter.
            this.value = Optional.of(value);
            return this;
        }

        @Override
        public Setting build() {
            String missing = "";
            // Example: with setKey and setEditable called but not setState, the message is
            // "Missing required properties: state".
            if (key == null) {
                missing += " key";
            }
            if (editable == null) {
                missing += " editable";
            }
            if (state == null) {
                missing += " state";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // Unboxing editable cannot throw here, because the check above has already thrown when
            // it was null.
            return new DefaultSetting(key, editable, state, value);
        }
    }
}
