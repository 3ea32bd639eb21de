package com.albedor.tpmw.threeds.auth.sdk.transakt.auth;

import app.auth.AuthException;
import app.auth.AuthRequest;
import app.auth.ErrorCode;
import app.auth.Service;
import app.auth.SignupService;
import app.auth.ValueHolder;
import app.auth.callback.AuthAnswerCallback;
import app.auth.callback.OfflineAuthCallback;
import app.auth.callback.SecureDataCallback;

import com.google.common.util.concurrent.SettableFuture;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.common.futures.FutureUtils;
import com.albedor.tpmw.threeds.auth.sdk.error.ThreeDsError;
import com.albedor.tpmw.threeds.auth.sdk.transakt.TransaktConnector;

/**
 * Offers set of operations that can be used during the account authentication.
 */
public class TransaktAuthSdkAdapter {
    private final TransaktConnector connector;

    public TransaktAuthSdkAdapter(final TransaktConnector connector) {
        this.connector = connector;
    }

    /**
     * Process offline authentication.
     *
     * @param authRequest the auth request object.
     * @return the SDK auth result (OTP).
     * @throws CoreException thrown if we were unable to generate auth result.
     */
    String processOfflineAuth(final AuthRequest authRequest) throws CoreException {
        // Runs without the connectivity or connection checks. Only the SDK callbacks decide
        // success.
        SettableFuture<String> future = SettableFuture.create();
        connector.getSdk().processOfflineAuthAnswer(authRequest, new OfflineAuthCallback() {
            @Override
            public void onError(final Service service, final ErrorCode errorCode) {
                future.setException(CoreException.forError(ThreeDsError.createFromInternal(errorCode))
                        .withMessage("Failed to process offline auth with error: '{}'", errorCode)
                        .build());
            }

            @Override
            public void onSuccess(final Service service, final ValueHolder valueHolder) {
                // The holder's value is the OTP and becomes this method's return value.
                future.set(valueHolder.getValue());
            }
        });

        return FutureUtils.get(future);
    }

    /**
     * Sends the auth result to the SDK.
     *
     * @param authRequest the auth request object.
     * @throws CoreException thrown if we were unable to send the auth answer.
     */
    void submitOnlineAuth(final AuthRequest authRequest) throws CoreException {
        SettableFuture<Void> future = SettableFuture.create();
        // getConnectedSdk fails first when there is no connectivity, and it may connect
        // synchronously before the answer is sent.
        connector.getConnectedSdk()
            .sendAuthAnswer(authRequest, new AuthAnswerCallback() {

                @Override
                public void onError(final Service service, final ErrorCode errorCode, final AuthRequest authRequest) {
                    future.setException(CoreException.forError(ThreeDsError.createFromInternal(errorCode))
                            .withMessage("Failed to submit online auth with error: '{}'", errorCode)
                            .build());
                }

                @Override
                public void onSuccess(final Service service, final AuthRequest authRequest) {
                    future.set(null);
                }
            });

        FutureUtils.get(future);
    }

    /**
     * Submits the given secure data through the signup service of the session.
     *
     * @param secureData the secure data to submit.
     * @throws CoreException thrown if the secure data could not be submitted.
     */
    void submitSecureData(final String secureData) throws CoreException {
        SettableFuture<Void> future = SettableFuture.create();
        // The code is submitted only after the session reports a SignupService. This call makes no
        // connectivity or connection check.
        connector.getSessionIfConnected().setListener(new SecureDataCallback() {
            @Override
            public void onSuccess(final Service service, final SignupService signupService) {
                try {
                    signupService.submitSignupCode(secureData);
                    // Success is set only after submitSignupCode returns without an AuthException.
                    future.set(null);
                } catch (AuthException e) {
                    // An AuthException is reported as an unknown error instead of a mapped SDK
                    // code.
                    future.setException(CoreException.forError(ThreeDsError.createUnknownError())
                            .withCause(e)
                            .withMessage("Failed to process auth: '{}'", e.getMessage())
                            .build());
                }
            }

            @Override
            public void onError(final Service service, final ErrorCode errorCode) {
                future.setException(CoreException.forError(ThreeDsError.createFromInternal(errorCode))
                        .withMessage("Failed to get secure data for offline auth.")
                        .build());
            }
        });

        // Reads the outcome of whichever callback completed the future.
        FutureUtils.get(future);
    }
}
