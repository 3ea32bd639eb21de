/*
 * Runs the credentials login. Each path gets a start request id, an app instance challenge and a
 * credentials challenge, and finish signs the first challenge, encrypts the credential values and
 * sends them. A new login always makes a fresh start request. A runtime step reuses the challenge
 * in its start data unless that request was the one last answered, and then starts again within
 * the flow. The last answered request id is the only mutable state and is shared across calls.
 */
package com.albedor.tpmw.authentication.service;

import com.google.common.collect.ImmutableMap;
import com.albedor.tpmw.authentication.credentials.CredentialsChallenge;
import com.albedor.tpmw.authentication.flow.AuthFlowId;
import com.albedor.tpmw.authentication.flow.AuthStep;
import com.albedor.tpmw.authentication.flow.AuthStepResult;
import com.albedor.tpmw.authentication.model.BiometryAuthRequest;
import com.albedor.tpmw.authentication.model.BiometryAuthResult;
import com.albedor.tpmw.authentication.model.VerificationData;
import com.albedor.tpmw.core.appinstance.AppInstanceSigner;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.signing.Header;
import com.albedor.tpmw.core.signing.JweEncryptor;
import com.albedor.tpmw.core.signing.SigningParams;
import com.albedor.tpmw.mws.v2.authentication.credentials.FinishCredentialsAuthRequestV2;
import com.albedor.tpmw.mws.v2.authentication.credentials.StartCredentialsAuthRequestV2;

import java.util.Map;

/**
 * Runs the credentials step. The credential values go to the server as a JWE for the server's
 * public key, with the credentials challenge as nonce.
 */
public class PasswordAuthService implements AuthenticationService {

    private final AuthDelegate delegate;
    private final FallbackProvider fallbackProvider;
    private final StartCredentialsAuthRequestV2 startRequest;
    private final FinishCredentialsAuthRequestV2 finishRequest;
    private final AppInstanceSigner signer;
    private final LoginServiceConfig config;

    /** The start request last answered: its challenge is used up, so a retry starts anew. */
    private volatile String answeredRequestId;

    public PasswordAuthService(AuthDelegate delegate,
                               FallbackProvider fallbackProvider,
                               StartCredentialsAuthRequestV2 startRequest,
                               FinishCredentialsAuthRequestV2 finishRequest,
                               AppInstanceSigner signer,
                               LoginServiceConfig config) {
        this.delegate = delegate;
        this.fallbackProvider = fallbackProvider;
        this.startRequest = startRequest;
        this.finishRequest = finishRequest;
        this.signer = signer;
        this.config = config;
    }

    @Override
    public AuthStepResult login(BiometryAuthRequest identifiers, BiometryAuthResult secrets) throws CoreException {
        StartCredentialsAuthRequestV2.ResponseBody response = startRequest.start().getBody();
        // ImmutableMap's builder throws IllegalArgumentException on a repeated key, so identifiers
        // and secrets must use distinct field ids.
        Map<String, String> values = ImmutableMap.<String, String>builder()
                .putAll(identifiers.getValues())
                .putAll(secrets.getValues())
                .build();
        return finish(FlowIds.of(response), response.requestId, response.appInstanceChallenge,
                response.credentialsChallenge, values);
    }

    @Override
    public AuthStepResult verify(AuthStep step, VerificationData data) throws CoreException {
        // Uses the step's own challenge only when it is a CredentialsChallenge not yet answered.
        // If the step's request id equals answeredRequestId, the call is a retry and a new start
        // is made. Before any finish, answeredRequestId is null and the comparison is false.
        if (step.getStartData().isPresent() && step.getStartData().get() instanceof CredentialsChallenge
                && !step.getStartData().get().getRequestId().equals(answeredRequestId)) {
            CredentialsChallenge challenge = (CredentialsChallenge) step.getStartData().get();
            return finish(step.getAuthFlowId(), challenge.getRequestId(), challenge.getAppInstanceChallenge(),
                    challenge.getCredentialsChallenge(), data.getValues());
        }
        // Asks for a new start inside the existing flow, which gives an unused challenge.
        StartCredentialsAuthRequestV2.ResponseBody response = startRequest.startFromSwitch(step.getAuthFlowId()).getBody();
        return finish(step.getAuthFlowId(), response.requestId, response.appInstanceChallenge,
                response.credentialsChallenge, data.getValues());
    }

    private AuthStepResult finish(AuthFlowId authFlowId, String requestId, String appInstanceChallenge,
                                  String credentialsChallenge, Map<String, String> values) throws CoreException {
        // Set before the finish request is sent, so even a finish that throws marks this challenge
        // as used and the next verify of the same step starts anew.
        answeredRequestId = requestId;
        AuthStepResult result = finishRequest.execute(FinishCredentialsAuthRequestV2.Input.builder()
                .setAuthFlowId(authFlowId)
                .setStartRequestId(requestId)
                .setSignedAppInstanceChallenge(signer.sign(appInstanceChallenge))
                .setCredentials(encrypt(credentialsChallenge, values))
                .build());
        // Reached only when the finish request returned without throwing.
        delegate.onAuthenticated(authFlowId);
        return result;
    }

    /**
     * Copies every value into the JWE payload, with the credentials challenge in the header. If
     * the encryptor or the key lookup throws CoreException, the fallback provider decides what is
     * sent instead, or throws to stop the login.
     */
    private String encrypt(String credentialsChallenge, Map<String, String> values) throws CoreException {
        SigningParams.SigningParamsBuilder payload = SigningParams.builder();
        for (Map.Entry<String, String> value : values.entrySet()) {
            payload.put(value.getKey(), value.getValue());
        }
        try {
            return config.getEncryptor().encrypt(JweEncryptor.Input.builder()
                    .setHeader(Header.of(credentialsChallenge))
                    .setPayload(payload.build())
                    .setEncryptionKey(config.getKeyProvider().get())
                    .build());
        } catch (CoreException e) {
            return fallbackProvider.provideCredentials(values, e);
        }
    }
}
