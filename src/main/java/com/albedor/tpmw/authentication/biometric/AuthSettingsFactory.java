/*
 * Builds the biometric authentication as a private implementation that wires the server start and
 * finish requests to the key manager and the app instance signer. authenticate and login both end
 * in the same finish step. That step signs the biometric challenge with the prompt-unlocked
 * signature and per-challenge signing params, signs the app instance challenge separately, and
 * sends both to the finish request with the flow id. authenticate reuses a challenge already
 * carried in the step's start data when there is one; login always asks the server to start a
 * fresh flow.
 */
package com.albedor.tpmw.authentication.biometric;

import com.albedor.tpmw.authentication.flow.AuthFlowId;
import com.albedor.tpmw.authentication.flow.AuthStep;
import com.albedor.tpmw.authentication.flow.AuthStepResult;
import com.albedor.tpmw.authentication.key.EnrolledKey;
import com.albedor.tpmw.core.appinstance.AppInstanceSigner;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.signing.Header;
import com.albedor.tpmw.core.signing.SigningKeyManager;
import com.albedor.tpmw.mws.v2.authentication.biometrics.FinishBiometricAuthRequestV2;
import com.albedor.tpmw.mws.v2.authentication.biometrics.StartBiometricAuthRequestV2;

import java.security.Signature;

/**
 * Creates the {@link AuthSettings}.
 */
public final class AuthSettingsFactory {

    private AuthSettingsFactory() {
    }

    public static AuthSettings create(StartBiometricAuthRequestV2 startRequest,
                                      FinishBiometricAuthRequestV2 finishRequest,
                                      AppInstanceSigner signer,
                                      SigningKeyManager keyManager,
                                      BiometricOptions options) {
        return new BiometricAuth(startRequest, finishRequest, signer, keyManager, options);
    }

    private static final class BiometricAuth implements AuthSettings {
        private final StartBiometricAuthRequestV2 startRequest;
        private final FinishBiometricAuthRequestV2 finishRequest;
        private final AppInstanceSigner signer;
        private final SigningKeyManager keyManager;
        /**
         * Chooses the signing params for each biometric challenge string.
         */
        private final BiometricOptions options;

        BiometricAuth(StartBiometricAuthRequestV2 startRequest, FinishBiometricAuthRequestV2 finishRequest,
                      AppInstanceSigner signer, SigningKeyManager keyManager, BiometricOptions options) {
            this.startRequest = startRequest;
            this.finishRequest = finishRequest;
            this.signer = signer;
            this.keyManager = keyManager;
            this.options = options;
        }

        @Override
        public boolean isBiometricAuthAvailable() {
            // Uses the same EnrolledKey check over this key manager that the biometric key store
            // inherits.
            return EnrolledKey.isUsable(keyManager);
        }

        @Override
        public Signature getBiometricSignature() throws CoreException {
            // Returns a signature from the key manager on each call; the caller unlocks it through
            // the biometric prompt before passing it to authenticate or login.
            return keyManager.createSignature();
        }

        @Override
        public AuthStepResult authenticate(AuthStep step, Signature signature) throws CoreException {
            // Start data that already holds a biometric challenge saves a server round trip.
            // Absent start data, or start data of another type, falls through to startFromSwitch
            // with the same flow id.
            if (step.getStartData().isPresent() && step.getStartData().get() instanceof BiometricChallenge) {
                BiometricChallenge challenge = (BiometricChallenge) step.getStartData().get();
                return finish(step.getAuthFlowId(), challenge.getRequestId(), challenge.getAppInstanceChallenge(),
                        challenge.getBiometricChallenge(), signature);
            }
            StartBiometricAuthRequestV2.ResponseBody response = startRequest.startFromSwitch(step.getAuthFlowId()).getBody();
            return finish(step.getAuthFlowId(), response.requestId, response.appInstanceChallenge,
                    response.biometricChallenge, signature);
        }

        @Override
        public AuthStepResult login(Signature signature) throws CoreException {
            StartBiometricAuthRequestV2.ResponseBody response = startRequest.start().getBody();
            // Each part of the flow id falls back on its own. The original request id is used if
            // set, else the new request id; the original use case is used if set, else LOGIN.
            // Example: originalRequestId null, requestId "r1" and originalUseCase null give the id
            // ("r1", "LOGIN").
            AuthFlowId authFlowId = AuthFlowId.create(
                    response.originalRequestId != null ? response.originalRequestId : response.requestId,
                    response.originalUseCase != null ? response.originalUseCase : "LOGIN");
            return finish(authFlowId, response.requestId, response.appInstanceChallenge,
                    response.biometricChallenge, signature);
        }

        private AuthStepResult finish(AuthFlowId authFlowId, String requestId, String appInstanceChallenge,
                                      String biometricChallenge, Signature signature) throws CoreException {
            // The biometric challenge string builds the header and also selects the signing params
            // through options.
            String signedBiometricChallenge =
                    keyManager.sign(signature, Header.of(biometricChallenge), options.get(biometricChallenge));
            // The app instance challenge is signed by the app instance signer, not the biometric
            // key; requestId ties this finish call to its start response.
            return finishRequest.execute(requestId, signer.sign(appInstanceChallenge), signedBiometricChallenge, authFlowId);
        }
    }
}
