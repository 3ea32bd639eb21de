/*
 * Carries out one authentication step for the login presenter: it resets the app when the stored
 * request differs from the incoming one, then authenticates locally or remotely depending on the
 * result. It finally reports whether a replacement still needs setting up. All collaborators are
 * injected and held in final fields.
 */
package com.albedor.tpmw.authentication.app.login.presenter;

import com.albedor.tpmw.authentication.app.config.AppAuthenticationConfig;
import com.albedor.tpmw.authentication.mode.AuthenticationManager;
import com.albedor.tpmw.authentication.model.BiometryAuthRequest;
import com.albedor.tpmw.authentication.model.BiometryAuthResult;
import com.albedor.tpmw.authentication.session.AuthHandler;
import com.albedor.tpmw.authentication.session.SessionManager;
import com.albedor.tpmw.authentication.session.Storage;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.reset.AppResetter;

public class AuthStepHelper {

  private final AppAuthenticationConfig config;
  private final AuthenticationManager authManager;
  private final SessionManager sessionManager;
  private final AuthHandler remoteAuth;
  private final Storage storage;
  private final AppResetter appResetter;

  public AuthStepHelper(AppAuthenticationConfig config, AuthenticationManager authManager,
                        SessionManager sessionManager, AuthHandler remoteAuth, Storage storage,
                        AppResetter appResetter) {
    this.config = config;
    this.authManager = authManager;
    this.sessionManager = sessionManager;
    this.remoteAuth = remoteAuth;
    this.storage = storage;
    this.appResetter = appResetter;
  }

  private boolean hasStoredConfig() throws CoreException {
    return storage.exists();
  }

  private boolean hasConfiguredReplacement() {
    // Stops at the first replacement whose setup is complete; an empty list gives false.
    for (AppAuthenticationConfig.ReplacementConfig replacementConfig
        : config.replacementConfigs()) {
      if (authManager.isSetupComplete(replacementConfig.replacement())) {
        return true;
      }
    }
    return false;
  }

  private boolean isNewConfig(BiometryAuthRequest request) throws CoreException {
    BiometryAuthRequest storedConfig = storage.get();
    // Any difference by the stored request's equals counts as new.
    return !storedConfig.equals(request);
  }

  private boolean needsReplacementSetup() throws CoreException {
    // True only when no replacement is active, remote replacement is off, and at least one
    // configured replacement has finished setup; the loop runs only when the first two hold.
    return !authManager.getReplacement().isPresent()
        && !authManager.isRemoteReplacementEnabled()
        && hasConfiguredReplacement();
  }

  boolean process(BiometryAuthRequest request, BiometryAuthResult authResult)
      throws CoreException {
    // A different stored request resets the app before processing.
    if (hasStoredConfig() && isNewConfig(request)) {
      // Reached only when storage exists, since isNewConfig is skipped otherwise; resetting first
      // means the incoming request is authenticated on the reset app.
      appResetter.resetApp();
    }
    if (authResult.isLocal()) {
      sessionManager.authenticate(request);
    } else {
      remoteAuth.authenticate(request, authResult);
    }
    return needsReplacementSetup();
  }
}
