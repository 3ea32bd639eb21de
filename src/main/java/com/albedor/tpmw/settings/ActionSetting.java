/*
 * Setting whose optional string value names an action. Instances are made through builder(), which
 * returns AutoValue_ActionSetting.ActionSettingBuilder; key, editable flag, state and value are
 * set on it before build.
 */
package com.albedor.tpmw.settings;

import com.google.common.base.Optional;

/**
 * Setting with an optional string value that names an action.
 */
public abstract class ActionSetting implements RecordIdEnumerator<String> {

    public static Builder builder() {
        return new AutoValue_ActionSetting.ActionSettingBuilder();
    }

    @Override
    public abstract Optional<String> value();

    public abstract static class Builder {

        public abstract Builder setKey(String key);

        public abstract Builder setEditable(boolean editable);

        public abstract Builder setState(State state);

        public abstract Builder setValue(String value);

        public abstract ActionSetting build();
    }
}
