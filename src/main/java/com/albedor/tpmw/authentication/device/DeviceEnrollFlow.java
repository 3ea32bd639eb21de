/*
 * Registers the device signing key with the server. Its public key is text-encoded and sent with
 * the step's flow id, and the response is returned as the step result. If the call fails with a
 * CoreException, the key store is cleared before the exception is rethrown.
 */
package com.albedor.tpmw.authentication.device;

import com.albedor.tpmw.authentication.flow.AuthStep;
import com.albedor.tpmw.authentication.flow.AuthStepResult;
import com.albedor.tpmw.core.signing.SigningKeyManager;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.mws.v2.authentication.device.EnrollDeviceRequestV2;

import java.security.PublicKey;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.util.TextCodec;

public class DeviceEnrollFlow {
    private final Logger log = LoggerFactory.getLogger(DeviceEnrollFlow.class);

    private final EnrollDeviceRequestV2 enrollRequest;
    private final SigningKeyManager keyStore;

    public DeviceEnrollFlow(EnrollDeviceRequestV2 enrollRequest, SigningKeyManager keyStore) {
        this.enrollRequest = enrollRequest;
        this.keyStore = keyStore;
    }

    public AuthStepResult enroll(AuthStep step) throws CoreException {
        log.debug("Executing device enrollment flow.");

        // A CoreException raised anywhere in this block, not only by the enroll request, clears
        // the key store.
        try {
            final PublicKey publicKey = keyStore.getPublicKey();
            final String encodedPublicKey = TextCodec.encode(publicKey.getEncoded());
            return enrollRequest.execute(encodedPublicKey, step.getAuthFlowId());
        } catch (CoreException ex) {
            log.warn("Enrollment request failed. Removing the enrolled device signing key.", ex);
            keyStore.clear();
            throw ex;
        }
    }
}
