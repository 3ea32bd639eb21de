/*
 * Backs RuntimeCredentialsLoginFragment.SecretFieldConfig with six final fields, value-based
 * equals, hashCode and toString, and the Builder that SecretFieldConfig.builder() returns. Unlike
 * the Config builder, this one presets nothing, so a caller must set all six properties before
 * build(); otherwise build() throws IllegalStateException naming every missing one. The only
 * reference field, id, is rejected when null both in setId and in the constructor, which the
 * Parcelable subclass calls directly when reading from a Parcel.
 */
package com.albedor.tpmw.authentication.app.presentation.runtimecredentialslogin.view;

abstract class $AutoValue_RuntimeCredentialsLoginFragment_SecretFieldConfig extends RuntimeCredentialsLoginFragment.SecretFieldConfig {

    /**
     * Identifier that the fragment passes, together with the entered secret, to
     * VerificationData.withValues; it is the only property that is null-checked and compared with
     * equals.
     */
    private final String id;
    private final int image;
    private final int name;
    /**
     * Upper bound on the input length; the fragment turns it into an InputFilter.LengthFilter on
     * the secret field.
     */
    private final int maxLength;
    private final boolean isNumeric;
    private final boolean isPasswordVisibilityToggleEnabled;

    $AutoValue_RuntimeCredentialsLoginFragment_SecretFieldConfig(
            String id,
            int image,
            int name,
            int maxLength,
            boolean isNumeric,
            boolean isPasswordVisibilityToggleEnabled) {
        // Repeats setId's null check because createFromParcel reaches this constructor with the
        // result of readString, not through the builder.
        if (id == null) {
            throw new NullPointerException("Null id");
        }
        this.id = id;
        this.image = image;
        this.name = name;
        this.maxLength = maxLength;
        this.isNumeric = isNumeric;
        this.isPasswordVisibilityToggleEnabled = isPasswordVisibilityToggleEnabled;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public int getImage() {
        return image;
    }

    @Override
    public boolean isNumeric() {
        return isNumeric;
    }

    @Override
    public boolean isPasswordVisibilityToggleEnabled() {
        return isPasswordVisibilityToggleEnabled;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof RuntimeCredentialsLoginFragment.SecretFieldConfig) {
            RuntimeCredentialsLoginFragment.SecretFieldConfig that = (RuntimeCredentialsLoginFragment.SecretFieldConfig) o;
            // Compares id with equals and the five primitives with ==, against any
            // SecretFieldConfig implementation through its getters.
            return (this.id.equals(that.getId()))
                    && (this.image == that.getImage())
                    && (this.name == that.getName())
                    && (this.maxLength == that.getMaxLength())
                    && (this.isNumeric == that.isNumeric())
                    && (this.isPasswordVisibilityToggleEnabled == that.isPasswordVisibilityToggleEnabled());
        }
        return false;
    }

    @Override
    public int getMaxLength() {
        return maxLength;
    }

    @Override
    public int getName() {
        return name;
    }

    @Override
    public int hashCode() {
        // Mixes the six fields in declaration order: each step multiplies by 1000003 and then XORs
        // in the next value, with id contributing its String hash and each boolean contributing
        // 1231 for true or 1237 for false.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= this.id.hashCode();
        h$ *= 1000003;
        h$ ^= this.image;
        h$ *= 1000003;
        h$ ^= this.name;
        h$ *= 1000003;
        h$ ^= this.maxLength;
        h$ *= 1000003;
        h$ ^= this.isNumeric ? 1231 : 1237;
        h$ *= 1000003;
        h$ ^= this.isPasswordVisibilityToggleEnabled ? 1231 : 1237;
        return h$;
    }

    @Override
    public String toString() {
        return "SecretFieldConfig{"
                + "id=" + id + ", "
                + "image=" + image + ", "
                + "name=" + name + ", "
                + "maxLength=" + maxLength + ", "
                + "isNumeric=" + isNumeric + ", "
                + "isPasswordVisibilityToggleEnabled=" + isPasswordVisibilityToggleEnabled
                + "}";
    }

    static class Builder extends RuntimeCredentialsLoginFragment.SecretFieldConfig.Builder {
        /**
         * Each field stays null until its setter runs, and build() reads null as missing.
         */
        private String id;
        private Integer image;
        private Integer name;
        private Integer maxLength;
        private Boolean isNumeric;
        private Boolean isPasswordVisibilityToggleEnabled;
        @Override
        public RuntimeCredentialsLoginFragment.SecretFieldConfig build() {
            // Appends one name per unset property in a fixed order. For example, a builder with
            // only setId called throws "Missing required properties: image name maxLength
            // isNumeric isPasswordVisibilityToggleEnabled".
            String missing = "";
            if (this.id == null) {
                missing += " id";
            }
            if (this.image == null) {
                missing += " image";
            }
            if (this.name == null) {
                missing += " name";
            }
            if (this.maxLength == null) {
                missing += " maxLength";
            }
            if (this.isNumeric == null) {
                missing += " isNumeric";
            }
            if (this.isPasswordVisibilityToggleEnabled == null) {
                missing += " isPasswordVisibilityToggleEnabled";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValue_RuntimeCredentialsLoginFragment_SecretFieldConfig(
                    this.id,
                    this.image,
                    this.name,
                    this.maxLength,
                    this.isNumeric,
                    this.isPasswordVisibilityToggleEnabled);
        }
        @Override
        public RuntimeCredentialsLoginFragment.SecretFieldConfig.Builder setId(String id) {
            if (id == null) {
                throw new NullPointerException("Null id");
            }
            this.id = id;
            return this;
        }
        @Override
        public RuntimeCredentialsLoginFragment.SecretFieldConfig.Builder setImage(int image) {
            this.image = image;
            return this;
        }
        /**
         * Stores into the isNumeric field even though the setter is named setNumeric; both names
         * refer to the same property.
         */
        @Override
        public RuntimeCredentialsLoginFragment.SecretFieldConfig.Builder setNumeric(boolean numeric) {
            this.isNumeric = numeric;
            return this;
        }
        @Override
        public RuntimeCredentialsLoginFragment.SecretFieldConfig.Builder setPasswordVisibilityToggleEnabled(boolean passwordVisibilityToggleEnabled) {
            this.isPasswordVisibilityToggleEnabled = passwordVisibilityToggleEnabled;
            return this;
        }
        @Override
        public RuntimeCredentialsLoginFragment.SecretFieldConfig.Builder setMaxLength(int maxLength) {
            this.maxLength = maxLength;
            return this;
        }
        @Override
        public RuntimeCredentialsLoginFragment.SecretFieldConfig.Builder setName(int name) {
            this.name = name;
            return this;
        }
    }

}
