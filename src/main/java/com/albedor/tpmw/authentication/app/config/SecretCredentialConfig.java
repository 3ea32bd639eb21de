/*
 * Stores one secret credential field's settings as a value object. The nested Builder collects
 * them in boxed fields, build() rejects any unset required property, and the rest go to the
 * private constructor. equals, hashCode and toString then work from the stored fields. The
 * required flag is the one value set after construction, so a new setting has to be added to the
 * constructor, the missing-property check, equals and hashCode together.
 */
package com.albedor.tpmw.authentication.app.config;

import com.google.common.base.Optional;
import com.albedor.tpmw.core.app.presentation.controls.Button;

import java.util.Objects;

/**
 * Value implementation of {@link SecretConfigBase}.
 */
final class SecretCredentialConfig extends SecretConfigBase {

  private final String id;
  private final int name;
  private final int image;
  private final boolean keyboardTriggersLogin;
  private final int maxLength;
  private final boolean numeric;
  private final boolean passwordVisibilityToggleEnabled;
  private final Optional<Button> showButtonIfEmpty;
  /**
   * Not a constructor parameter: build() assigns it on the new instance, and it stays false when
   * setRequired is never called.
   */
  private boolean required;

  /**
   * Private, so instances come from Builder.build(), which has already checked that every argument
   * except showButtonIfEmpty was set.
   */
  private SecretCredentialConfig(String id, int name, int image, boolean keyboardTriggersLogin,
                                 int maxLength, boolean numeric,
                                 boolean passwordVisibilityToggleEnabled,
                                 Optional<Button> showButtonIfEmpty) {
    this.id = id;
    this.name = name;
    this.image = image;
    this.keyboardTriggersLogin = keyboardTriggersLogin;
    this.maxLength = maxLength;
    this.numeric = numeric;
    this.passwordVisibilityToggleEnabled = passwordVisibilityToggleEnabled;
    this.showButtonIfEmpty = showButtonIfEmpty;
  }

  @Override public String getId() {
    return id;
  }

  @Override public int getImage() {
    return image;
  }

  @Override public boolean isKeyboardTriggersLogin() {
    return keyboardTriggersLogin;
  }

  @Override public int getMaxLength() {
    return maxLength;
  }

  @Override public boolean isPasswordVisibilityToggleEnabled() {
    return passwordVisibilityToggleEnabled;
  }

  @Override public int name() {
    return name;
  }

  @Override public Optional<Button> getShowButtonIfEmpty() {
    return showButtonIfEmpty;
  }

  @Override public boolean isRequired() {
    return required;
  }

  @Override public boolean isNumeric() {
    return numeric;
  }

