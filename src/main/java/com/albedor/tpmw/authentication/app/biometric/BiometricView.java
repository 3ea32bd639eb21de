/*
 * View contract for biometric authentication: it shows loading, the signature to authenticate
 * with, the successful result, an error, or an alternative step to fall back to.
 */
package com.albedor.tpmw.authentication.app.biometric;

import com.albedor.tpmw.authentication.flow.AuthStep;
import com.albedor.tpmw.authentication.flow.AuthStepResult;
import com.albedor.tpmw.core.errors.CoreException;

import java.security.Signature;

public interface BiometricView {

    void showAlternative(AuthStep alternative);

    void showError(CoreException exception);

    void showLoading();

    void showSignature(Signature signature);

    void showSuccess(AuthStepResult result);
}
