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
    return new AutoValueIdentifierCredentialConfig.AutoValueIdentifierCredentialConfigBuilder();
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

  public abstract boolean isClearable();

  public abstract boolean isShownInRecurrentLogin();

  public abstract int getMaxLength();

  /**
   * Button shown next to the field while it is empty; absent means no button.
   */
  public abstract Optional<Button> getShowButtonIfEmpty();

  public abstract static class Builder {

    public abstract Builder setId(String id);

    public abstract Builder setImageResource(int imageResource);

    public abstract Builder setNumeric(boolean inNumeric);

    public abstract Builder setClearable(boolean clearable);

    public abstract Builder setKeyboardTriggersLogin(boolean keyboardTriggersLogin);

    public abstract Builder setShownInRecurrentLogin(boolean shownInRecurrentLogin);

    public abstract Builder setNameResource(int nameResource);

    public abstract Builder setMaxLength(int maxLength);

    public abstract ConfigBase build();
  }
}
