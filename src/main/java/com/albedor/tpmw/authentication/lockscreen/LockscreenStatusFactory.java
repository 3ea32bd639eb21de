/*
 * Builds the lockscreen authenticator, which answers a lockscreen step by signing two server
 * challenges: the app-instance challenge with the app-instance signer and the lockscreen challenge
 * with the signing key manager. When the step already carries a LockscreenChallenge as start data,
 * the signatures are sent right away; otherwise, and for a fresh login, the start request first
 * fetches the request id and both challenges. Both paths end in the same finish call, whose result
 * is returned as it is.
 */
package com.albedor.tpmw.authentication.lockscreen;

import com.albedor.tpmw.authentication.flow.AuthFlowId;
import com.albedor.tpmw.authentication.flow.AuthStep;
import com.albedor.tpmw.authentication.flow.AuthStepResult;
import com.albedor.tpmw.authentication.key.EnrolledKey;
import com.albedor.tpmw.core.appinstance.AppInstanceSigner;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.signing.Header;
import com.albedor.tpmw.core.signing.SigningKeyManager;
import com.albedor.tpmw.mws.v2.authentication.lockscreen.FinishLockscreenAuthRequestV2;
import com.albedor.tpmw.mws.v2.authentication.lockscreen.StartLockscreenAuthRequestV2;

import java.util.UUID;

/**
 * Creates the {@link LockscreenStatus}.
 */
public final class LockscreenStatusFactory {

    private LockscreenStatusFactory() {
    }

    public static LockscreenStatus create(StartLockscreenAuthRequestV2 startRequest,
                                          FinishLockscreenAuthRequestV2 finishRequest,
                                          AppInstanceSigner signer,
                                          SigningKeyManager keyManager,
                                          PushOptions options) {
        // Wraps the given collaborators as they are; no request goes to the server here.
        return new LockscreenAuth(startRequest, finishRequest, signer, keyManager, options);
    }

    private static final class LockscreenAuth implements LockscreenStatus {
        /**
         * Use case of the flow id that login() creates; the request id of that flow is a fresh
         * random UUID string.
         */
        private static final String LOGIN_USE_CASE = "LOGIN";

        private final StartLockscreenAuthRequestV2 startRequest;
        private final FinishLockscreenAuthRequestV2 finishRequest;
        private final AppInstanceSigner signer;
        private final SigningKeyManager keyManager;
        private final PushOptions options;

        LockscreenAuth(StartLockscreenAuthRequestV2 startRequest, FinishLockscreenAuthRequestV2 finishRequest,
                       AppInstanceSigner signer, SigningKeyManager keyManager, PushOptions options) {
            this.startRequest = startRequest;
            this.finishRequest = finishRequest;
            this.signer = signer;
            this.keyManager = keyManager;
            this.options = options;
        }

        @Override
        public boolean isAvailable() {
            return EnrolledKey.isUsable(keyManager);
        }

        @Override
        public AuthStepResult authenticate(AuthStep step) throws CoreException {
            // Start data of another type, or none at all, is handled like a step without start
            // data and leads to a new start request.
            if (step.getStartData().isPresent() && step.getStartData().get() instanceof LockscreenChallenge) {
                LockscreenChallenge challenge = (LockscreenChallenge) step.getStartData().get();
                // Request id and app-instance challenge come from the base start-data value, the
                // lockscreen challenge from the subclass.
                return finish(step.getAuthFlowId(), challenge.getRequestId(), challenge.getAppInstanceChallenge(),
                        challenge.getLockscreenChallenge());
            }
            return start(step.getAuthFlowId());
        }

        @Override
        public AuthStepResult login() throws CoreException {
            // Each call opens its own flow with a new random request id, e.g. (random UUID,
            // "LOGIN"), before the start request is sent.
            return start(AuthFlowId.create(UUID.randomUUID().toString(), LOGIN_USE_CASE));
        }

        private AuthStepResult start(AuthFlowId authFlowId) throws CoreException {
            // The server's answer supplies the request id and both challenges that finish signs.
            StartLockscreenAuthRequestV2.ResponseBody response = startRequest.execute(authFlowId).getBody();
            return finish(authFlowId, response.requestId, response.appInstanceChallenge, response.lockscreenChallenge);
        }

        private AuthStepResult finish(AuthFlowId authFlowId, String requestId, String appInstanceChallenge,
                                      String lockscreenChallenge) throws CoreException {
            // The lockscreen challenge serves both as header content and as the input options uses
            // to choose the signing params, so the params can differ per challenge; a new
            // signature object is created for each finish.
            String signedLockscreenChallenge = keyManager.sign(keyManager.createSignature(),
                    Header.of(lockscreenChallenge), options.get(lockscreenChallenge));
            // The app-instance challenge is signed separately by signer, and both signatures go
            // with the request id and flow id in a single finish request.
            return finishRequest.execute(requestId, signer.sign(appInstanceChallenge), signedLockscreenChallenge,
                    authFlowId);
        }
    }
}
