/*
 * Immutable value object for the document-signing authentication screen: the restart-on-cancel
 * flag, title and description ints, and the cancellable flag. Instances come from the nested
 * Builder, which keeps each property in a nullable wrapper so it can tell unset apart from false
 * or zero. build() rejects any unset property before constructing the parcelable subclass. equals
 * compares through the DocumentSigningAuthConfig accessors, and hashCode mixes the same four
 * values.
 */
package com.albedor.tpmw.authentication.app.presentation.documents.signing.config;

abstract class $AutoValue_DocumentSigningAuthConfig extends DocumentSigningAuthConfig {

    private final boolean shouldRestartAppOnCancel;

    /**
     * Title and description are stored as given with no range check; zero is accepted.
     */
    private final int title;

    private final int description;

    private final boolean isCancellable;

    $AutoValue_DocumentSigningAuthConfig(
            boolean shouldRestartAppOnCancel,
            int title,
            int description,
            boolean isCancellable) {
        this.shouldRestartAppOnCancel = shouldRestartAppOnCancel;
        this.title = title;
        this.description = description;
        this.isCancellable = isCancellable;
    }

    @Override
    public boolean shouldRestartAppOnCancel() {
        return shouldRestartAppOnCancel;
    }

    @Override
    public int getTitle() {
        return title;
    }

    @Override
    public int getDescription() {
        return description;
    }

    @Override
    public boolean isCancellable() {
        return isCancellable;
    }

    @Override
    public String toString() {
        return "DocumentSigningAuthConfig{"
                + "shouldRestartAppOnCancel=" + shouldRestartAppOnCancel + ", "
                + "title=" + title + ", "
                + "description=" + description + ", "
                + "isCancellable=" + isCancellable
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof DocumentSigningAuthConfig) {
            DocumentSigningAuthConfig that = (DocumentSigningAuthConfig) o;
            // The ints are compared with == and the flags directly, so two configs match only when
            // all four values match.
            return (this.shouldRestartAppOnCancel == that.shouldRestartAppOnCancel())
                    && (this.title == that.getTitle())
                    && (this.description == that.getDescription())
                    && (this.isCancellable == that.isCancellable());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Ints are XORed in as they are and flags as 1231 or 1237, each after a multiply by
        // 1000003 that may overflow and wrap; the first step turns 1 into 1000003.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= shouldRestartAppOnCancel ? 1231 : 1237;
        h$ *= 1000003;
        h$ ^= this.title;
        h$ *= 1000003;
        h$ ^= this.description;
        h$ *= 1000003;
        h$ ^= isCancellable ? 1231 : 1237;
        return h$;
    }

    static class Builder extends DocumentSigningAuthConfig.Builder {
        /**
         * The wrapper types stay null until their setter runs, which is how build() finds
         * properties that were never set.
         */
        private Boolean shouldRestartAppOnCancel;
        private Integer title;
        private Integer description;
        private Boolean isCancellable;

        @Override
        public DocumentSigningAuthConfig build() {
            // Names of unset properties pile up, each led by a space; with title and isCancellable
            // unset the message is "Missing required properties: title isCancellable".
            String missing = "";
            if (this.shouldRestartAppOnCancel == null) {
                missing += " shouldRestartAppOnCancel";
            }
            if (this.title == null) {
                missing += " title";
            }
            if (this.description == null) {
                missing += " description";
            }
            if (this.isCancellable == null) {
                missing += " isCancellable";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // Unboxing here cannot hit null because every property was checked above.
            return new AutoValue_DocumentSigningAuthConfig(
                    this.shouldRestartAppOnCancel,
                    this.title,
                    this.description,
                    this.isCancellable);
        }

        /**
         * Not declared on the abstract Builder, so it can only be called on this concrete type, as
         * builder() does before it returns the abstract type.
         */
        public DocumentSigningAuthConfig.Builder setShouldRestartAppOnCancel(boolean shouldRestartAppOnCancel) {
            this.shouldRestartAppOnCancel = shouldRestartAppOnCancel;
            return this;
        }

        @Override
        public DocumentSigningAuthConfig.Builder setTitle(int title) {
            this.title = title;
            return this;
        }

        @Override
        public DocumentSigningAuthConfig.Builder setDescription(int description) {
            this.description = description;
            return this;
        }

        @Override
        public DocumentSigningAuthConfig.Builder setCancellable(boolean isCancellable) {
            this.isCancellable = isCancellable;
            return this;
        }
    }

}
