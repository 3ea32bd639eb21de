/*
 * Screens the replacement presenter can show: the check outcome for a configured replacement, its
 * unsupported state, loading, and enable or disable results with their failures. It also covers
 * the biometric and lock screen setup or authentication steps that must come before enabling.
 */
package com.albedor.tpmw.authentication.app.replacement;

import com.albedor.tpmw.authentication.app.config.AppAuthenticationConfig;
import com.albedor.tpmw.core.errors.CoreException;

public interface ReplacementView {

    void showCheckResult(AppAuthenticationConfig.ReplacementConfig replacementConfig, boolean isEnabled);

    void showCheckFailed(CoreException exception);

    void showDisabled();

    void showDisableFailed(CoreException exception);

    void showEnabled();

    void showEnableFailed(CoreException exception);

    void showLoading();

    void showSetBiometrics();

    void showBiometricAuth();

    void showSetLockscreen();

    void showLockscreenAuth();

    void showUnsupported(AppAuthenticationConfig.ReplacementConfig replacementConfig);

}
