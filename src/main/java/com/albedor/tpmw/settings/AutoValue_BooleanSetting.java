/*
 * Holds one boolean setting as an immutable value of key, editable flag, sync state and optional
 * Boolean value. Only the nested builder can create instances, since the constructor is private.
 * The builder gathers the fields and refuses to build while key, editable or state is unset. Equal
 * fields give equal settings and equal hashes.
 */
package com.albedor.tpmw.settings;

import com.google.common.base.Optional;

import java.util.Objects;

/**
 * Immutable implementation of {@code BooleanSetting}.
 */
final class AutoValue_BooleanSetting extends BooleanSetting {

    private final String key;
    private final boolean editable;
    private final RecordIdEnumerator.State state;
    /**
     * Optional.absent() when no value was set, so callers test presence instead of checking for
     * null.
     */
    private final Optional<Boolean> value;

    @Override
    public boolean editable() {
        return editable;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares against BooleanSetting, so any implementation with equal key, editable,
        // state and value is equal.
        if (o instanceof BooleanSetting) {
            // Reads the other side through its accessors, so it works for any BooleanSetting, not
            // only this class.
            BooleanSetting that = (BooleanSetting) o;
            return key.equals(that.key())
                    && editable == that.editable()
                    && state.equals(that.state())
                    && value.equals(that.value());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Combines key, flag, state and value in that order with the factor 1000003; true adds
        // 1231 and false 1237, matching Boolean.hashCode, so two settings that differ only in
        // editable hash apart.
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
        return "TpmwBooleanSetting{key=" + key + ", editable=" + editable + ", state=" + state + ", value=" + value
                + "}";
    }

    @Override
    public Optional<Boolean> value() {
        return value;
    }

    private AutoValue_BooleanSetting(String key, boolean editable, RecordIdEnumerator.State state, Optional<Boolean> value) {
        this.key = key;
        this.editable = editable;
        this.state = state;
        this.value = value;
    }

    static final class BooleanSettingBuilder extends BooleanSetting.Builder {

        private String key;
        /**
         * Null until setEditable runs, which lets build tell an unset flag from an explicit false.
         */
        private Boolean editable;
        private RecordIdEnumerator.State state;
        private Optional<Boolean> value = Optional.absent();

        @Override
        public BooleanSetting build() {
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
            // All missing names are reported in one exception, e.g. only key set gives "Missing
            // required properties: editable state".
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValue_BooleanSetting(key, editable, state, value);
        }

        @Override
        public BooleanSetting.Builder setEditable(boolean editable) {
            this.editable = editable;
            return this;
        }

        @Override
        public BooleanSetting.Builder setKey(String key) {
            Objects.requireNonNull(key, "Null key");
            this.key = key;
            return this;
        }

        @Override
        public BooleanSetting.Builder setState(RecordIdEnumerator.State state) {
            Objects.requireNonNull(state, "Null state");
            this.state = state;
            return this;
        }

        @Override
        public BooleanSetting.Builder setValue(Boolean value) {
            // Guava's Optional.of throws NullPointerException on null, so an absent value is kept
            // by not calling this setter.
            this.value = Optional.of(value);
            return this;
        }
    }
}
