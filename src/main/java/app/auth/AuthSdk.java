package app.auth;

import app.auth.callback.AuthAnswerCallback;
import app.auth.callback.ConnectListener;
import app.auth.callback.OfflineAuthCallback;
import app.auth.listener.AuthListener;
import app.auth.listener.TDataListener;
import app.auth.push.PushHandler;
import app.auth.sdk.push.config.PushConfigStore;

/**
 * The auth SDK: its connection to the auth server and the services registered there.
 */
public interface AuthSdk {
    boolean isConnected();

    /**
     * Connects to the server; the listener is told once whether it worked. A connected SDK calls
     * onSuccess at once.
     */
    void registerListener(ConnectListener listener);

    void disconnect();

    /**
     * The service with this id; an unknown id gives an unregistered service.
     */
    Service getService(String serviceId);

    /**
     * Registers the listener that receives the auth requests the server pushes.
     */
    void addAuthListener(AuthListener authListener);

    /**
     * Sends the answer (the selected button) of an online auth request.
     */
    void sendAuthAnswer(AuthRequest authRequest, AuthAnswerCallback callback);

    /**
     * Computes the one-time code that answers an offline auth request.
     */
    void processOfflineAuthAnswer(AuthRequest authRequest, OfflineAuthCallback callback);

    PushConfigStore getAuthStore();

    PushHandler getAuthFlow();

    void addTDataListener(TDataListener listener);

    void removeTDataListener(TDataListener listener);
}
