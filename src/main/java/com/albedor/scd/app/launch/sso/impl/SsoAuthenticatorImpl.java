/*
 * Runs SSO authentication as a background task and reports the result to the bound SsoCallback
 * view. On success it marks SSO as done in the state store, then decides whether a replacement is
 * needed. It calls onSuccess only when a replacement is needed and onFailure otherwise, including
 * when authentication throws. The replacement decision reads the authentication manager and the
 * optional replacement config, and it treats any CoreException as no replacement.
 */
package com.albedor.scd.app.launch.sso.impl;

import com.google.common.base.Optional;
import com.albedor.scd.app.data.preferences.SsoStateStore;
import com.albedor.scd.app.launch.sso.SsoAuthenticator;
import com.albedor.scd.app.launch.sso.SsoCallback;
import com.albedor.tpmw.authentication.app.config.AppAuthenticationConfig;
import com.albedor.tpmw.authentication.app.config.AppAuthenticationConfig.ReplacementConfig;
import com.albedor.tpmw.authentication.mode.AuthenticationManager;
import com.albedor.tpmw.authentication.model.BiometryAuthRequest;
import com.albedor.tpmw.authentication.session.SessionManager;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.backgroundtask.BackgroundTask;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Performs the sso authentication and notifies the view about its result.
 */
public class SsoAuthenticatorImpl extends SsoAuthenticator {

    private final Logger logger = LoggerFactory.getLogger(SsoAuthenticatorImpl.class);

    private final SessionManager authenticationService;
    private final AuthenticationManager ssoService;
    /**
     * Absent when the app has no authentication config; in that case no replacement can match.
     */
    private final Optional<AppAuthenticationConfig> replacementProviders;
    private final SsoStateStore sessionHelper;

    public SsoAuthenticatorImpl(
        SessionManager authenticationService,
        AuthenticationManager ssoService,
        Optional<AppAuthenticationConfig> replacementProviders,
        SsoStateStore sessionHelper) {

        this.authenticationService = authenticationService;
        this.ssoService = ssoService;
        this.replacementProviders = replacementProviders;
        this.sessionHelper = sessionHelper;
    }

    private void onAuthenticationSuccess() {
        // Recorded before the replacement check, so it is set even when the view then receives
        // onFailure.
        sessionHelper.markSsoSuccessful();

        if (needsReplacement()) {
            runWithView(SsoCallback::onSuccess);
        } else {
            runWithView(SsoCallback::onFailure);
        }
    }

    private void onAuthenticationError(CoreException exception) {
        logger.error("Error occurred during SSO authentication", exception);
        runWithView(SsoCallback::onFailure);
    }

    /**
     * Returns true as soon as any configured replacement has completed setup, and false when the
     * config is absent or its list is empty.
     */
    private boolean hasMatchingReplacement() {
        if (replacementProviders.isPresent()) {
            for (final ReplacementConfig replacementConfig : replacementProviders.get()
                .replacementConfigs()) {
                if (ssoService.isSetupComplete(replacementConfig.replacement())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Example: with no current replacement, remote replacement disabled, and one configured
     * replacement already set up, the result is true. An existing replacement or an enabled remote
     * replacement returns false before the config is checked.
     */
    private boolean needsReplacement() {
        try {
            if (ssoService.getReplacement().isPresent()) {
                return false;
            }

            if (ssoService.isRemoteReplacementEnabled()) {
                return false;
            }

            return hasMatchingReplacement();
        } catch (CoreException exception) {
            logger.error("Error occurred while getting replacement info", exception);
            return false;
        }
    }

    /**
     * Starts the sso authentication in the background.
     */
    @Override
    public void authenticate(BiometryAuthRequest authRequest) {
        // authRequest is passed to the session manager's authenticate on the background task;
        // completion leads to onAuthenticationSuccess, and a CoreException leads to
        // onAuthenticationError.
        BackgroundTask
            .ofConsumer(authenticationService::authenticate)
            .setInput(authRequest)
            .setCompletedAction(this::onAuthenticationSuccess)
            .setFailureCallback(this::onAuthenticationError)
            .execute();
    }
}
