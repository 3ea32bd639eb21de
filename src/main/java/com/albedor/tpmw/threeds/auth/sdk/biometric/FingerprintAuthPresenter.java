/*
 * Bridges the auth SDK's fingerprint events to prompt views. From the first observer until the
 * last one is removed, a FingerprintListener is registered with AuthSdkImpl. Each event it
 * receives is wrapped as a FingerprintAuth and stored in the shared FingerprintAuthHolder
 * singleton, and only then announced to the views, so a view reacting to the notice can read the
 * request through BiometricAuthManager.
 */
package com.albedor.tpmw.threeds.auth.sdk.biometric;

import app.auth.AuthSdkImpl;
import app.auth.sdk.callback.AuthCallback;
import app.auth.sdk.listener.FingerprintAuthListener;

import com.google.common.base.Optional;
import com.albedor.tpmw.core.common.observer.Subject;
import com.albedor.tpmw.threeds.auth.sdk.error.biometric.prompt.BiometricPromptPresenter;

import java.security.Signature;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Stores the fingerprint auth requests of the SDK and notifies the observing views. */
public final class FingerprintAuthPresenter
        extends Subject<BiometricPromptPresenter.BiometricPromptView>
        implements BiometricPromptPresenter {

    private final Logger logger = LoggerFactory.getLogger(FingerprintAuthPresenter.class);
    private final FingerprintAuthHolder holder;
    private final FingerprintAuthListener listener;

    /**
     * Simple constructor.
     *
     * @param fingerprintAuthHolder the fingerprint auth holder.
     */
    private FingerprintAuthPresenter(FingerprintAuthHolder fingerprintAuthHolder) {
        holder = fingerprintAuthHolder;
        // One listener instance per presenter, so the object that was registered is the same one
        // later removed.
        listener = new FingerprintListener();
    }

    /** @return a new presenter using the singleton holder. */
    public static BiometricPromptPresenter create() {
        return new FingerprintAuthPresenter(FingerprintAuthHolder.instanceSupplier.get());
    }

    @Override
    protected void onFirstObserver() {
        super.onFirstObserver();
        logger.debug("Registering a fingerprint listener.");
        AuthSdkImpl.getInstance().setFingerprintListener(listener);
    }

    @Override
    protected void onLastObserverRemoved() {
        logger.debug("Unregistering the fingerprint listener.");
        // Unregistering before super.onLastObserverRemoved mirrors onFirstObserver, where super
        // runs first and registration follows.
        AuthSdkImpl.getInstance().removeFingerprintListener(listener);
        super.onLastObserverRemoved();
    }

    /** Fingerprint listener that stores the auth request and notifies the views. */
    private class FingerprintListener implements FingerprintAuthListener {
        /**
         * Replaces any auth already in the holder, so an earlier unanswered request leaves the
         * holder without its callback being called.
         */
        private void storeAuth(Optional<String> message, Signature signature, AuthCallback callback) {
            FingerprintAuth auth = FingerprintAuth.create()
                    .setMessage(message)
                    .setSignature(signature)
                    .setCallback(callback)
                    .build();

            holder.setCurrentAuth(auth);
        }

        @Override
        public void onAuthWithMessage(String message, Signature signature, AuthCallback callback) {
            // Optional.of throws NullPointerException on a null message, so a message-carrying
            // request must have text.
            storeAuth(Optional.of(message), signature, callback);
            notifyObservers(view -> view.showPrompt());
        }

        @Override
        public void onAuthWithReason(Reason reason, Signature signature, AuthCallback callback) {
            // Every reason stores the auth with no message. Only CERTIFICATE shows a failure
            // instead of the prompt, and any reason other than AUTH or CERTIFICATE is logged and
            // treated like AUTH.
            switch (reason) {
                case AUTH:
                    storeAuth(Optional.<String>absent(), signature, callback);
                    notifyObservers(view -> view.showPrompt());
                    break;
                case CERTIFICATE:
                    storeAuth(Optional.<String>absent(), signature, callback);
                    notifyObservers(view -> view.showFailure());
                    break;
                default:
                    logger.debug("Unknown reason: '{}'. Performing authentication as a default.", reason);
                    storeAuth(Optional.<String>absent(), signature, callback);
                    notifyObservers(view -> view.showPrompt());
            }
        }
    }
}
