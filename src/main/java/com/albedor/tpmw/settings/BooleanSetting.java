/*
 * Setting with an optional Boolean value. Instances come from builder(), which returns
 * AutoValue_BooleanSetting.BooleanSettingBuilder; key, editable flag, state and value are set on
 * it before build.
 */
package com.albedor.tpmw.settings;

import com.google.common.base.Optional;

/**
 * Setting with an optional boolean value.
 */
public abstract class BooleanSetting implements RecordIdEnumerator<Boolean> {

    public static Builder builder() {
        return new AutoValue_BooleanSetting.BooleanSettingBuilder();
    }

    @Override
    public abstract Optional<Boolean> value();

    public abstract static class Builder {

        public abstract Builder setKey(String key);

        public abstract Builder setEditable(boolean editable);

        public abstract Builder setState(State state);

        public abstract Builder setValue(Boolean value);

        public abstract BooleanSetting build();
    }
}
