/*
 * Builds the push authenticator, which answers a push step by sending the finish request again and
 * again until the server accepts it or the login timeout runs out. The finish body gets the
 * request id, push id and signed app-instance challenge either from PushChallenge start data or
 * from a new start request, plus the flow's original request id and use case. poll returns the
 * first successful result. Each failed attempt is followed by a sleep of one poll interval, and a
 * failure that leaves no room for another interval before the deadline becomes a push error.
 */
package com.albedor.tpmw.authentication.push;

import com.albedor.tpmw.authentication.error.AuthErrors;
import com.albedor.tpmw.authentication.flow.AuthFlowId;
import com.albedor.tpmw.authentication.flow.AuthStep;
import com.albedor.tpmw.authentication.flow.AuthStepResult;
import com.albedor.tpmw.core.appinstance.AppInstanceSigner;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.mws.RequestExecutor;
import com.albedor.tpmw.mws.v2.authentication.push.FinishPushAuthRequestV2;
import com.albedor.tpmw.mws.v2.authentication.push.StartPushAuthRequestV2;
import com.albedor.tpmw.notification.sdk.listener.NotificationManager2;
import com.albedor.tpmw.notification.sdk.listener.NotificationSubscriber;

/**
 * Creates the {@link PasswordLogin}. The confirmation is found by polling the finish request until
 * the server accepts it.
 */
public final class PasswordLoginFactory {

    private PasswordLoginFactory() {
    }

    public static PasswordLogin create(StartPushAuthRequestV2 startRequest,
                                       FinishPushAuthRequestV2 finishRequest,
                                       AppInstanceSigner signer,
                                       NotificationSubscriber store,
                                       NotificationManager2 client,
                                       TimeoutPolicy timeoutPolicy) {
        return new PollingPushLogin(startRequest, finishRequest, signer, timeoutPolicy);
    }

    private static final class PollingPushLogin implements PasswordLogin {
        private final StartPushAuthRequestV2 startRequest;
        private final FinishPushAuthRequestV2 finishRequest;
        private final AppInstanceSigner signer;
        private final TimeoutPolicy timeoutPolicy;

        PollingPushLogin(StartPushAuthRequestV2 startRequest, FinishPushAuthRequestV2 finishRequest,
                         AppInstanceSigner signer, TimeoutPolicy timeoutPolicy) {
            this.startRequest = startRequest;
            this.finishRequest = finishRequest;
            this.signer = signer;
            this.timeoutPolicy = timeoutPolicy;
        }

        @Override
        public AuthStepResult authenticate(AuthStep step) throws CoreException {
            FinishPushAuthRequestV2.RequestBody body = new FinishPushAuthRequestV2.RequestBody();
            // Start data of another type, or none, makes this send a start request for the step's
            // flow.
            if (step.getStartData().isPresent() && step.getStartData().get() instanceof PushChallenge) {
                PushChallenge challenge = (PushChallenge) step.getStartData().get();
                body.requestId = challenge.getRequestId();
                body.pushId = challenge.getPushId();
                body.signedAppInstanceChallenge = signer.sign(challenge.getAppInstanceChallenge());
            } else {
                StartPushAuthRequestV2.RequestBody startBody = new StartPushAuthRequestV2.RequestBody();
                // The start request names the flow by its original request id and use case, the
                // same pair later set on the finish body.
                startBody.originalRequestId = step.getAuthFlowId().getOriginalRequestId();
                startBody.originalUseCase = step.getAuthFlowId().getOriginalUseCase();
                StartPushAuthRequestV2.ResponseBody response =
                        startRequest.execute(RequestExecutor.RequestData.of(startBody)).getBody();
                body.requestId = response.requestId;
                body.pushId = response.pushId;
                body.signedAppInstanceChallenge = signer.sign(response.appInstanceChallenge);
            }
            // Set after both branches, so the finish body carries the step's flow whichever way
            // the challenge was obtained.
            AuthFlowId authFlowId = step.getAuthFlowId();
            body.originalRequestId = authFlowId.getOriginalRequestId();
            body.originalUseCase = authFlowId.getOriginalUseCase();
            return poll(body);
        }

        private AuthStepResult poll(FinishPushAuthRequestV2.RequestBody body) throws CoreException {
            // The deadline is fixed once, before the first attempt, so time spent inside the
            // requests counts against the login timeout.
            long deadline = System.currentTimeMillis() + timeoutPolicy.getLoginTimeout();
            while (true) {
                try {
                    // Any CoreException from the finish request is taken as not yet confirmed and
                    // leads to another attempt.
                    return finishRequest.executeForResult(RequestExecutor.RequestData.of(body));
                } catch (CoreException e) {
                    // A retry happens only if one more interval still ends by the deadline: with a
                    // login timeout of 10000 and a poll interval of 2000, a failure at 8500 ms
                    // gives 8500 + 2000 > 10000, so the last error is wrapped and thrown.
                    if (System.currentTimeMillis() + timeoutPolicy.getPollInterval() > deadline) {
                        throw CoreException.forError(AuthErrors.pushError())
                                .withMessage("The push login was not confirmed in time.")
                                .withCause(e)
                                .build();
                    }
                }
                try {
                    Thread.sleep(timeoutPolicy.getPollInterval());
                } catch (InterruptedException e) {
                    // Restores the interrupt flag before turning the interruption into a push
                    // error, so callers further up can still see it.
                    Thread.currentThread().interrupt();
                    throw CoreException.forError(AuthErrors.pushError()).withCause(e).build();
                }
            }
        }
    }
}
