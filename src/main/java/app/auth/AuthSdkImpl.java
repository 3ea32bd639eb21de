/*
 * Implements AuthSdk by forwarding each call elsewhere. Connection state, connect and disconnect
 * go to the Connection. Service lookups and answers go to the ConnectionManager. Listener
 * registration goes to the lists in SessionState, and the push handler and config store are
 * returned as they were passed in. The constructor publishes the new object in a static field.
 * AuthSdkEntry.getInstance reads that field to return the existing SDK, and setRegisterListener
 * reads it to reach the session state, so an SDK must be built before either relies on it.
 */
package app.auth;

import app.auth.callback.AuthAnswerCallback;
import app.auth.callback.ConnectListener;
import app.auth.callback.OfflineAuthCallback;
import app.auth.listener.AuthListener;
import app.auth.listener.RegisterListener;
import app.auth.listener.TDataListener;
import app.auth.push.PushHandler;
import app.auth.sdk.listener.FingerprintAuthListener;
import app.auth.sdk.push.config.PushConfigStore;
import app.auth2.ClientService;
import app.auth2.Connection;
import app.auth2.ConnectionManager;
import app.auth2.SessionState;

/**
 * The SDK that AuthSdkEntry.getInstance builds: the calls go to the connection manager, the
 * listeners to the session state.
 */
public final class AuthSdkImpl implements AuthSdk {
    /**
     * Written by each constructor run, so it holds the SDK built last; it is null until the first
     * one is built.
     */
    private static AuthSdkImpl instance;

    private final ConnectionManager manager;
    private final Connection connection;
    private final SessionState listeners;
    private final PushHandler pushHandler;
    private final PushConfigStore pushConfigStore;

    AuthSdkImpl(ConnectionManager manager, Connection connection, SessionState listeners,
                PushHandler pushHandler, PushConfigStore pushConfigStore) {
        this.manager = manager;
        this.connection = connection;
        this.listeners = listeners;
        this.pushHandler = pushHandler;
        this.pushConfigStore = pushConfigStore;
        // Publishing here is what lets AuthSdkEntry.getInstance return this SDK on later calls
        // instead of building another.
        instance = this;
    }

    /**
     * The SDK that AuthSdkEntry.getInstance created last; null before that.
     */
    public static AuthSdkImpl getInstance() {
        return instance;
    }

    /**
     * Tells the listener when a service finished registering. It replaces any listener set before.
     */
    public static void setRegisterListener(final app.auth.sdk.listener.RegisterListener listener) {
        // This dereferences instance, so calling it before any SDK exists throws
        // NullPointerException. The wrapper adapts the sdk.listener interface to the one
        // SessionState stores.
        instance.listeners.registerCallback = new RegisterListener() {
            @Override
            public void onRegistered(Service service) {
                listener.onRegistered(service);
            }

            @Override
            public void onRegisterFailed(Service service) {
                listener.onRegistering(service);
            }
        };
    }

    public void setFingerprintListener(FingerprintAuthListener listener) {
        listeners.fingerprintListeners.addItem(listener);
    }

    public void removeFingerprintListener(FingerprintAuthListener listener) {
        listeners.fingerprintListeners.removeItem(listener);
    }

    @Override
    public boolean isConnected() {
        return connection.isConnected();
    }

    @Override
    public void registerListener(ConnectListener listener) {
        connection.connect(listener);
    }

    @Override
    public void disconnect() {
        connection.disconnect();
    }

    @Override
    public Service getService(String serviceId) {
        // Each call wraps the manager's session in a new ClientService, so two lookups of one id
        // give distinct objects.
        return new ClientService(manager.getSession(serviceId));
    }

    @Override
    public void addAuthListener(AuthListener authListener) {
        listeners.authListeners.addItem(authListener);
    }

    @Override
    public void sendAuthAnswer(AuthRequest authRequest, AuthAnswerCallback callback) {
        // The cast requires the request to be an app.auth2.AuthRequest; any other AuthRequest
        // implementation throws ClassCastException here.
        manager.submitRequest((app.auth2.AuthRequest) authRequest, callback);
    }

    @Override
    public void processOfflineAuthAnswer(AuthRequest authRequest, OfflineAuthCallback callback) {
        // The session is found by the request's own service id, so the request decides which
        // service computes the offline code.
        manager.getSession(authRequest.getServiceId()).answerOffline(authRequest, callback);
    }

    @Override
    public PushConfigStore getAuthStore() {
        return pushConfigStore;
    }

    @Override
    public PushHandler getAuthFlow() {
        return pushHandler;
    }

    @Override
    public void addTDataListener(TDataListener listener) {
        listeners.tDataListeners.addItem(listener);
    }

    @Override
    public void removeTDataListener(TDataListener listener) {
        listeners.tDataListeners.removeItem(listener);
    }
}
