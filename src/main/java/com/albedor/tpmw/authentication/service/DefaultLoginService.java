/*
 * Runs the identifiers login in two requests. A start request, joined to a given flow or opening a
 * new one, returns a request id and an app instance challenge. A finish request then sends these
 * back, with the challenge signed and the identifier values added. When no flow is given, the flow
 * id is read from the start response through FlowIds. The delegate is told only after the finish
 * request returns, so an exception from either request or from the signer skips it.
 */
package com.albedor.tpmw.authentication.service;

import com.google.common.base.Optional;
import com.albedor.tpmw.authentication.flow.AuthFlowId;
import com.albedor.tpmw.authentication.flow.AuthStepResult;
import com.albedor.tpmw.authentication.model.BiometryAuthRequest;
import com.albedor.tpmw.core.appinstance.AppInstanceSigner;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.mws.v2.authentication.identifiers.FinishIdentifiersAuthRequestV2;
import com.albedor.tpmw.mws.v2.authentication.identifiers.StartIdentifiersAuthRequestV2;

/**
 * Runs the identifiers step: start, then finish with the signed app instance challenge and the
 * identifiers.
 */
public class DefaultLoginService implements LoginService {

    private final AuthDelegate delegate;
    private final StartIdentifiersAuthRequestV2 startRequest;
    private final FinishIdentifiersAuthRequestV2 finishRequest;
    private final AppInstanceSigner signer;

    public DefaultLoginService(AuthDelegate delegate,
                               StartIdentifiersAuthRequestV2 startRequest,
                               FinishIdentifiersAuthRequestV2 finishRequest,
                               AppInstanceSigner signer) {
        this.delegate = delegate;
        this.startRequest = startRequest;
        this.finishRequest = finishRequest;
        this.signer = signer;
    }

    @Override
    public AuthStepResult login(Optional<AuthFlowId> authFlowId, BiometryAuthRequest identifiers) throws CoreException {
        // With a flow id the start joins that flow; without one the server opens a new flow.
        StartIdentifiersAuthRequestV2.ResponseBody response = authFlowId.isPresent()
                ? startRequest.execute(authFlowId.get()).getBody()
                : startRequest.execute().getBody();
        // For a new login the flow comes from the start response, which falls back to the request
        // id and the LOGIN use case when the response names no original.
        AuthFlowId flowId = authFlowId.isPresent() ? authFlowId.get() : FlowIds.of(response);
        AuthStepResult result = finishRequest.execute(FinishIdentifiersAuthRequestV2.FinishIdentifiersAuthInput.builder()
                .setAuthFlowId(flowId)
                .setStartRequestId(response.requestId)
                .setSignedAppInstanceChallenge(signer.sign(response.appInstanceChallenge))
                .setIdentifiers(identifiers.getValues())
                .build());
        // Reached only when neither request nor the signing threw.
        delegate.onAuthenticated(flowId);
        return result;
    }
}
