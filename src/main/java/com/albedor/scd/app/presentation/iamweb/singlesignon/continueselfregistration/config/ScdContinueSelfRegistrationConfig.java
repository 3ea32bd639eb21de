/*
 * Defines what the continue-self-registration auth flow is configured with: whether the app
 * restarts when the user cancels, as AuthFragment.Config requires, and an optional SSO ticket.
 * newBuilder() returns the concrete Builder, whose build() requires the flag to be set.
 */
package com.albedor.scd.app.presentation.iamweb.singlesignon.continueselfregistration.config;

import com.google.common.base.Optional;
import com.albedor.tpmw.authentication.app.presentation.navigation.AuthFragment;

public abstract class ScdContinueSelfRegistrationConfig implements AuthFragment.Config {

  @Override
  public abstract boolean shouldRestartAppOnCancel();

  public abstract Optional<String> ssoTicket();

  public static Builder newBuilder() {
    return new $AutoValue_ScdContinueSelfRegistrationConfig.Builder();
  }

  public abstract static class Builder {

    public abstract Builder setShouldRestartAppOnCancel(boolean shouldRestartAppOnCancel);

    public abstract Builder setSsoTicket(String ssoTicket);

    public abstract ScdContinueSelfRegistrationConfig build();
  }
}
