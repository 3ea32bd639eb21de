/*
 * Opens a new login flow from identifiers alone and runs every step the server asks for. It then
 * sets a session flag in the encrypted preferences, and ending the session removes that flag. The
 * flag is set only after all steps return, so a failing step leaves it unset.
 */
package com.albedor.tpmw.authentication.session;

import com.google.common.base.Optional;
import com.albedor.tpmw.authentication.flow.AuthFlowId;
import com.albedor.tpmw.authentication.flow.AuthStepHandler;
import com.albedor.tpmw.authentication.flow.AuthStepResult;
import com.albedor.tpmw.authentication.model.BiometryAuthRequest;
import com.albedor.tpmw.authentication.service.LoginService;
import com.albedor.tpmw.core.errors.CoreException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Logs in through the identifiers step and hands each next step to the authenticator.
 */
public class LoginSessionManager implements SessionManager {

    /**
     * Preference key of the session flag; only true is ever written, and a missing key means no
     * active session.
     */
    private static final String SESSION_ACTIVE_KEY = "e1f5a8c3-0d47-4b92-a6e3-7c9b2d4f1a85";

    private final Logger logger = LoggerFactory.getLogger(LoginSessionManager.class);

    private final LoginService loginService;
    private final StorageConfig storageConfig;
    private final AuthStepHandler authenticator;

    public LoginSessionManager(LoginService loginService, StorageConfig storageConfig, AuthStepHandler authenticator) {
        this.loginService = loginService;
        this.storageConfig = storageConfig;
        this.authenticator = authenticator;
    }

    @Override
    public void authenticate(BiometryAuthRequest identifiers) throws CoreException {
        AuthStepResult result = loginService.login(Optional.<AuthFlowId>absent(), identifiers);
        StepRunner.run(authenticator, result);
        // apply writes in the background, so the flag may not be on disk yet when authenticate
        // returns.
        storageConfig.getPreferences().edit().putBoolean(SESSION_ACTIVE_KEY, true).apply();
    }

    @Override
    public void endSession() {
        logger.debug("Session ended.");
        // Removes the key rather than writing false, since a missing key is what marks no session.
        storageConfig.getPreferences().edit().remove(SESSION_ACTIVE_KEY).apply();
    }
}
