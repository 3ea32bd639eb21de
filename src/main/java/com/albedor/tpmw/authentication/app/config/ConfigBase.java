package com.albedor.tpmw.authentication.app.config;

import com.google.common.base.Optional;
import com.albedor.tpmw.core.app.presentation.controls.Button;

/**
 * Credential config that is never secret; subclasses decide whether it is passwordless.
 */
public abstract class ConfigBase implements CredentialConfig {

  /**
   * Every call returns a fresh builder, so builders are not shared between configs.
   */
  public static ConfigBase.Builder createBuilder() {
    // Identifier fields can be cleared, move on to the next field with the keyboard and are not
    // shown again in the recurrent login, unless the caller sets otherwise.
    return new AutoValueIdentifierCredentialConfig.AutoValueIdentifierCredentialConfigBuilder()
        .setClearable(true)
        .setKeyboardTriggersLogin(false)
        .setShownInRecurrentLogin(false);
  }

  /**
   * Identifier fields are shown in plain text, so their value may be displayed again.
   */
  @Override public boolean isPasswordless() {
    return true;
  }

  @Override public boolean isSecret() {
    return false;
  }

  public abstract boolean isNumeric();

  public abstract boolean isKeyboardTriggersLogin();

  /** @return whether the typed value is shown and kept in capitals */
  public abstract boolean isAllCaps();

  /** @return whether the field must hold a value */
  public abstract boolean isRequired();

  /** @return whether leading and trailing whitespace is dropped from the value */
  public abstract boolean isTrimWhitespace();

  public abstract boolean isClearable();

  public abstract boolean isShownInRecurrentLogin();

  public abstract int getMaxLength();

  /**
   * Button shown next to the field while it is empty; absent means no button.
   */
  public abstract Optional<Button> getShowButtonIfEmpty();

  public abstract static class Builder {

    public abstract Builder setId(String id);

    public abstract Builder setIcon(int imageResource);

    public abstract Builder setNumeric(boolean inNumeric);

    public abstract Builder setClearable(boolean clearable);

    public abstract Builder setKeyboardTriggersLogin(boolean keyboardTriggersLogin);

    public abstract Builder setShownInRecurrentLogin(boolean shownInRecurrentLogin);

    public abstract Builder setHint(int nameResource);

    public abstract Builder setMaxLength(int maxLength);

    public abstract Builder setAllCaps(boolean allCaps);

    public abstract Builder setRequired(boolean required);

    public abstract Builder setTrimWhitespace(boolean trimWhitespace);

    public abstract ConfigBase build();
  }
}
