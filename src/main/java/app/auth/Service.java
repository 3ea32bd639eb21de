package app.auth;

import app.auth.callback.SecureDataCallback;
import app.auth.callback.SignupCallback;

/**
 * A service of the auth server, looked up by its service id.
 */
public interface Service extends app.auth.sdk.Service {
    String getServiceCode();

    Descriptor getDescriptor();

    /**
     * Asks for the secure data of this service; the callback receives the signup service.
     */
    void setListener(SecureDataCallback secureDataCallback);

    /**
     * Registers this app with the service using the signup code.
     */
    void authenticate(Signup signup, SignupCallback callback);
}
