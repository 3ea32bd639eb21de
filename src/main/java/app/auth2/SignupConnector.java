package app.auth2;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Vector;

import app.auth.AuthException;
import app.auth.SignupService;

/**
 * Registers a service: sends the signup code (typed in or read from a QR code) to the server, which
 * answers with the new service's id.
 */
final class SignupConnector implements SignupService {
    static final String SIGNUP = "signup";
    private final ConnectionBridge bridge;

    SignupConnector(AesCipher aesCipher, KeyUnwrapper keyUnwrapper, RsaOaepKeyUnwrapper rsaOaepKeyUnwrapper,
                    CertificateStore channel, ConnectionBridge bridge, OfflineAuthHandler offlineAuthHandler) {
        this.bridge = bridge;
    }

    @Override
    public void submitSignupCode(String signupCode) throws AuthException {
        if (signupCode == null || signupCode.isEmpty()) {
            throw new AuthException("No signup code");
        }
        Vector message = new Vector();
        try {
            JSONObject data = new JSONObject().put("signup_code", signupCode);
            message.addElement(BaseServerConnection.JSON_MESSAGE);
            message.addElement(JsonMessages.buildMessage(SIGNUP, MessageRouter.PROTOCOL_VERSION, SIGNUP, data).toString());
        } catch (JSONException e) {
            throw new AuthException("Cannot build the signup message", e);
        }
        if (!bridge.send(message)) {
            throw new AuthException("Not connected");
        }
    }
}
