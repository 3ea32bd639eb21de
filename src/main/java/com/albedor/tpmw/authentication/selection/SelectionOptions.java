/*
 * Holds the immutable option values of a selection step, each made through its nested builder. The
 * constructor rejects a null key, title or description with checkNotNull, so every built option
 * has all three set. Options compare by value over all three fields, which lets whole lists of
 * them be compared.
 */
package com.albedor.tpmw.authentication.selection;

import com.google.common.base.Optional;
import com.google.common.base.Preconditions;

/**
 * The options a selection authentication step offers.
 */
public final class SelectionOptions {

    /**
     * Private, so the outer class only groups Option and is never instantiated.
     */
    private SelectionOptions() {
    }

    /**
     * One option: the key sent back when it is selected, its title and an optional description.
     */
    public static final class Option {

        private final String key;
        private final String title;
        private final Optional<String> description;

        private Option(Builder builder) {
            this.key = Preconditions.checkNotNull(builder.key, "key");
            this.title = Preconditions.checkNotNull(builder.title, "title");
            // A null description fails here too; an option without one must carry
            // Optional.absent(), which the builder supplies unless description(null) was called.
            this.description = Preconditions.checkNotNull(builder.description, "description");
        }

        public static Builder builder() {
            return new Builder();
        }

        public String getKey() {
            return key;
        }

        public String getTitle() {
            return title;
        }

        public Optional<String> getDescription() {
            return description;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof Option)) {
                return false;
            }
            Option that = (Option) o;
            // Equal only when key, title and description all match, so an option with an absent
            // description differs from one with the same key and title and a present description.
            return key.equals(that.key) && title.equals(that.title) && description.equals(that.description);
        }

        @Override
        public int hashCode() {
            // Hashes the same three fields that equals compares, so equal options get equal
            // hashes.
            return java.util.Objects.hash(key, title, description);
        }

        @Override
        public String toString() {
            return "Option{key=" + key + ", title=" + title + ", description=" + description + "}";
        }

        public static final class Builder {
            private String key;
            private String title;
            /**
             * Starts absent so a caller that never sets a description still passes the
             * constructor's null check.
             */
            private Optional<String> description = Optional.absent();

            private Builder() {
            }

            public Builder key(String key) {
                this.key = key;
                return this;
            }

            public Builder title(String title) {
                this.title = title;
                return this;
            }

            public Builder description(Optional<String> description) {
                this.description = description;
                return this;
            }

            public Option build() {
                return new Option(this);
            }
        }
    }
}
