package app.auth2;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Vector;

import app.auth.AuthType;
import app.auth.ErrorCode;
import app.auth.callback.AuthAnswerCallback;

/**
 * What the auth state machine's steps do: a delivered request goes to the app's auth listeners (or
 * to its deferrable-auth listeners), an answer is sent to the server as an "auth_answer" message and
 * its callback hears the outcome, a rejected answer gets its error.
 */
final class AuthConnectionHandler implements AuthStateMachine.Listener {
    static final String AUTH_ANSWER = "auth_answer";
    private final ConnectionManager manager;
    private final CallbackExecutor callbacks;
    private final AuthConfig config;

    AuthConnectionHandler(ConnectionManager manager, ForwardTaskExecutor work, CallbackExecutor callbacks,
                          CertificateStore certificates, RecordStoreAccess recordStore, Sink cache,
                          ServerParams serverParams, AuthConfig config) {
        this.manager = manager;
        this.callbacks = callbacks;
        this.config = config;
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
     * A refused request (a nonzero code) is answered with its status only; otherwise the answer names
     * the selected button. Without a connection the callback gets SDK_DISCONNECTED.
     */
    @Override
    public void onAnswered(final Request2 request, AnswerType answer, final AuthAnswerCallback callback) {
        final AuthRequest authRequest = (AuthRequest) request;
        boolean sent;
        try {
            JSONObject data = new JSONObject().put("auth_id", authRequest.getId());
            if (answer.code != 0) {
                data.put("status", answer.code).put("message", answer.message);
            } else if (authRequest.selectedButton != null) {
                data.put("button", authRequest.selectedButton.getValue());
                if (authRequest.selectedButton.getKey() != null) {
                    data.put("pin", authRequest.selectedButton.getKey());
                }
            }
            Vector message = new Vector();
            message.addElement(BaseServerConnection.JSON_MESSAGE);
            message.addElement(JsonMessages.buildMessage(AUTH_ANSWER, MessageRouter.PROTOCOL_VERSION, AUTH_ANSWER, data).toString());
            sent = manager.server.a(message) == 0;
        } catch (JSONException e) {
            sent = false;
        }
        authRequest.completed = sent;
        if (callback == null) {
            return;
        }
        final ClientService service = new ClientService(manager.getSession(authRequest.getServiceId()));
        final boolean success = sent;
        callbacks.execute(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    callback.onSuccess(service, authRequest);
                } else {
                    callback.onError(service, ErrorCode.SDK_DISCONNECTED, authRequest);
                }
            }
        });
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
        SdkLog.log(3, "auth " + session.clientSecret + ": " + session.accessToken);
    }

    @Override
    public void onStarted(String clientId, Notice notice) {
        SdkLog.log(3, "auth started: " + notice.token);
    }
}
