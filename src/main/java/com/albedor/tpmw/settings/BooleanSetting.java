package com.albedor.tpmw.settings;

import com.google.common.base.Optional;

import java.util.Objects;

/**
 * Immutable implementation of {@code BooleanSettingBase}.
 */
final class BooleanSetting extends BooleanSettingBase {

    /**
     * key and state are never null; value is absent unless setValue was called.
     */
    private final String key;
    private final boolean editable;
    private final ValueHolder.State state;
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
        // Compares against BooleanSettingBase, so any implementation with equal key, editable,
        // state and value is equal.
        if (o instanceof BooleanSettingBase) {
            BooleanSettingBase that = (BooleanSettingBase) o;
            return key.equals(that.key())
                    && editable == that.editable()
                    && state.equals(that.state())
                    && value.equals(that.value());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Same scheme as ActionSetting: 0xf4243 equals the multiplier 1000003, and each field is
        // folded in as (h * 1000003) ^ field.
        return (((key.hashCode() ^ 0xf4243) * 1000003 ^ (editable ? 1231 : 1237)) * 1000003 ^ state.hashCode())
                * 1000003 ^ value.hashCode();
    }

    @Override
    public String key() {
        return key;
    }

    @Override
    public ValueHolder.State state() {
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

    private BooleanSetting(String key, boolean editable, ValueHolder.State state, Optional<Boolean> value) {
        this.key = key;
        this.editable = editable;
        this.state = state;
        this.value = value;
    }

    static final class BooleanSettingBuilder extends BooleanSettingBase.Builder {

        private String key;
        /**
         * Boxed so build can tell "never set" from false.
         */
        private Boolean editable;
        private ValueHolder.State state;
        private Optional<Boolean> value = Optional.absent();

        @Override
        public BooleanSettingBase build() {
            // Names every missing required property in one exception message.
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
            return new BooleanSetting(key, editable, state, value);
        }

        @Override
        public BooleanSettingBase.Builder setEditable(boolean editable) {
            this.editable = editable;
            return this;
        }

        @Override
        public BooleanSettingBase.Builder setKey(String key) {
            Objects.requireNonNull(key, "Null key");
            this.key = key;
            return this;
        }

        @Override
        public BooleanSettingBase.Builder setState(ValueHolder.State state) {
            Objects.requireNonNull(state, "Null state");
            this.state = state;
            return this;
        }

        @Override
        public BooleanSettingBase.Builder setValue(Boolean value) {
            // Guava Optional.of rejects null, so setValue(null) throws rather than clearing the
            // value.
            this.value = Optional.of(value);
            return this;
        }
    }
}