  /**
   * Accepts any SecretConfigBase, not only this class, and compares through its getters, so
   * another implementation with the same values counts as equal; id.equals needs a non-null id,
   * which setId and build() ensure.
   */
  @Override public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SecretConfigBase) {
      SecretConfigBase that = (SecretConfigBase) o;
      return id.equals(that.getId())
          && name == that.name()
          && image == that.getImage()
          && keyboardTriggersLogin == that.isKeyboardTriggersLogin()
          && maxLength == that.getMaxLength()
          && numeric == that.isNumeric()
          && passwordVisibilityToggleEnabled == that.isPasswordVisibilityToggleEnabled()
          && showButtonIfEmpty.equals(that.getShowButtonIfEmpty())
          && required == that.isRequired();
    }
    return false;
  }

  /**
   * Mixes the fields in the order equals compares them: each step multiplies the running value by
   * 1000003 and XORs in the next field's hash, with booleans as 1231 for true and 1237 for false.
   * After the first two steps h is 1000003 ^ id.hashCode(), and int overflow in later
   * multiplications wraps around.
   */
  @Override public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= id.hashCode();
    h *= 1000003;
    h ^= name;
    h *= 1000003;
    h ^= image;
    h *= 1000003;
    h ^= keyboardTriggersLogin ? 1231 : 1237;
    h *= 1000003;
    h ^= maxLength;
    h *= 1000003;
    h ^= numeric ? 1231 : 1237;
    h *= 1000003;
    h ^= passwordVisibilityToggleEnabled ? 1231 : 1237;
    h *= 1000003;
    h ^= showButtonIfEmpty.hashCode();
    h *= 1000003;
    h ^= required ? 1231 : 1237;
    return h;
  }

  /**
   * Names the two flags isNumeric and isPasswordVisibilityToggleEnabled, matching the property
   * names in build()'s missing-property message.
   */
  @Override public String toString() {
    return "SecretCredentialConfig{id=" + id + ", name=" + name + ", image=" + image
        + ", keyboardTriggersLogin=" + keyboardTriggersLogin + ", maxLength=" + maxLength
        + ", isNumeric=" + numeric
        + ", isPasswordVisibilityToggleEnabled=" + passwordVisibilityToggleEnabled
        + ", showButtonIfEmpty=" + showButtonIfEmpty + "}";
  }

  /**
   * Boxed fields stay null until their setter runs, which is how build() tells an unset property
   * from one set to false or zero; SecretConfigBase.createBuilder() presets keyboardTriggersLogin
   * to true before handing this builder out.
   */
  static final class Builder extends SecretConfigBase.Builder {

    private String id;
    private Integer name;
    private Integer image;
    private Boolean keyboardTriggersLogin;
    private Integer maxLength;
    private Boolean numeric;
    private Boolean passwordVisibilityToggleEnabled;
    /**
     * Starts absent, so build() does not need to check it.
     */
    private Optional<Button> showButtonIfEmpty = Optional.absent();
    /**
     * Primitive, so an unset required flag builds as false instead of failing the check.
     */
    private boolean required;

    /**
     * Gathers the name of every unset boxed property before throwing, so one failure reports all
     * gaps; a builder with only id and name set fails with "Missing required properties: image
     * keyboardTriggersLogin maxLength isNumeric isPasswordVisibilityToggleEnabled".
     */
    @Override public SecretConfigBase build() {
      String missing = "";
      if (id == null) {
        missing += " id";
      }
      if (name == null) {
        missing += " name";
      }
      if (image == null) {
        missing += " image";
      }
      if (keyboardTriggersLogin == null) {
        missing += " keyboardTriggersLogin";
      }
      if (maxLength == null) {
        missing += " maxLength";
      }
      if (numeric == null) {
        missing += " isNumeric";
      }
      if (passwordVisibilityToggleEnabled == null) {
        missing += " isPasswordVisibilityToggleEnabled";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // The Integer and Boolean fields are unboxed here, and the checks above keep that from
      // hitting null.
      SecretCredentialConfig config = new SecretCredentialConfig(id, name, image, keyboardTriggersLogin, maxLength,
          numeric, passwordVisibilityToggleEnabled, showButtonIfEmpty);
      // Assigned after construction because the constructor has no parameter for it.
      config.required = required;
      return config;
    }

    @Override public SecretConfigBase.Builder setRequired(boolean required) {
      this.required = required;
      return this;
    }

    @Override public SecretConfigBase.Builder setId(String id) {
      // Throws NullPointerException with "Null id" at the setter, so a null id never reaches
      // build().
      Objects.requireNonNull(id, "Null id");
      this.id = id;
      return this;
    }

    /**
     * Stored as image and returned by getImage().
     */
    @Override public SecretConfigBase.Builder setIcon(int imageResource) {
      this.image = imageResource;
      return this;
    }

    @Override public SecretConfigBase.Builder setNumeric(boolean inNumeric) {
      this.numeric = inNumeric;
      return this;
    }

    @Override public SecretConfigBase.Builder setPasswordToggleEnabled(
        boolean passwordVisibilityToggleEnabled) {
      this.passwordVisibilityToggleEnabled = passwordVisibilityToggleEnabled;
      return this;
    }

    @Override public SecretConfigBase.Builder setKeyboardTriggersLogin(
        boolean keyboardTriggersLogin) {
      this.keyboardTriggersLogin = keyboardTriggersLogin;
      return this;
    }

    @Override public SecretConfigBase.Builder setMaxLength(int maxLength) {
      this.maxLength = maxLength;
      return this;
    }

    /**
     * The hint resource is stored as name and returned by name().
     */
    @Override public SecretConfigBase.Builder setHint(int nameResource) {
      this.name = nameResource;
      return this;
    }
  }
}
