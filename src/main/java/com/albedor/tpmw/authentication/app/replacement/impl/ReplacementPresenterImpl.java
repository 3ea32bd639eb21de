/*
 * Picks which configured authentication replacement to offer and turns it on or off through the
 * authentication manager, reporting every outcome to the view. On creation it takes the first
 * configured replacement whose setup is complete and checks in the background whether it is
 * usable; if none is set up, it shows the last configured one as unsupported. handlePrecondition
 * maps the manager's required step to a setup or authentication screen, and enables directly once
 * nothing is required. enableReplacement saves the replacement and checkAvailability clears it,
 * both off the calling thread with loading shown first.
 */
package com.albedor.tpmw.authentication.app.replacement.impl;

import com.google.common.base.Optional;
import com.google.common.collect.ImmutableList;
import com.albedor.tpmw.authentication.app.config.AppAuthenticationConfig;
import com.albedor.tpmw.authentication.app.replacement.ReplacementPresenter;
import com.albedor.tpmw.authentication.app.replacement.ReplacementView;
import com.albedor.tpmw.authentication.mode.AuthenticationManager;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.backgroundtask.BackgroundTask;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Use {@link com.albedor.tpmw.authentication.app.replacement.factory.ReplacementPresenterFactory}
 * to get an instance.
 */
public class ReplacementPresenterImpl extends ReplacementPresenter {

    private final Logger logger = LoggerFactory.getLogger(ReplacementPresenterImpl.class);

    /**
     * The order of replacementConfigs is the preference order: earlier entries win in
     * findSupportedReplacement.
     */
    private final AppAuthenticationConfig config;
    /**
     * Authentication manager used both to query replacements and to save or clear them.
     */
    private final AuthenticationManager checker;

    public ReplacementPresenterImpl(AppAuthenticationConfig config, AuthenticationManager checker) {
        this.config = config;
        this.checker = checker;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        runWithView(ReplacementView::showLoading);

        Optional<AppAuthenticationConfig.ReplacementConfig> supportedReplacement = findSupportedReplacement();
        if (supportedReplacement.isPresent()) {
            final AppAuthenticationConfig.ReplacementConfig replacement = supportedReplacement.get();
            // Usability is queried in the background; the chosen config entry is captured so the
            // result callback can report which replacement the answer belongs to.
            BackgroundTask.ofSupplier(
                    () -> queryEnabled(replacement))
                    .setCompletedCallback(it -> onCheckResult(replacement, it))
                    .setFailureCallback(this::onCheckFailed)
                    .execute();
        } else {
            logger.debug("The configured replacements were not supported. Showing the last configured one as disabled");
            // Example: with configs [A, B] and neither set up, B is shown as unsupported.
            final AppAuthenticationConfig.ReplacementConfig replacement = getLastReplacement();
            runWithView(it -> it.showUnsupported(replacement));
        }
    }

    /**
     * Returns the first config, in list order, whose replacement reports complete setup, and
     * absent when the list is empty or none qualify; for example, with [A, B] where only B is set
     * up, B is returned.
     */
    private Optional<AppAuthenticationConfig.ReplacementConfig> findSupportedReplacement() {
        for (AppAuthenticationConfig.ReplacementConfig replacement : config.replacementConfigs()) {
            if (checker.isSetupComplete(replacement.replacement())) {
                return Optional.of(replacement);
            }
        }
        return Optional.absent();
    }

    /**
     * Returns a boxed Boolean for the supplier; notifyCheckResult takes a primitive, so the value
     * is unboxed on its way to the view.
     */
    private Boolean queryEnabled(AppAuthenticationConfig.ReplacementConfig replacement) throws CoreException {
        return checker.isReplacementUsable(replacement.replacement());
    }

    private void onCheckResult(AppAuthenticationConfig.ReplacementConfig replacement, Boolean isEnabled) {
        notifyCheckResult(replacement, isEnabled);
    }

    private void onCheckFailed(CoreException exception) {
        logger.warn("Replacement check failed.", exception);
        runWithView(it -> it.showCheckFailed(exception));
    }

    private void notifyCheckResult(AppAuthenticationConfig.ReplacementConfig replacement, boolean isEnabled) {
        logger.debug("Replacement check completed. Replacement enabled: {}.", isEnabled);
        runWithView(it -> it.showCheckResult(replacement, isEnabled));
    }


    private void onReplacementEnabled() {
        logger.debug("Replacement is enabled.");
        runWithView(ReplacementView::showEnabled);
    }

    private void onEnableFailed(CoreException exception) {
        logger.warn("Replacement enabling failed.", exception);
        runWithView(it -> it.showEnableFailed(exception));
    }

    /**
     * Requires at least one config: with an empty list, get(-1) throws IndexOutOfBoundsException.
     */
    private AppAuthenticationConfig.ReplacementConfig getLastReplacement() {
        logger.debug("The configured replacements were not possible. {}", config);
        ImmutableList<AppAuthenticationConfig.ReplacementConfig> replacementConfigs = config.replacementConfigs();
        return replacementConfigs.get(replacementConfigs.size() - 1);
    }

    private void onReplacementDisabled() {
        logger.debug("Replacement is disabled.");
        runWithView(ReplacementView::showDisabled);
    }

    private void onDisableFailed(CoreException exception) {
        logger.warn("Replacement disabling failed.", exception);
        runWithView(it -> it.showDisableFailed(exception));
    }

    /**
     * Clears the saved replacement in the background; the view is then told either that it is
     * disabled or that disabling failed.
     */
    @Override
    public void checkAvailability() {
        runWithView(ReplacementView::showLoading);

        BackgroundTask.ofRunnable(checker::clearReplacement)
                .setCompletedAction(this::onReplacementDisabled)
                .setFailureCallback(this::onDisableFailed)
                .execute();
    }

    @Override
    public void handlePrecondition(AuthenticationManager.Replacement replacement) {
        // Queried synchronously on the calling thread, unlike the save and clear calls.
        AuthenticationManager.RequiredStep required = checker.getRequiredStep(replacement);

        // Each non-READY step shows the screen the user must complete first, READY enables
        // immediately, and any other value throws IllegalStateException.
        switch (required) {
            case BIOMETRIC_AUTH:
                runWithView(ReplacementView::showBiometricAuth);
                break;
            case SET_BIOMETRICS:
                runWithView(ReplacementView::showSetBiometrics);
                break;
            case LOCKSCREEN_AUTH:
                runWithView(ReplacementView::showLockscreenAuth);
                break;
            case SET_LOCKSCREEN:
                runWithView(ReplacementView::showSetLockscreen);
                break;
            case READY:
                enableReplacement(replacement);
                break;
            default:
                throw new IllegalStateException(String.format("Unknown enablePrecondition: %s.", required));
        }
    }

    @Override
    public void enableReplacement(AuthenticationManager.Replacement replacement) {
        runWithView(ReplacementView::showLoading);

        // The replacement is passed as the consumer's input rather than captured, and success is
        // an action with no result value.
        BackgroundTask.ofConsumer(checker::saveReplacement)
                .setInput(replacement)
                .setCompletedAction(this::onReplacementEnabled)
                .setFailureCallback(this::onEnableFailed)
                .execute();
    }
}
