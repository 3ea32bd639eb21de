package app.auth2;

import android.os.Build;

import app.auth.AuthType;
import app.auth.ErrorCode;
import app.auth.callback.AuthAnswerCallback;

/**
 * What the auth state machine's steps do: a delivered request goes to the app's auth listeners (or
 * to its deferrable-auth listeners), an answer goes out through the session's answer exchange, a
 * rejected answer gets its error.
 */
final class AuthConnectionHandler implements AuthStateMachine.Listener {
    /**
     * The device the answers are given on.
     */
    private static final DeviceInfo DEVICE = new DeviceInfo() {
        @Override
        public String getManufacturer() {
            return Build.MANUFACTURER;
        }

        @Override
        public String getModel() {
            return Build.MODEL;
        }
    };
    private static final Runnable WAIT_FOR_RESPONSE = new Runnable() {
        @Override
        public void run() {
        }
    };
    /**
     * An answer the SDK gives by itself (a refused request) has no one to tell.
     */
    private static final AuthAnswerCallback NO_CALLBACK = new AuthAnswerCallback() {
        @Override
        public void onSuccess(app.auth.Service service, app.auth.AuthRequest authRequest) {
        }

        @Override
        public void onError(app.auth.Service service, ErrorCode errorCode, app.auth.AuthRequest authRequest) {
        }
    };
    private final ConnectionManager manager;
    private final CallbackExecutor callbacks;
    private final AuthConfig config;
    private final CertificateStore certificates;

    AuthConnectionHandler(ConnectionManager manager, ForwardTaskExecutor work, CallbackExecutor callbacks,
                          CertificateStore certificates, RecordStoreAccess recordStore, Sink cache,
                          ServerParams serverParams, AuthConfig config) {
        this.manager = manager;
        this.callbacks = callbacks;
        this.config = config;
        this.certificates = certificates;
    }

    @Override
    public void onDelivered(final String clientId, final Request2 request) {
        final AuthRequest authRequest = (AuthRequest) request;
        final ClientService service = new ClientService(manager.getSession(clientId));
        final boolean deferrable = config.categoryResolver.resolve(authRequest) == AuthType.DEFERRABLE;
        callbacks.execute(new Runnable() {
            @Override
            public void run() {
                if (deferrable) {
                    config.deferrableAuthListener.onDeferrableAuth(service, authRequest);
                } else {
                    config.authListener.onOnlineAuthRequest(service, authRequest);
                }
            }
        });
    }

    /**
     * The answer goes out as the session's answer exchange (AuthHandler): it sends the answer,
     * signed with the service's certificate, and the server's response moves the state machine on
     * and tells the callback. A refused request (a nonzero code) is answered with its status only.
     */
    @Override
    public void onAnswered(final Request2 request, AnswerType answer, AuthAnswerCallback callback) {
        AuthRequest authRequest = (AuthRequest) request;
        SessionController session = manager.getSession(authRequest.getServiceId());
        AuthHandler exchange = new AuthHandler(session, callback != null ? callback : NO_CALLBACK, authRequest, answer,
                certificates, session.security, callbacks, DEVICE);
        // The exchange waits for the server's response to its answer (pending under its tag).
        exchange.continuation = WAIT_FOR_RESPONSE;
        session.buildPipeline().f(exchange).run();
    }

    @Override
    public void onRejected(final Request2 request, AnswerType answer, final AuthAnswerCallback callback,
                           final ErrorCode status) {
        if (callback == null) {
            return;
        }
        final AuthRequest authRequest = (AuthRequest) request;
        final ClientService service = new ClientService(manager.getSession(authRequest.getServiceId()));
        callbacks.execute(new Runnable() {
            @Override
            public void run() {
                callback.onError(service, status, authRequest);
            }
        });
    }

    @Override
    public void onStatus(Session session) {
        SdkLog.log(3, "auth status update");
    }

    @Override
    public void onStarted(String clientId, Notice notice) {
        SdkLog.log(3, "auth started: " + clientId);
    }
}
