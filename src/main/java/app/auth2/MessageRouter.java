package app.auth2;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Vector;

import app.auth.AttestationState;
import c.b.a.d0.f.TokenSource;

/**
 * Reads the server's messages and builds the connection's own. A JSON message first completes the
 * requests waiting for an answer of its name; a pushed auth request then goes to the auth state
 * machine. Every other message goes to the sessions' relays, and what none of them takes to the call
 * handler.
 */
final class MessageRouter extends ServiceCallHandler implements Resolvable {
    static final String PROTOCOL_VERSION = "1.0";
    static final String AUTH = "auth";
    static final String HANDSHAKE = "handshake";
    private final Handler handler;
    private final AttestationState attestation;
    private final TokenSource pushTokens;

    MessageRouter(Handler handler, NamedItemStore storage, AttestationState attestation, ServerParams serverParams,
                  ServiceStore serviceStore, TokenSource pushTokens) {
        super(handler);
        this.handler = handler;
        this.attestation = attestation;
        this.pushTokens = pushTokens;
    }

    @Override
    public Object handleCall(Object call) {
        Vector message = (Vector) call;
        if (((Integer) message.elementAt(0)).intValue() != BaseServerConnection.JSON_MESSAGE) {
            return handler.manager.deliverToSessions(message) ? null : super.handleCall(call);
        }
        String text = String.valueOf(message.elementAt(1));
        String name;
        try {
            name = JsonMessages.parseName(text);
        } catch (RuntimeException e) {
            SdkLog.log(5, "unreadable message");
            return null;
        }
        handler.manager.dispatchTo(name, text);
        if (AUTH.equals(name)) {
            handler.onAuthRequest(text);
        } else if (!handler.manager.deliverToSessions(message)) {
            return super.handleCall(call);
        }
        return null;
    }

    /**
     * The handshake: the device check state and the push token go with it.
     */
    @Override
    public Object getValue() {
        JSONObject data = new JSONObject();
        try {
            data.put("attestation", attestation.getToken());
            String pushToken = pushTokens == null || pushTokens.a() == null ? null : pushTokens.a().getToken();
            data.put("push_token", pushToken == null ? "" : pushToken);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json(HANDSHAKE, data);
    }

    /**
     * The keepalive: code 0 with no text.
     */
    @Override
    public Object getResult() {
        Vector message = new Vector();
        message.addElement(0);
        message.addElement("");
        return message;
    }

    /**
     * The state of the device check, as the server asks for it.
     */
    @Override
    public Object getState() {
        JSONObject data = new JSONObject();
        try {
            data.put("present", attestation.isPresent());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json("attestation", data);
    }

    /**
     * A stored message (a record of the message store) as it is sent again.
     */
    @Override
    public Object resolve(TypeVisitor record) {
        Vector message = new Vector();
        message.addElement(BaseServerConnection.JSON_MESSAGE);
        message.addElement(record.data == null ? "" : new String(record.data, StandardCharsets.UTF_8));
        return message;
    }

    /**
     * The status of an auth session ("delivered", "answered"...) for the server.
     */
    @Override
    public Object resolveWith(Session session) {
        JSONObject data = new JSONObject();
        try {
            data.put("service_id", session.clientId).put("auth_id", session.clientSecret).put("status", session.accessToken);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json("auth_status", data);
    }

    private static Vector json(String name, JSONObject data) {
        Vector message = new Vector();
        message.addElement(BaseServerConnection.JSON_MESSAGE);
        message.addElement(JsonMessages.buildMessage(name, PROTOCOL_VERSION, name, data).toString());
        return message;
    }

    /**
     * Turns pushed auth requests into requests of the state machine; the server's request for a
     * message (code 65409) gets the handshake.
     */
    static final class Handler implements Factory {
        final ConnectionManager manager;
        private final ServiceStore serviceStore;

        Handler(ConnectionManager manager, ServiceStore serviceStore) {
            this.manager = manager;
            this.serviceStore = serviceStore;
        }

        @Override
        public Object create() {
            return manager.messageRouter.getValue();
        }

        /**
         * A malformed request is dropped with a log line.
         */
        void onAuthRequest(String text) {
            AuthDetails details;
            try {
                details = AuthProtocol.parseAuthRequest(text);
            } catch (RuntimeException e) {
                SdkLog.log(5, "malformed auth request");
                return;
            }
            AuthRequest request = new AuthRequest(details, serviceStore, details.signature);
            manager.dispatcher.handle(new AuthStateMachine.RequestEvent(request));
        }
    }
}
