package com.albedor.tpmw.authentication.flow;

import com.google.common.base.Optional;
import com.albedor.tpmw.authentication.biometric.BiometricAuthFlow;
import com.albedor.tpmw.authentication.biometric.BiometricEnrollFlow;
import com.albedor.tpmw.authentication.cached.CachedAuthFlow;
import com.albedor.tpmw.authentication.device.DeviceAuthFlow;
import com.albedor.tpmw.authentication.device.DeviceEnrollFlow;
import com.albedor.tpmw.authentication.dispatch.AuthFlowDispatcher;
import com.albedor.tpmw.authentication.lockscreen.LockscreenAuthFlow;
import com.albedor.tpmw.authentication.lockscreen.LockscreenEnrollFlow;
import com.albedor.tpmw.authentication.flow.custom.CustomAuthFlow;
import com.albedor.tpmw.authentication.flow2.SyncAuthFlow;
import com.albedor.tpmw.core.errors.CoreException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Service interface of the auth steps processor.
 */
public class AuthProcessor implements AuthStepHandler {

    /**
     * The logger to log to.
     */
    private final Logger logger = LoggerFactory.getLogger(AuthProcessor.class);

    /**
     * None of these handlers is null-checked. A null one only fails once a step of its type
     * reaches dispatchStep.
     */
    private final AuthFlowDispatcher identifierHandler;
    private final SyncAuthFlow credentialHandler;
    private final DeviceEnrollFlow deviceEnrollHandler;
    private final DeviceAuthFlow deviceHandler;
    private final BiometricEnrollFlow bioEnrollHandler;
    private final BiometricAuthFlow bioHandler;
    private final LockscreenEnrollFlow lockscreenEnrollHandler;
    private final LockscreenAuthFlow lockscreenHandler;
    private final CachedAuthFlow customHandler;
    private final CustomAuthFlow oidcHandler;

    public AuthProcessor(AuthFlowDispatcher identifierHandler,
                         SyncAuthFlow credentialHandler,
                         DeviceEnrollFlow deviceEnrollHandler,
                         DeviceAuthFlow deviceHandler,
                         BiometricEnrollFlow bioEnrollHandler,
                         BiometricAuthFlow bioHandler,
                         LockscreenEnrollFlow lockscreenEnrollHandler,
                         LockscreenAuthFlow lockscreenHandler,
                         CachedAuthFlow customHandler,
                         CustomAuthFlow oidcHandler) {
        this.identifierHandler = identifierHandler;
        this.credentialHandler = credentialHandler;
        this.deviceEnrollHandler = deviceEnrollHandler;
        this.deviceHandler = deviceHandler;
        this.bioEnrollHandler = bioEnrollHandler;
        this.bioHandler = bioHandler;
        this.lockscreenEnrollHandler = lockscreenEnrollHandler;
        this.lockscreenHandler = lockscreenHandler;
        this.customHandler = customHandler;
        this.oidcHandler = oidcHandler;
    }

    /**
     * Dispatches AuthStep to corresponding handler based on step type
     * @throws CoreException in case any core error occurs during processing
     * @return the AuthStepResult as returned from the chosen handler
     */
    private AuthStepResult dispatchStep(final AuthStep authStep) throws CoreException {
        // If getType() returns null, the switch itself throws NullPointerException before any
        // handler runs.
        switch (authStep.getType()) {
            case IDENTIFIER_AUTH: {
                return identifierHandler.authenticate(authStep);
            }
            // These five step types all go to the same handler, which receives the step unchanged
            // with its type included.
            case CREDENTIAL_AUTH:
            case OTP_AUTH:
            case PUSH_NOTIFICATION_AUTH:
            case SELECTION_AUTH:
            case DOCUMENT_SIGNING_AUTH: {
                return credentialHandler.authenticate(authStep);
            }
            case LOCKSCREEN_AUTH: {
                return lockscreenHandler.authenticate(authStep);
            }
            case LOCKSCREEN_ENROLL: {
                return lockscreenEnrollHandler.enroll(authStep);
            }
            case BIO_AUTH: {
                return bioHandler.authenticate(authStep);
            }
            case BIO_ENROLL: {
                return bioEnrollHandler.enroll(authStep);
            }
            case DEVICE_AUTH: {
                return deviceHandler.authenticate(authStep);
            }
            case DEVICE_ENROLL: {
                return deviceEnrollHandler.enroll(authStep);
            }
            case CUSTOM_AUTH: {
                return customHandler.authenticate(authStep);
            }
            case OIDC_AUTH: {
                return oidcHandler.authenticate(authStep);
            }
            // This is only reached by a AuthStepType constant that has no case above. Every new enum
            // value needs a case here, or dispatching it throws.
            default:
                throw new IllegalStateException(String.format("Unknown auth step type: %s", authStep.getType()));
        }
    }

    /**
     * Handles the specified authentication step.
     *
     * <p/>This runs the authentication step and checks whether a the operation is finished or
     * another auth step has to be performed in order to continue.
     *
     * <p/>If no finished successfully has been performed, the corresponding exception will be thrown.
     *
     * <p/>If another auth step is available, that will be run the same way as described above.
     *
     * @param authStep the auth step to handle
     * @return the optional of the auth flow identifier of the handled auth step.
     * @throws CoreException in case any core error occurs during processing
     */
    @Override
    public synchronized Optional<AuthFlowId> handle(final AuthStep authStep) throws CoreException {

        // Handle auth step
        final AuthStepResult result = dispatchStep(authStep);

        // Fetch next step to be performed.
        final Optional<AuthStep> nextStepOrNull = result.getNextStep();

        //Handle next step if available
        if (nextStepOrNull.isPresent()) {
            logger.debug("Next step is available, so continue with authentication.");
            // Each next step adds one level of recursion, so a chain of N steps nests N calls.
            // Java monitors are reentrant, so the nested call on this synchronized method does not
            // block on the lock it already holds.
            return handle(nextStepOrNull.get());
        }

        // No next step so the auth process can be terminated.
        logger.debug("No further next step is available, so authentication is finished.");
        // Because of the recursion, authStep here is the last step in the chain, so its flow id is
        // the one returned. This method never returns absent; failures surface only as exceptions.
        return Optional.of(authStep.getAuthFlowId());
    }
}
