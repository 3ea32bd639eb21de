/*
 * Holds one owner's settings keyed by string. The Builder collects entries of the different
 * setting kinds into one insertion-ordered map, and build freezes a copy of it. getSetting then
 * looks values up by key and casts them to the type the caller asks for.
 */
package com.albedor.tpmw.settings;

import com.google.common.base.Optional;
import com.google.common.collect.ImmutableMap;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The settings of one owner, by key.
 */
public final class Settings {

    /**
     * Immutable after build, and kept in the order in which the keys were first put.
     */
    private final Map<String, RecordIdEnumerator<?>> settings;

    private Settings(Map<String, RecordIdEnumerator<?>> settings) {
        this.settings = settings;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Returns the setting with this key, typed as the caller expects it; absent when the owner has
     * no setting with this key.
     */
    @SuppressWarnings("unchecked")
    public <S extends RecordIdEnumerator<?>> Optional<S> getSetting(String key) {
        // The cast is unchecked because of erasure, so asking for the wrong type fails with a
        // ClassCastException where the caller uses the result, not here.
        return Optional.fromNullable((S) settings.get(key));
    }

    @Override
    public String toString() {
        return "Settings" + settings.values();
    }

    public static final class Builder {

        /**
         * A key put twice keeps its first position but holds the later setting.
         */
        private final Map<String, RecordIdEnumerator<?>> settings = new LinkedHashMap<>();

        public Builder putBoolean(String key, BooleanSetting setting) {
            settings.put(key, setting);
            return this;
        }

        public Builder putString(String key, Setting setting) {
            settings.put(key, setting);
            return this;
        }

        public Builder putNumberRange(String key, RangeSetting setting) {
            settings.put(key, setting);
            return this;
        }

        public Builder putAction(String key, ActionSetting setting) {
            settings.put(key, setting);
            return this;
        }

        public Builder putSelection(String key, SelectionSetting setting) {
            settings.put(key, setting);
            return this;
        }

        public Settings build() {
            // Copying lets the builder go on without changing instances already built;
            // ImmutableMap.copyOf throws NullPointerException on a null key or setting.
            return new Settings(ImmutableMap.copyOf(settings));
        }
    }
}
