/*
 * Fans each fingerprint callback out to each listener that getItems returns, in that order,
 * passing the message or reason, the signature and the callback on unchanged.
 */
package app.auth2;

import app.auth.sdk.callback.AuthCallback;
import app.auth.sdk.listener.FingerprintAuthListener;
import java.security.Signature;

public final class FingerprintListenerGroup extends ItemBag<FingerprintAuthListener> implements FingerprintAuthListener {
    @Override
    public final void onAuthWithMessage(String message, Signature signature, AuthCallback callback) {
        // A listener that throws ends the loop, and later listeners miss the call.
        for (FingerprintAuthListener listener : getItems()) {
            listener.onAuthWithMessage(message, signature, callback);
        }
    }

    @Override
    public final void onAuthWithReason(Reason reason, Signature signature, AuthCallback callback) {
        for (FingerprintAuthListener listener : getItems()) {
            listener.onAuthWithReason(reason, signature, callback);
        }
    }
}
