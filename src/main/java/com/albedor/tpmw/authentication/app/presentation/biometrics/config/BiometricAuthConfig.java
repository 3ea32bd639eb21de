/*
 * Config for a biometric prompt screen: a title string resource, an optional subtitle and
 * description, and a restart-on-cancel flag, usable wherever AuthFragment.Config is expected.
 * builder() is the entry point for creating one.
 */
package com.albedor.tpmw.authentication.app.presentation.biometrics.config;

import androidx.annotation.StringRes;

import com.google.common.base.Optional;
import com.albedor.tpmw.authentication.app.presentation.navigation.AuthFragment;

public abstract class BiometricAuthConfig implements AuthFragment.Config {
  public static BiometricAuthConfigBuilder builder() {
    // The flag is preset to false, so setting the title is enough for build() to succeed.
    return new AutoValue_BiometricAuthConfig.AutoValueBuilder()
        .setShouldRestartAppOnCancel(false);
  }

  @StringRes
  public abstract int getTitle();

  public abstract Optional<String> getSubtitle();

  public abstract Optional<Integer> getDescription();

  public abstract static class BiometricAuthConfigBuilder {
    public abstract BiometricAuthConfigBuilder setShouldRestartAppOnCancel(boolean b);

    public abstract BiometricAuthConfigBuilder setTitle(int title);

    public abstract BiometricAuthConfigBuilder setDescription(int description);

    public abstract BiometricAuthConfig build();
  }
}
