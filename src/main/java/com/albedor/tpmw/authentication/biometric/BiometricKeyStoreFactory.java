package com.albedor.tpmw.authentication.biometric;

import com.albedor.tpmw.authentication.flow.AuthFlowId;
import com.albedor.tpmw.authentication.flow.AuthStepHandler;
import com.albedor.tpmw.authentication.flow.AuthStepResult;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.signing.SigningKeyManager;
import com.albedor.tpmw.mws.v2.authentication.biometrics.EnrollBiometricRequestV2;

import java.util.UUID;

import app.util.TextCodec;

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

    private static final class EnrolledBiometricKey implements BiometricKeyStore {
        private static final String ENROLL_USE_CASE = "BIO_ENROLL";

        private final EnrollBiometricRequestV2 request;
        private final SigningKeyManager keyManager;
        private final AuthStepHandler authenticator;

        EnrolledBiometricKey(EnrollBiometricRequestV2 request, SigningKeyManager keyManager,
                             AuthStepHandler authenticator) {
            this.request = request;
            this.keyManager = keyManager;
            this.authenticator = authenticator;
        }

        @Override
        public boolean hasKey() {
            // isKeyAvailable alone is also true when no key was created.
            try {
                return keyManager.findPublicKey().isPresent() && keyManager.isKeyAvailable();
            } catch (CoreException e) {
                return false;
            }
        }

        @Override
        public void enrollKey() throws CoreException {
            try {
                String encodedPublicKey = TextCodec.decode(keyManager.getPublicKey().getEncoded());
                AuthStepResult result = request.execute(encodedPublicKey,
                        AuthFlowId.create(UUID.randomUUID().toString(), ENROLL_USE_CASE));
                // The server may ask to confirm the enrollment with a further step.
                if (result.getNextStep().isPresent()) {
                    authenticator.handle(result.getNextStep().get());
                }
            } catch (CoreException e) {
                keyManager.clear();
                throw e;
            }
        }

        @Override
        public void unenrollKey() {
            try {
                keyManager.clear();
            } catch (CoreException e) {
                org.slf4j.LoggerFactory.getLogger(BiometricKeyStoreFactory.class)
                        .warn("Could not remove the biometric key.", e);
            }
        }
    }
}
