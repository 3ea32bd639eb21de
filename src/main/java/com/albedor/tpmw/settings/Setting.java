/*
 * Setting with an optional string value. Unlike the other setting types, builder() returns
 * DefaultSetting.DefaultSettingBuilder, and the builder type is named SettingBuilder rather than
 * Builder.
 */
package com.albedor.tpmw.settings;

import com.google.common.base.Optional;

/**
 * Setting with an optional string value.
 */
public abstract class Setting implements RecordIdEnumerator<String> {

    public static SettingBuilder builder() {
        return new DefaultSetting.DefaultSettingBuilder();
    }

    @Override
    public abstract Optional<String> value();

    public static abstract class SettingBuilder {

        public abstract SettingBuilder setKey(String key);

        public abstract SettingBuilder setEditable(boolean editable);

        public abstract SettingBuilder setState(State state);

        public abstract SettingBuilder setValue(String value);

        public abstract Setting build();
    }
}
