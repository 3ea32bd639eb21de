/*
 * Builds the biometric key store as a thin EnrolledKey subclass that only fixes the enroll use
 * case and the key label. hasKey, enrollKey and unenrollKey are all inherited from EnrolledKey.
 */
package com.albedor.tpmw.authentication.biometric;

import com.albedor.tpmw.authentication.flow.AuthStepHandler;
import com.albedor.tpmw.authentication.key.EnrolledKey;
import com.albedor.tpmw.core.signing.SigningKeyManager;
import com.albedor.tpmw.mws.v2.authentication.biometrics.EnrollBiometricRequestV2;

/**
 * Creates the {@link BiometricKeyStore}.
 */
public final class BiometricKeyStoreFactory {

    private BiometricKeyStoreFactory() {
    }

    public static BiometricKeyStore create(EnrollBiometricRequestV2 request,
                                           SigningKeyManager keyManager,
                                           AuthStepHandler authenticator) {
        return new EnrolledBiometricKey(request, keyManager, authenticator);
    }

    private static final class EnrolledBiometricKey extends EnrolledKey implements BiometricKeyStore {
        /**
         * Fixed use case handed to EnrolledKey for every instance, together with the label
         * "biometric".
         */
        private static final String ENROLL_USE_CASE = "BIO_ENROLL";

        EnrolledBiometricKey(EnrollBiometricRequestV2 request, SigningKeyManager keyManager,
                             AuthStepHandler authenticator) {
            super(request, keyManager, authenticator, ENROLL_USE_CASE, "biometric");
        }
    }
}
