/*
 * Registers the lockscreen signing key with the server. The public key is text-encoded and sent
 * along with the step's flow id, and the response becomes the step result. A CoreException clears
 * the key store and is then rethrown, so the stored key is removed after a failed enrollment.
 */
package com.albedor.tpmw.authentication.lockscreen;

import com.albedor.tpmw.authentication.flow.AuthStep;
import com.albedor.tpmw.authentication.flow.AuthStepResult;
import com.albedor.tpmw.core.signing.SigningKeyManager;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.mws.v2.authentication.lockscreen.EnrollLockscreenRequestV2;

import java.security.PublicKey;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.util.TextCodec;

public class LockscreenEnrollFlow {
    private final Logger log = LoggerFactory.getLogger(LockscreenEnrollFlow.class);

    private final EnrollLockscreenRequestV2 request;
    private final SigningKeyManager keyStore;

    public LockscreenEnrollFlow(EnrollLockscreenRequestV2 request, SigningKeyManager keyStore) {
        this.request = request;
        this.keyStore = keyStore;
    }

    public AuthStepResult enroll(AuthStep step) throws CoreException {
        log.debug("Executing lockscreen enrollment flow.");

        try {
            final PublicKey publicKey = keyStore.getPublicKey();
            final String encodedPublicKey = TextCodec.encode(publicKey.getEncoded());
            return request.execute(encodedPublicKey, step.getAuthFlowId());
        } catch (CoreException ex) {
            log.warn("Enrollment request failed. Removing the enrolled lockscreen signing key.", ex);
            keyStore.clear();
            throw ex;
        }
    }
}
