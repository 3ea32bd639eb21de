/*
 * Callback receiving a Service, passed as error, with its AuthRequest.
 */
package app.auth2;

import app.auth.AuthRequest;
import app.auth.Service;

public interface ResultCallback {

    void handle(Service error, AuthRequest authRequest);
}
