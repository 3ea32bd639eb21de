/*
 * Receives a one-time password for a service, wrapped in a ValueHolder.
 */
package app.auth.listener;

import app.auth.Service;
import app.auth.ValueHolder;

public interface OtpListener {
    void onOtp(Service service, ValueHolder otp);
}
