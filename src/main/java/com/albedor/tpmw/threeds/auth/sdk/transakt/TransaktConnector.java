package com.albedor.tpmw.threeds.auth.sdk.transakt;

import app.auth.AuthSdk;
import app.auth.ErrorCode;
import app.auth.Service;
import app.auth.callback.ConnectListener;

import com.google.common.base.Supplier;
import com.google.common.util.concurrent.SettableFuture;
import com.albedor.tpmw.core.application.ApplicationStateTracker;
import com.albedor.tpmw.core.device.ConnectivityState;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.common.futures.FutureUtils;
import com.albedor.tpmw.core.backgroundtask.BackgroundTask;
import com.albedor.tpmw.threeds.auth.sdk.error.ThreeDsError;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Gives access to the {@link AuthSdk}. It ensures that the SDK is connected before returning the instance.
 */
public class TransaktConnector implements ApplicationStateTracker.ApplicationStateListener {

    private final Logger logger = LoggerFactory.getLogger(TransaktConnector.class);
    private final Supplier<AuthSdk> sdkProvider;
    private final String sessionId;
    private final ConnectivityState appState;
    private final ApplicationStateTracker appInfo;

    /**
     * Constructs a new instance with the specified parameters.
     *
     * @param sdkProvider supplies the instance of the {@link AuthSdk}.
     * @param sessionId the session id used to look up the session.
     * @param appState the connectivity state service.
     * @param appInfo the application state service.
     */
    public TransaktConnector(final Supplier<AuthSdk> sdkProvider, final String sessionId, final ConnectivityState appState, final ApplicationStateTracker appInfo) {
        this.sdkProvider = sdkProvider;
        this.sessionId = sessionId;
        this.appState = appState;
        this.appInfo = appInfo;
    }

    /**
     * Throws a {@link CoreException} if {@link ConnectivityState#isConnected()} is false.
     * Otherwise it does nothing.
     */
    private void ensureAppInForeground() throws CoreException {
        if (!appState.isConnected()) {
            throw CoreException.forError(ThreeDsError.createNoDataError()).build();
        }
    }

    /**
     * If the {@link AuthSdk#isConnected()} is false, then it synchronously connects to the SDK.
     * Otherwise it does nothing.
     * @throws CoreException if the connection failed.
     */
    private void ensureConnected() throws CoreException {
        // getSdk asks the supplier on every call, so the check applies to the instance current at
        // this moment.
        if (!getSdk().isConnected()) {
            logger.debug("Transakt is not connected.");
            connect();
        } else {
            logger.debug("Transakt already connected.");
        }
    }

    /**
     * Synchronously connects to the SDK.
     * @throws CoreException if the connection fails.
     */
    private void connect() throws CoreException {
        // The listener completes this future. After the first set or setException, SettableFuture
        // ignores any later callback.
        SettableFuture<Void> future = SettableFuture.create();
        getSdk().registerListener(
            new ConnectListener() {

                @Override
                public void onError(final ErrorCode error) {
                    // A connection error reaches the caller as a CoreException carrying the mapped
                    // SDK error code.
                    future.setException(CoreException.forError(ThreeDsError.createFromInternal(error))
                            .withMessage("Failed to connect to the SDK: '{}'", error.toString())
                            .build());
                }

                @Override
                public void onSuccess() {
                    future.set(null);
                    logger.debug("Transakt connected successfully");
                }
            }
        );
        // Reads the outcome the listener set. An onError outcome becomes the CoreException thrown
        // from connect.
        FutureUtils.get(future);
    }

    /**
     * Callback which is called when the connection check is completed successfully.
     */
    private void onConnectionCheckCompleted() {
        logger.debug("Transakt connection check completed.");
    }

    /**
     * Callback which is called when the connection check fails.
     */
    private void onConnectionCheckFailed(final CoreException failure) {
        logger.error("Transakt connection check failed.", failure);
    }

    @Override
    public void onApplicationStateChanged() {
        // Entering the foreground reconnects on a background task so this callback does not wait
        // for the connection. A failure is only logged and is not rethrown.
        if (appInfo.isInState(ApplicationStateTracker.AppState.APP_IN_FOREGROUND)) {
            BackgroundTask.ofRunnable(this::ensureConnected)
                    .setCompletedAction(this::onConnectionCheckCompleted)
                    .setFailureCallback(this::onConnectionCheckFailed)
                    .execute();
        } else {
            // Any state other than APP_IN_FOREGROUND disconnects at once, on the calling thread.
            getSdk().disconnect();
            logger.debug("Transakt was disconnected");
        }
    }

    /**
     * Returns the {@link AuthSdk} in a connected state.
     * If the SDK is not connected it initializes the connection process.
     *
     * @return instance of the SDK in connected state.
     * @throws CoreException thrown when the checks or the connection fail.
     */
    public AuthSdk getConnectedSdk() throws CoreException {
        // Order matters. The connectivity check runs first so no connection attempt is made
        // without connectivity.
        ensureAppInForeground();
        ensureConnected();
        // Asks the supplier again instead of reusing the instance checked above.
        return sdkProvider.get();
    }

    /**
     * Get the session created on SDK initialization in connected state.
     *
     * @return the auth session.
     * @throws CoreException thrown when there is a problem with receiving the session.
     */
    public Service getSession() throws CoreException {
        // May run a synchronous connect before the service is looked up by sessionId.
        return getConnectedSdk().getService(sessionId);
    }

    /**
     * Get the session created on SDK initialization, does not check if the SDK is connected.
     *
     * @return the auth session as returned by the SDK.
     */
    public Service getSessionIfConnected() {
        return getSdk().getService(sessionId);
    }

    /**
     * Gets the current SDK instance, does not check if the SDK is connected.
     *
     * @return the SDK instance.
     */
    public AuthSdk getSdk() {
        return sdkProvider.get();
    }

}
