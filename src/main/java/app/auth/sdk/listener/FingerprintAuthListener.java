/*
 * Asked to run a biometric prompt with either a display message or a Reason, answering through the
 * given AuthCallback.
 */
package app.auth.sdk.listener;

import app.auth.sdk.callback.AuthCallback;
import java.security.Signature;

public interface FingerprintAuthListener {
    enum Reason {
        AUTH,
        CERTIFICATE
    }

    void onAuthWithMessage(String message, Signature signature, AuthCallback callback);

    void onAuthWithReason(Reason reason, Signature signature, AuthCallback callback);
}
