/*
 * Finds the first configured replacement whose setup is complete when the presenter is created,
 * checks in the background whether it is usable, and reports the checked config to the view.
 * requestEnableAppAuth turns the manager's required step into a view prompt, or goes straight to
 * enableAppAuth when the step is READY. enableAppAuth shows progress, then saves the replacement
 * in a background task whose success or failure reaches the view. disableAppAuth clears the remote
 * replacement in the background and only logs the outcome. Every view callback goes through
 * runWithView.
 */
package com.albedor.scd.app.auth.prompt.impl;

import com.google.common.base.Optional;
import com.albedor.scd.app.auth.prompt.AppAuthPresenter;
import com.albedor.scd.app.auth.prompt.AuthView;
import com.albedor.tpmw.authentication.app.config.AppAuthenticationConfig;
import com.albedor.tpmw.authentication.mode.AuthenticationManager;
import com.albedor.tpmw.core.backgroundtask.BackgroundTask;
import com.albedor.tpmw.core.errors.CoreException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Default presenter of the alternative app authentication prompt.
 */
public class DefaultAppAuthPresenter extends AppAuthPresenter {

  private final Logger logger = LoggerFactory.getLogger(DefaultAppAuthPresenter.class);

  private final AppAuthenticationConfig replacementsSource;

  private final AuthenticationManager authService;

  public DefaultAppAuthPresenter(AppAuthenticationConfig appConfiguration, AuthenticationManager authService) {
    this.replacementsSource = appConfiguration;
    this.authService = authService;
  }

  /**
   * Walks the configured replacements in their listed order and stops at the first whose setup is
   * complete, so later entries are never checked. An empty list, or one with no completed setup,
   * gives absent.
   */
  private Optional<AppAuthenticationConfig.ReplacementConfig> findSupportedReplacement() {
    for (AppAuthenticationConfig.ReplacementConfig replacementConfig : replacementsSource.replacementConfigs()) {
      if (authService.isSetupComplete(replacementConfig.replacement())) {
        return Optional.of(replacementConfig);
      }
    }
    return Optional.absent();
  }

  private void onAppAuthDisabled() {
    logger.debug("Alternative app authentication prompt disabled.");
  }

  private void onDisableError(CoreException e) {
    logger.error("An error occurred while disabling app auth prompt.", e);
  }

  /**
   * Runs as the supplier of the background task started in onCreate; a CoreException thrown here
   * goes to onReplacementCheckFailed instead of the completed callback.
   */
  private Boolean queryReplacementEnabled(AppAuthenticationConfig.ReplacementConfig config) throws CoreException {
    return authService.isReplacementUsable(config.replacement());
  }

  private void onReplacementCheckCompleted(AppAuthenticationConfig.ReplacementConfig config, Boolean enabled) {
    notifyReplacementChecked(config);
  }

  private void onReplacementCheckFailed(CoreException e) {
    logger.error("Replacement check failed.", e);
  }

  private void onReplacementEnabled() {
    logger.debug("Replacement is enabled.");
    runWithView(AuthView::onReplacementEnabled);
  }

  /**
   * Unlike failures in disableAppAuth, this failure reaches the view as well as the log.
   */
  private void onReplacementEnableFailed(CoreException e) {
    logger.warn("Replacement enabling failed.", e);
    runWithView(view -> view.onReplacementFailed(e));
  }

  private void notifyReplacementChecked(AppAuthenticationConfig.ReplacementConfig config) {
    logger.debug("Replacement check completed. Replacement enabled: {}.");
    runWithView(view -> view.onReplacementChecked(config));
  }

  @Override
  protected void onCreate() {
    super.onCreate();

    Optional<AppAuthenticationConfig.ReplacementConfig> supportedReplacement = findSupportedReplacement();
    if (supportedReplacement.isPresent()) {
      AppAuthenticationConfig.ReplacementConfig config = supportedReplacement.get();

      // Both callbacks use the same config captured here, so the view is told about the
      // replacement that was actually queried.
      BackgroundTask.ofSupplier(() -> queryReplacementEnabled(config))
          .setCompletedCallback(enabled -> onReplacementCheckCompleted(config, enabled))
          .setFailureCallback(this::onReplacementCheckFailed)
          .execute();
    } else {
      // No view callback is made on this path, so the view hears nothing from creation.
      logger.debug("The configured replacements were not supported.");
    }
  }

  @Override
  public void disableAppAuth() {
    // clearRemoteReplacement runs as the background runnable; the completion and failure handlers
    // only write to the log.
    BackgroundTask.ofRunnable(authService::clearRemoteReplacement)
        .setCompletedAction(this::onAppAuthDisabled)
        .setFailureCallback(this::onDisableError)
        .execute();
  }

  /**
   * Asks the view to resolve the step required before enabling, or enables the replacement when it is ready.
   */
  @Override
  public void requestEnableAppAuth(AuthenticationManager.Replacement replacementToEnable) {
    // The required step picks the branch: SET_BIOMETRICS only calls showSetBiometrics and enables
    // nothing, while READY calls enableAppAuth in this same call.
    AuthenticationManager.RequiredStep enablePrecondition = authService.getRequiredStep(replacementToEnable);
    switch (enablePrecondition) {
      case SET_BIOMETRICS:
        runWithView(AuthView::showSetBiometrics);
        break;
      case BIOMETRIC_AUTH:
        runWithView(AuthView::showBiometricPrompt);
        break;
      case READY:
        enableAppAuth(replacementToEnable);
        break;
      default:
        // Any step value not handled above throws on the calling thread, and no view callback is
        // made.
        throw new IllegalStateException(String.format("Unknown enablePrecondition: %s.", enablePrecondition));
    }
  }

  @Override
  public void enableAppAuth(AuthenticationManager.Replacement replacementToEnable) {
    // Progress is requested before the save task is started.
    runWithView(AuthView::showProgress);

    // Saves the replacement in the background
    BackgroundTask.ofConsumer(authService::saveReplacement)
        .setInput(replacementToEnable)
        .setCompletedAction(this::onReplacementEnabled)
        .setFailureCallback(this::onReplacementEnableFailed)
        .execute();
  }
}
