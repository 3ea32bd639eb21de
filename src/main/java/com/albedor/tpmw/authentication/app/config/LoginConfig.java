package com.albedor.tpmw.authentication.app.config;

import com.google.common.base.Optional;
import com.google.common.collect.ImmutableList;
import com.albedor.tpmw.authentication.app.R;
import com.albedor.tpmw.core.app.presentation.controls.Action;
import com.albedor.tpmw.core.app.presentation.controls.Button;
import com.albedor.tpmw.core.app.presentation.error.ErrorHandler;

/**
 * Defines how login works.
 */
public abstract class LoginConfig {

  /**
   * Creates a new builder for a login config.
   *
   * <p>The returned config builder comes with a default config where {@link #isEnabled()} is set to
   * {@code true} and a default {@link #getErrorConfig()} is set to produce a value of
   * {@code R.string.auth_login_invalidCredentialsErrorTitle} for the title and
   * {@code R.string.auth_login_invalidCredentialsErrorMessage} for the message of a login error.
   *
   * @return a builder instance for a login configuration.
   */
  public static Builder createDefault() {
    // Defaults: changing the user allowed, and a failed login shows the invalid-credentials title
    // and message as an error message. The logo has no default.
    return new AutoValueLoginConfig.AutoValueLoginConfigBuilder()
        .setAllowChangingUser(true)
        .setInvalidCredentialsErrorAction((view, error) -> view.topMessage().showErrorWithResourceIds(
            R.string.auth_login_invalidCredentialsErrorTitle,
            R.string.auth_login_invalidCredentialsErrorMessage));
  }

  /**
   * @return A flag whether the login is enabled.
   * @see Builder#setAllowChangingUser(boolean)
   */
  public abstract boolean isEnabled();

  /**
   * @return whether the login starts by itself once the remembered values are filled in
   */
  public abstract boolean isAutoLoginEnabled();

  /**
   * Provides the list of credentials to show at the login screen.
   */
  public abstract ImmutableList<CredentialConfig> getConfigs();

  /**
   * Order follows the addButton calls.
   */
  public abstract ImmutableList<Button> getButtons();

  /**
   * A configuration for displaying a login error to a user.
   */
  public abstract ErrorHandler.ErrorAction getErrorConfig();

  /**
   * Retrieves the string ID for the title for the presented configs.
   *
   * @return title for presented configs.
   */
  public abstract int getTitle();

  /**
   * Order follows the addLink calls.
   */
  public abstract ImmutableList<Button> getLinks();

  public abstract Optional<Action> getOptionalAction();

  /**
   * A builder for {@link LoginConfig}.
   */
  public abstract static class Builder {

    /**
     * Credentials appear in the order they are added.
     */
    public Builder addConfig(CredentialConfig config) {
      credentialsBuilder().add(config);
      return this;
    }

    /**
     * Adds the identifier field; fields appear in the order they are set.
     */
    public Builder setUsernameField(CredentialConfig config) {
      return addConfig(config);
    }

    /**
     * Adds the secret field; fields appear in the order they are set.
     */
    public Builder setPasswordField(CredentialConfig config) {
      return addConfig(config);
    }

    /**
     * Adds a button shown below the initial login.
     */
    public Builder addButton(Button button) {
      initialAdditionalButtonsBuilder().add(button);
      return this;
    }

    /**
     * Adds a button shown below the recurrent login.
     */
    public Builder setAuxiliaryButton(Button link) {
      recurrentAdditionalButtonsBuilder().add(link);
      return this;
    }

    /**
     * @see #getOptionalAction()
     */
    public abstract Builder setHelpButton(Action action);

    /**
     * @see #isEnabled()
     */
    public abstract Builder setAllowChangingUser(boolean allowChangingUser);

    /**
     * @see #isAutoLoginEnabled()
     */
    public abstract Builder setAutoLoginEnabled(boolean autoLoginEnabled);

    /**
     * @see #getTitle()
     */
    public abstract Builder setLogo(int logo);

    /**
     * @see #getErrorConfig()
     */
    public abstract Builder setInvalidCredentialsErrorAction(ErrorHandler.ErrorAction errorAction);

    public abstract LoginConfig build();

    public abstract ImmutableList.Builder<CredentialConfig> credentialsBuilder();

    abstract ImmutableList.Builder<Button> initialAdditionalButtonsBuilder();

    abstract ImmutableList.Builder<Button> recurrentAdditionalButtonsBuilder();
  }
}
