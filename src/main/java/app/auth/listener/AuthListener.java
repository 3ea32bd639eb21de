/*
 * Receives the auth requests the server pushes, split into online and offline ones, each with its
 * service.
 */
package app.auth.listener;

import app.auth.AuthRequest;
import app.auth.Service;

public interface AuthListener {
    void onOnlineAuthRequest(Service service, AuthRequest authRequest);

    void onOfflineAuthRequest(Service service, AuthRequest authRequest);
}
