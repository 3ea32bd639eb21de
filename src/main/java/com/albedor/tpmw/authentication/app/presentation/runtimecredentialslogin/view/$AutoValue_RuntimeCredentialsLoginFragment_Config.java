/*
 * Backs RuntimeCredentialsLoginFragment.Config with four final fields and value semantics, and
 * provides the Builder that Config.builder() returns. The builder records each set value in a
 * boxed field. build() checks that all four were set before passing them to the Parcelable
 * subclass constructor, which calls this class's constructor. A null secretField is rejected both
 * in its setter and in the constructor, so a built Config never holds null there.
 */
package com.albedor.tpmw.authentication.app.presentation.runtimecredentialslogin.view;

abstract class $AutoValue_RuntimeCredentialsLoginFragment_Config extends RuntimeCredentialsLoginFragment.Config {

    private final boolean shouldRestartAppOnCancel;
    private final int title;
    private final int description;
    /**
     * Nested settings of the secret input; equals and hashCode delegate to it, so two Configs are
     * equal only if their secret field configs are equal too.
     */
    private final RuntimeCredentialsLoginFragment.SecretFieldConfig secretField;

    $AutoValue_RuntimeCredentialsLoginFragment_Config(
            boolean shouldRestartAppOnCancel,
            int title,
            int description,
            RuntimeCredentialsLoginFragment.SecretFieldConfig secretField) {
        this.shouldRestartAppOnCancel = shouldRestartAppOnCancel;
        this.title = title;
        this.description = description;
        // The constructor repeats this check because the Parcelable path calls it directly with
        // whatever readParcelable returned, bypassing the builder's setter.
        if (secretField == null) {
            throw new NullPointerException("Null secretField");
        }
        this.secretField = secretField;
    }

    @Override
    public boolean shouldRestartAppOnCancel() {
        return shouldRestartAppOnCancel;
    }

    @Override
    public int getDescription() {
        return description;
    }

    @Override
    public RuntimeCredentialsLoginFragment.SecretFieldConfig getSecretField() {
        return secretField;
    }

    @Override
    public int getTitle() {
        return title;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any Config implementation and compares through its getters rather than its
        // fields, so equality does not depend on the concrete class.
        if (o instanceof RuntimeCredentialsLoginFragment.Config) {
            RuntimeCredentialsLoginFragment.Config that = (RuntimeCredentialsLoginFragment.Config) o;
            return (this.shouldRestartAppOnCancel == that.shouldRestartAppOnCancel())
                    && (this.title == that.getTitle())
                    && (this.description == that.getDescription())
                    && (this.secretField.equals(that.getSecretField()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the same multiply-by-1000003-then-XOR scheme as the other value classes, with
        // secretField's own hashCode as the last term; reordering the steps changes every hash.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= this.shouldRestartAppOnCancel ? 1231 : 1237;
        h$ *= 1000003;
        h$ ^= this.title;
        h$ *= 1000003;
        h$ ^= this.description;
        h$ *= 1000003;
        h$ ^= this.secretField.hashCode();
        return h$;
    }

    @Override
    public String toString() {
        return "Config{"
                + "shouldRestartAppOnCancel=" + shouldRestartAppOnCancel + ", "
                + "title=" + title + ", "
                + "description=" + description + ", "
                + "secretField=" + secretField
                + "}";
    }

    static class Builder extends RuntimeCredentialsLoginFragment.Config.Builder {
        /**
         * Boxed types let null mean "not yet set", which build() uses to detect missing
         * properties.
         */
        private Boolean shouldRestartAppOnCancel;
        private Integer title;
        private Integer description;
        private RuntimeCredentialsLoginFragment.SecretFieldConfig secretField;
        @Override
        public RuntimeCredentialsLoginFragment.Config build() {
            // Collects the name of each unset property. For example, builder().setTitle(t).build()
            // leaves description and secretField unset (Config.builder() presets
            // shouldRestartAppOnCancel to false), so it throws "Missing required properties:
            // description secretField".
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
            if (this.secretField == null) {
                missing += " secretField";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValue_RuntimeCredentialsLoginFragment_Config(
                    this.shouldRestartAppOnCancel,
                    this.title,
                    this.description,
                    this.secretField);
        }
        @Override
        public RuntimeCredentialsLoginFragment.Config.Builder setDescription(int description) {
            this.description = description;
            return this;
        }
        @Override
        public RuntimeCredentialsLoginFragment.Config.Builder setSecretField(RuntimeCredentialsLoginFragment.SecretFieldConfig secretField) {
            if (secretField == null) {
                throw new NullPointerException("Null secretField");
            }
            this.secretField = secretField;
            return this;
        }
        @Override
        public RuntimeCredentialsLoginFragment.Config.Builder setShouldRestartAppOnCancel(boolean shouldRestartAppOnCancel) {
            this.shouldRestartAppOnCancel = shouldRestartAppOnCancel;
            return this;
        }
        @Override
        public RuntimeCredentialsLoginFragment.Config.Builder setTitle(int title) {
            this.title = title;
            return this;
        }
    }

}
