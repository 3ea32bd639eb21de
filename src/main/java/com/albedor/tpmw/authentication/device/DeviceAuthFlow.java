/*
 * Authenticates with two device-held keys in a challenge-response exchange. When the
 * SigningKeyManager reports a key, the flow gets an app-instance challenge, a device challenge and
 * a request id. These come either from DeviceAuthContext start data already attached to the step
 * or from a start request. It then answers both challenges and sends the answers in a finish
 * request whose result is returned. Without a key the caller is sent to the step's alternative
 * step, or an identifier error is raised if none exists.
 */
package com.albedor.tpmw.authentication.device;

import com.google.common.base.Optional;
import com.albedor.tpmw.authentication.device.DeviceAuthContext;
import com.albedor.tpmw.authentication.error.AuthErrors;
import com.albedor.tpmw.authentication.flow.AuthFlowId;
import com.albedor.tpmw.authentication.flow.AuthStep;
import com.albedor.tpmw.authentication.flow.AuthStepResult;
import com.albedor.tpmw.core.appinstance.AppInstanceSigner;
import com.albedor.tpmw.core.signing.SigningKeyManager;
import com.albedor.tpmw.core.signing.SigningParams;
import com.albedor.tpmw.core.signing.Header;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.mws.v2.authentication.device.FinishDeviceAuthRequestV2;
import com.albedor.tpmw.mws.v2.authentication.device.StartDeviceAuthRequestV2;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DeviceAuthFlow {
    private final Logger log = LoggerFactory.getLogger(DeviceAuthFlow.class);
    private final StartDeviceAuthRequestV2 startRequest;
    private final FinishDeviceAuthRequestV2 finishRequest;
    private final AppInstanceSigner keyResolver;
    private final SigningKeyManager deviceCapabilities;
    private final DeviceKeyProvider challengeKeys;

    public DeviceAuthFlow(StartDeviceAuthRequestV2 startRequest,
                          FinishDeviceAuthRequestV2 finishRequest,
                          AppInstanceSigner keyResolver,
                          SigningKeyManager deviceCapabilities,
                          DeviceKeyProvider challengeKeys) {
        this.startRequest = startRequest;
        this.finishRequest = finishRequest;
        this.keyResolver = keyResolver;
        this.deviceCapabilities = deviceCapabilities;
        this.challengeKeys = challengeKeys;
    }

    /**
     * Challenges carried in the step's start data are reused only when that data is a
     * DeviceAuthContext. Any other or absent start data triggers a fresh start request, so the
     * start call is skipped only when the context is present.
     */
    private AuthStepResult authenticateWithStartRequest(AuthStep step) throws CoreException {
        if (step.getStartData().isPresent() && step.getStartData().get() instanceof DeviceAuthContext) {
            final DeviceAuthContext deviceAuthContext = (DeviceAuthContext) step.getStartData().get();
            return finishWithChallenge(step.getAuthFlowId(), deviceAuthContext.getAppInstanceChallenge(), deviceAuthContext.getDeviceChallenge(), deviceAuthContext.getRequestId());
        } else {
            final StartDeviceAuthRequestV2.ResponseBody response = startRequest.execute(step.getAuthFlowId()).getBody();
            return finishWithChallenge(step.getAuthFlowId(), response.appInstanceChallenge, response.deviceChallenge, response.requestId);
        }
    }

    private AuthStepResult finishAuth(String requestId, String appInstanceCredentialString, String deviceCredentialString, AuthFlowId authFlowId) throws CoreException {
        return finishRequest.execute(requestId, appInstanceCredentialString, deviceCredentialString, authFlowId);
    }

    /**
     * The app-instance challenge is signed directly by AppInstanceSigner. The device challenge is
     * wrapped in a Header and combined with per-challenge SigningParams from DeviceKeyProvider to
     * build a signing input. Both strings go to the finish request under the same request id.
     */
    private AuthStepResult finishWithChallenge(AuthFlowId authFlowId, String appInstanceChallenge, String deviceChallenge, String requestId) throws CoreException {
        final String signedAppInstanceChallenge = keyResolver.sign(appInstanceChallenge);
        final Header deviceChallengeBinary = Header.of(deviceChallenge);
        final SigningParams deviceChallengeParams = challengeKeys.get(deviceChallenge);
        final String deviceChallengeSignatureInput = deviceCapabilities.buildSigningInput(deviceChallengeBinary, deviceChallengeParams);
        return finishAuth(requestId, signedAppInstanceChallenge, deviceChallengeSignatureInput, authFlowId);
    }

    /**
     * Returns a result that names only the alternative step, so no challenge is fetched or signed
     * when the device key is absent.
     */
    private AuthStepResult requireFallback(AuthStep previousStep) throws CoreException {
        final Optional<AuthStep> alternativeStep = previousStep.getAlternativeStep();
        if (!alternativeStep.isPresent())
            throw CoreException.forError(AuthErrors.identifierError())
                    .withMessage("Device auth not possible, but alternative was not provided.")
                    .build();

        return AuthStepResult.withNextStep(alternativeStep.get());
    }

    public AuthStepResult authenticate(AuthStep step) throws CoreException {
        log.debug("Executing device authentication flow.");

        // Key availability is checked before any request is sent.
        if (deviceCapabilities.isKeyAvailable()) {
            return authenticateWithStartRequest(step);
        } else {
            return requireFallback(step);
        }
    }
}
