package com.albedor.tpmw.authentication.app.config;

import com.google.common.base.Optional;
import com.albedor.tpmw.core.app.presentation.controls.Button;

/**
 * Base for secret inputs, which are never passwordless and always report isSecret as true.
 */
public abstract class SecretConfigBase implements CredentialConfig {

  /**
   * Every call returns a fresh SecretCredentialConfig.Builder.
   */
  public static SecretConfigBase.Builder createBuilder() {
    // The keyboard's action on the secret field starts the login, unless the caller sets otherwise.
    return new SecretCredentialConfig.Builder()
        .setKeyboardTriggersLogin(true);
  }

  @Override public boolean isPasswordless() {
    return false;
  }

  @Override public boolean isSecret() {
    return true;
  }

  /**
   * Differentiates alphanumeric from numeric-only content.
   */
  public abstract boolean isNumeric();

  /**
   * Whether it must be possible to reveal the input to the user.
   */
  public abstract boolean isPasswordVisibilityToggleEnabled();

  /**
   * Whether authentication can be started directly from the keyboard.
   */
  public abstract boolean isKeyboardTriggersLogin();

  /** @return whether the field must hold a value */
  public abstract boolean isRequired();

  /**
   * Upper limit on input length, taken as given with no range check.
   */
  public abstract int getMaxLength();

  /**
   * The button to display next to an empty field, if any.
   */
  public abstract Optional<Button> getShowButtonIfEmpty();

  public abstract static class Builder {

    public abstract Builder setId(String id);

    public abstract Builder setIcon(int imageResource);

    public abstract Builder setNumeric(boolean inNumeric);

    public abstract Builder setPasswordToggleEnabled(
        boolean passwordVisibilityToggleEnabled);

    public abstract Builder setKeyboardTriggersLogin(boolean keyboardTriggersLogin);

    public abstract Builder setMaxLength(int maxLength);

    public abstract Builder setRequired(boolean required);

    public abstract Builder setHint(int nameResource);

    public abstract SecretConfigBase build();
  }
}
