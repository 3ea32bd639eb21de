package com.albedor.tpmw.authentication.event;

import com.albedor.tpmw.authentication.flow.AuthStepHandler;
import com.albedor.tpmw.authentication.key.EnrolledKey;
import com.albedor.tpmw.authentication.model.BiometryAuthRequest;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.signing.SigningKeyManager;
import com.albedor.tpmw.mws.v2.authentication.device.EnrollDeviceRequestV2;

/**
 * Binds the device when a session starts: the device key is created and enrolled at the server
 * once, so that later device steps can be answered without the user. Ending the session removes the
 * device key.
 */
public class EventSessionManager extends EnrolledKey implements EventHandler {

    private static final String ENROLL_USE_CASE = "DEVICE_ENROLL";

    public EventSessionManager(SigningKeyManager deviceKeyManager, AuthStepHandler authenticator,
                               EnrollDeviceRequestV2 enrollRequest) {
        super(enrollRequest, deviceKeyManager, authenticator, ENROLL_USE_CASE, "device");
    }

    @Override
    public void authenticate(BiometryAuthRequest identifiers) throws CoreException {
        if (keyManager.findPublicKey().isPresent() && keyManager.isKeyAvailable()) {
            return;
        }
        enrollKey();
    }

    @Override
    public void endSession() {
        unenrollKey();
    }
}
