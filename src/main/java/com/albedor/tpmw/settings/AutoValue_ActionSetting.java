/*
 * Holds one string setting as an immutable value with a key, an editable flag, a sync state and an
 * optional string value. The constructor is private, so values come only from the nested builder,
 * which collects the fields and checks that key, editable and state were set before constructing.
 * Equals and hashCode then make settings with the same four fields interchangeable in sets and
 * maps.
 */
package com.albedor.tpmw.settings;

import com.google.common.base.Optional;

import java.util.Objects;

/**
 * Immutable implementation of {@code ActionSetting}.
 */
final class AutoValue_ActionSetting extends ActionSetting {

    private final String key;
    private final boolean editable;
    private final RecordIdEnumerator.State state;
    /**
     * Absent rather than null when the builder never received a value.
     */
    private final Optional<String> value;

    @Override
    public boolean editable() {
        return editable;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares against ActionSetting, so any implementation with equal key, editable,
        // state and value is equal.
        if (o instanceof ActionSetting) {
            ActionSetting that = (ActionSetting) o;
            return key.equals(that.key())
                    && editable == that.editable()
                    && state.equals(that.state())
                    && value.equals(that.value());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds the four fields in declaration order, multiplying by 1000003 and XORing in the
        // next hash; the flag adds 1231 or 1237, as Boolean.hashCode does, so settings equal by
        // equals share a hash.
        return (((key.hashCode() ^ 0xf4243) * 1000003 ^ (editable ? 1231 : 1237)) * 1000003 ^ state.hashCode())
                * 1000003 ^ value.hashCode();
    }

    @Override
    public String key() {
        return key;
    }

    @Override
    public RecordIdEnumerator.State state() {
        return state;
    }

    @Override
    public String toString() {
        return "TpmwActionSetting{key=" + key + ", editable=" + editable + ", state=" + state + ", value=" + value
                + "}";
    }

    @Override
    public Optional<String> value() {
        return value;
    }

    private AutoValue_ActionSetting(String key, boolean editable, RecordIdEnumerator.State state, Optional<String> value) {
        this.key = key;
        this.editable = editable;
        this.state = state;
        this.value = value;
    }

    static final class ActionSettingBuilder extends ActionSetting.Builder {

        private String key;
        /**
         * Boxed so null can mean the flag was never set; a primitive would default to false and
         * pass the check in build.
         */
        private Boolean editable;
        private RecordIdEnumerator.State state;
        private Optional<String> value = Optional.absent();

        @Override
        public ActionSetting build() {
            // Each unset required field appends its name, so a builder with only editable set
            // fails with "Missing required properties: key state".
            String missing = "";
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
            return new AutoValue_ActionSetting(key, editable, state, value);
        }

        @Override
        public ActionSetting.Builder setEditable(boolean editable) {
            this.editable = editable;
            return this;
        }

        @Override
        public ActionSetting.Builder setKey(String key) {
            Objects.requireNonNull(key, "Null key");
            this.key = key;
            return this;
        }

        @Override
        public ActionSetting.Builder setState(RecordIdEnumerator.State state) {
            Objects.requireNonNull(state, "Null state");
            this.state = state;
            return this;
        }

        @Override
        public ActionSetting.Builder setValue(String value) {
            // Optional.of rejects null, so a null value throws NullPointerException here; leaving
            // the setter uncalled keeps the value absent.
            this.value = Optional.of(value);
            return this;
        }
    }

}
