package com.albedor.tpmw.authentication.event;

import com.albedor.tpmw.authentication.flow.AuthFlowId;
import com.albedor.tpmw.authentication.flow.AuthStepHandler;
import com.albedor.tpmw.authentication.flow.AuthStepResult;
import com.albedor.tpmw.authentication.model.BiometryAuthRequest;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.signing.SigningKeyManager;
import com.albedor.tpmw.mws.v2.authentication.device.EnrollDeviceRequestV2;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.UUID;

import app.util.TextCodec;

/**
 * Binds the device when a session starts: the device key is created and enrolled at the server
 * once, so that later device steps can be answered without the user. Ending the session removes the
 * device key.
 */
public class EventSessionManager implements EventHandler {

    private static final String ENROLL_USE_CASE = "DEVICE_ENROLL";

    private final Logger logger = LoggerFactory.getLogger(EventSessionManager.class);

    private final SigningKeyManager deviceKeyManager;
    private final AuthStepHandler authenticator;
    private final EnrollDeviceRequestV2 enrollRequest;

    public EventSessionManager(SigningKeyManager deviceKeyManager, AuthStepHandler authenticator,
                               EnrollDeviceRequestV2 enrollRequest) {
        this.deviceKeyManager = deviceKeyManager;
        this.authenticator = authenticator;
        this.enrollRequest = enrollRequest;
    }

    @Override
    public void authenticate(BiometryAuthRequest identifiers) throws CoreException {
        if (deviceKeyManager.findPublicKey().isPresent() && deviceKeyManager.isKeyAvailable()) {
            return;
        }
        try {
            String encodedPublicKey = TextCodec.decode(deviceKeyManager.getPublicKey().getEncoded());
            AuthStepResult result = enrollRequest.execute(encodedPublicKey,
                    AuthFlowId.create(UUID.randomUUID().toString(), ENROLL_USE_CASE));
            if (result.getNextStep().isPresent()) {
                authenticator.handle(result.getNextStep().get());
            }
        } catch (CoreException e) {
            deviceKeyManager.clear();
            throw e;
        }
    }

    @Override
    public void endSession() {
        try {
            deviceKeyManager.clear();
        } catch (CoreException e) {
            logger.warn("Could not remove the device key.", e);
        }
    }
}
