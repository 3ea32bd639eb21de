/*
 * Drives the login screen. On creation it loads the stored request in the background, then, unless
 * that request is empty, checks in a second background task whether a replacement auth mode can be
 * offered and shows the login with or without it. Authentication attempts run through
 * AuthStepHelper on a background task, and its boolean result becomes the view's loading state.
 * Every view update goes through runWithView, and a failed load or check falls back to the initial
 * screen.
 */
package com.albedor.tpmw.authentication.app.login.presenter;

import com.google.common.base.Optional;
import com.albedor.tpmw.authentication.app.config.AppAuthenticationConfig;
import com.albedor.tpmw.authentication.app.login.view.AuthPresenter;
import com.albedor.tpmw.authentication.app.login.view.AuthView;
import com.albedor.tpmw.authentication.mode.AuthMode;
import com.albedor.tpmw.authentication.mode.AuthenticationManager;
import com.albedor.tpmw.authentication.model.BiometryAuthRequest;
import com.albedor.tpmw.authentication.model.BiometryAuthResult;
import com.albedor.tpmw.authentication.session.Storage;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.backgroundtask.BackgroundTask;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DefaultAuthPresenter extends AuthPresenter {

  private final Logger logger = LoggerFactory.getLogger(DefaultAuthPresenter.class);

  private final AppAuthenticationConfig config;
  private final AuthenticationManager authManager;
  private final Storage storage;
  private final AuthStepHelper stepHelper;

  public DefaultAuthPresenter(AppAuthenticationConfig config, AuthenticationManager authManager,
                              Storage storage, AuthStepHelper stepHelper) {
    this.config = config;
    this.authManager = authManager;
    this.storage = storage;
    this.stepHelper = stepHelper;
  }

  /**
   * Checks whether a replacement is configured but cannot be used.
   */
  private boolean hasReplaceableConfig() {
    // Takes the first replacement whose setup is complete and asks the manager whether its mode is
    // replaceable; no such config gives false.
    Optional<AppAuthenticationConfig.ReplacementConfig> replacement = findReplacementConfig();
    return replacement.isPresent() && authManager.isReplaceable(replacement.get().replacement());
  }

  private void clearUnusableReplacement() {
    // A failure is logged and swallowed, so the caller still returns absent and the login is shown
    // without a replacement.
    try {
      authManager.clearReplacement();
      logger.debug("Disabled replacement because it cannot be used anymore.");
    } catch (CoreException e) {
      logger.warn("Could not disable unusable replacement.", e);
    }
  }

  private Optional<AppAuthenticationConfig.ReplacementConfig> findReplacementConfig() {
    // Same first-complete-setup search as in AuthStepHelper, but returns the config itself.
    for (AppAuthenticationConfig.ReplacementConfig replacementConfig
        : config.replacementConfigs()) {
      if (authManager.isSetupComplete(replacementConfig.replacement())) {
        return Optional.of(replacementConfig);
      }
    }
    return Optional.absent();
  }

  private Optional<AuthMode> getReplacementIfUsable() {
    // When hasReplaceableConfig holds, the stored replacement is cleared and none is offered;
    // otherwise the manager's current auth mode is offered, and Guava's Optional.of throws if that
    // mode is null.
    if (hasReplaceableConfig()) {
      clearUnusableReplacement();
      return Optional.absent();
    }
    return Optional.of(authManager.getAuthMode());
  }

  private Boolean processStep(
      BiometryAuthRequest request, BiometryAuthResult authResult) throws CoreException {
    return stepHelper.process(request, authResult);
  }

  private void onProcessResult(Boolean started) {
    // Receives AuthStepHelper.process's result, true when a replacement still needs setup, and
    // passes it to the view unchanged.
    runWithView(v -> v.setLoading(started));
  }

  private void onProcessError(CoreException error) {
    runWithView(v -> v.showError(error));
  }

  private void onConfigLoaded(boolean start, BiometryAuthRequest request) {
    checkReplacement(request, start);
  }

  /** Shows the initial screen if the config cannot be accessed. */
  private void onConfigLoadFailed(CoreException error) {
    logger.warn("Cannot get remembered identifiers, so show initial login.", error);
    runWithView(AuthView::showInitialScreen);
  }

  private void onReplacementChecked(BiometryAuthRequest request, boolean start, Void aVoid,
                                    Optional<AuthMode> replacement) {
    if (replacement.isPresent()) {
      runWithView(v -> v.showLoginWithReplacement(request, replacement.get(), start));
    } else {
      runWithView(v -> v.showLogin(request));
    }
  }

  /** Shows the initial screen if the replacement check fails. */
  private void onReplacementCheckFailed(CoreException error) {
    logger.warn("Cannot get app access, so show initial login.", error);
    runWithView(AuthView::showInitialScreen);
  }

  private void loadConfig(boolean start) {
    // The stored request read here is what checkReplacement and the login view receive; start only
    // travels along to showLoginWithReplacement.
    BackgroundTask.ofSupplier(storage::get)
        .setCompletedCallback(bootstrappedAuth -> this.onConfigLoaded(start, bootstrappedAuth))
        .setFailureCallback(this::onConfigLoadFailed)
        .execute();
  }

  private void checkReplacement(BiometryAuthRequest request, boolean start) {
    // An empty stored request skips the replacement check and shows the initial screen.
    if (request.isEmpty()) {
      runWithView(AuthView::showInitialScreen);
    } else {
      BackgroundTask.ofSupplier(this::getReplacementIfUsable)
          .setCompletedHandler((aVoid, replacement) ->
              onReplacementChecked(request, start, aVoid, replacement))
          .setFailureCallback(this::onReplacementCheckFailed)
          .execute();
    }
  }

  @Override protected void onCreate() {
    super.onCreate();
    // The config decides whether a found replacement starts right away; showInitialLogin reloads
    // with false instead.
    loadConfig(config.startReplacementAutomatically());
  }

  @Override public void showReplacement(BiometryAuthRequest replacement) {
    runWithView(v -> v.showReplacement(replacement));
  }

  @Override public void processAuthentication(
      BiometryAuthRequest request, BiometryAuthResult authResult) {
    // Shown before the background step starts, so the view reflects the check while storage and
    // authentication run.
    runWithView(v -> v.showCheckingReplacement());
    BackgroundTask.ofSupplier(() -> processStep(request, authResult))
        .setCompletedCallback(this::onProcessResult)
        .setFailureCallback(this::onProcessError)
        .execute();
  }

  @Override public void showInitialLogin() {
    // Same load-and-check path as onCreate, but a found replacement is never started
    // automatically.
    loadConfig(false);
  }
}
