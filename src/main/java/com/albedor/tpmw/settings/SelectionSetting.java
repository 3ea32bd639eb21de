/*
 * Defines a string-valued setting that carries a list of options, with builders for both the
 * setting and its options. Neither builder has a named implementation class. Each build checks its
 * required fields, copies them into final locals and returns an anonymous subclass whose getters
 * return those copies, so later builder calls do not change an object already built. The anonymous
 * classes override toString but not equals or hashCode, so built objects compare by identity.
 */
package com.albedor.tpmw.settings;

import com.google.common.base.Optional;
import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.Objects;

/**
 * Setting whose value is the key of one of its options.
 */
public abstract class SelectionSetting implements RecordIdEnumerator<String> {

    /**
     * Each call returns a fresh builder with no key, editable flag or state set and an empty
     * option list.
     */
    public static Builder builder() {
        return new Builder();
    }

    @Override
    public abstract Optional<String> value();

    /**
     * Built instances return an ImmutableList, so callers cannot change the options through it.
     */
    public abstract List<Option> options();

    /**
     * One choice of a selection setting: its key, title and an optional description.
     */
    public abstract static class Option {

        public static Builder builder() {
            return new Builder();
        }

        public abstract String getKey();

        public abstract String getTitle();

        public abstract Optional<String> getDescription();

        public static final class Builder {

            private String key;
            private String title;
            /**
             * Stays absent until setDescription is called.
             */
            private Optional<String> description = Optional.absent();

            public Builder setKey(String key) {
                // Rejects null at once, so build only sees a null key when setKey was never
                // called.
                this.key = Objects.requireNonNull(key, "Null key");
                return this;
            }

            public Builder setTitle(String title) {
                this.title = Objects.requireNonNull(title, "Null title");
                return this;
            }

            public Builder setDescription(String description) {
                // Optional.of throws on null; to keep the description absent, skip this call.
                this.description = Optional.of(description);
                return this;
            }

            public Option build() {
                // Example: with only a title set, the message is "Missing required properties:
                // key".
                if (key == null || title == null) {
                    throw new IllegalStateException("Missing required properties:"
                            + (key == null ? " key" : "") + (title == null ? " title" : ""));
                }
                // The anonymous Option captures these final copies, not the builder, so a reused
                // builder can build further options without changing earlier ones.
                final String optionKey = key;
                final String optionTitle = title;
                final Optional<String> optionDescription = description;
                return new Option() {
                    @Override
                    public String getKey() {
                        return optionKey;
                    }

                    @Override
                    public String getTitle() {
                        return optionTitle;
                    }

                    @Override
                    public Optional<String> getDescription() {
                        return optionDescription;
                    }

                    @Override
                    public String toString() {
                        return "Option{key=" + optionKey + ", title=" + optionTitle + ", description="
                                + optionDescription + "}";
                    }
                };
            }
        }
    }

    public static final class Builder {

        private String key;
        /**
         * Boxed so build can tell an unset flag from false.
         */
        private Boolean editable;
        private State state;
        private Optional<String> value = Optional.absent();
        /**
         * Defaults to an empty ImmutableList, so options() never returns null, even if
         * setValueAndOptions is never called.
         */
        private List<Option> options = ImmutableList.of();

        public Builder setKey(String key) {
            this.key = Objects.requireNonNull(key, "Null key");
            return this;
        }

        public Builder setEditable(boolean editable) {
            this.editable = editable;
            return this;
        }

        public Builder setState(State state) {
            this.state = Objects.requireNonNull(state, "Null state");
            return this;
        }

        /**
         * A null value leaves the selection empty; a null option list counts as no options.
         */
        public Builder setValueAndOptions(String value, List<Option> options) {
            this.value = Optional.fromNullable(value);
            // copyOf takes a snapshot, so later changes to the caller's list do not reach the
            // setting; it throws if the list holds a null option.
            this.options = options == null ? ImmutableList.of() : ImmutableList.copyOf(options);
            return this;
        }

        public SelectionSetting build() {
            // Example: a builder with only setKey called throws "Missing required properties:
            // editable state".
            if (key == null || editable == null || state == null) {
                throw new IllegalStateException("Missing required properties:" + (key == null ? " key" : "")
                        + (editable == null ? " editable" : "") + (state == null ? " state" : ""));
            }
            final String settingKey = key;
            // Unboxes editable, which the check above has already found to be non-null.
            final boolean settingEditable = editable;
            final State settingState = state;
            final Optional<String> settingValue = value;
            final List<Option> settingOptions = options;
            return new SelectionSetting() {
                @Override
                public String key() {
                    return settingKey;
                }

                @Override
                public boolean editable() {
                    return settingEditable;
                }

                @Override
                public State state() {
                    return settingState;
                }

                @Override
                public Optional<String> value() {
                    return settingValue;
                }

                @Override
                public List<Option> options() {
                    return settingOptions;
                }

                @Override
                public String toString() {
                    // The options part prints each option through the Option toString defined
                    // above.
                    return "TpmwSelectionSetting{key=" + settingKey + ", editable=" + settingEditable + ", state="
                            + settingState + ", value=" + settingValue + ", options=" + settingOptions + "}";
                }
            };
        }
    }
}
