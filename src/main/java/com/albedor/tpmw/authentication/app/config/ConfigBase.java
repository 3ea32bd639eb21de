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

  @Override public abstract boolean isPasswordless();

  @Override public boolean isSecret() {
    return false;
  }

  public abstract boolean isNumeric();

  public abstract boolean isClearable();

  public abstract boolean isShownInRecurrentLogin();

  public abstract int getMaxLength();

  /**
   * Button shown next to the field while it is empty; absent means no button.
   */
  public abstract Optional<Button> getShowButtonIfEmpty();

  public abstract static class Builder {

    public abstract Builder id(String id);

    public abstract Builder imageResource(int imageResource);

    public abstract Builder numeric(boolean inNumeric);

    public abstract Builder clearable(boolean clearable);

    public abstract Builder keyboardTriggersLogin(boolean keyboardTriggersLogin);

    public abstract Builder shownInRecurrentLogin(boolean shownInRecurrentLogin);

    public abstract Builder nameResource(int nameResource);

    public abstract Builder maxLength(int maxLength);

    public abstract ConfigBase build();
  }
}
