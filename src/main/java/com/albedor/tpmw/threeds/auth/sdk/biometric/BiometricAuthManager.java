/*
 * Lets the caller act on the fingerprint auth that FingerprintAuthPresenter stored in the shared
 * FingerprintAuthHolder singleton. getRequest only reads the stored auth. Authenticate and cancel
 * each forward to its AuthCallback and then clear the holder, so only one of them succeeds per
 * stored auth, and a later call finds nothing and throws.
 */
package com.albedor.tpmw.threeds.auth.sdk.biometric;

import com.google.common.base.Optional;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.threeds.auth.sdk.error.ThreeDsError;
import com.albedor.tpmw.threeds.auth.sdk.error.biometric.prompt.BiometricPrompt2;
import com.albedor.tpmw.threeds.auth.sdk.error.biometric.request.BiometricAuthRequest;

import java.security.Signature;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Submits, cancels and describes the currently active biometric auth. */
public final class BiometricAuthManager implements BiometricPrompt2 {

    private final Logger logger = LoggerFactory.getLogger(BiometricAuthManager.class);
    private final FingerprintAuthHolder holder;

    /**
     * Simple constructor for the biometric auth manager.
     *
     * @param authHolder the fingerprint auth holder.
     */
    public BiometricAuthManager(FingerprintAuthHolder authHolder) {
        holder = authHolder;
    }

    /** @return a new biometric auth manager using the singleton holder. */
    public static BiometricPrompt2 create() {
        return new BiometricAuthManager(FingerprintAuthHolder.instanceSupplier.get());
    }

    /**
     * Both authenticate and cancel throw this when the holder is empty; it wraps a timeout-kind
     * ThreeDsError with a fixed message.
     */
    private CoreException noActiveAuthError() {
        return CoreException
                .forError(ThreeDsError.createTimeoutError())
                .setMessage("There was no active biometric auth.").build();
    }

    @Override
    public void authenticate(Signature signature) throws CoreException {
        logger.debug("Submitting the biometric auth.");
        Optional<FingerprintAuth> auth = holder.getCurrentAuth();
        if (!auth.isPresent()) {
            throw noActiveAuthError();
        }

        // The signature passed in by the caller goes to onSuccess, not the one stored in the auth.
        // The holder is cleared only after the callback returns, so if onSuccess throws, the auth
        // stays in the holder.
        auth.get().getCallback().onSuccess(signature);
        holder.clear();
    }

    @Override
    public Optional<BiometricAuthRequest> getRequest() {
        logger.debug("Retrieving the biometric auth request data.");
        // Absent when no auth is stored. It does not clear the holder, so it can be called any
        // number of times before authenticate or cancel.
        return holder.getCurrentAuth().transform(auth ->
                BiometricAuthRequest
                        .builder()
                        .setMessage(auth.getMessage())
                        .setSignature(auth.getSignature())
                        .build()
        );
    }

    @Override
    public void cancel() throws CoreException {
        logger.debug("Cancelling the biometric auth.");
        Optional<FingerprintAuth> auth = holder.getCurrentAuth();
        if (!auth.isPresent()) {
            throw noActiveAuthError();
        }

        auth.get().getCallback().onCancel();
        holder.clear();
    }
}
