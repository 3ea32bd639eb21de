package app.auth.sdk.callback;

import java.security.Signature;

/**
 * Answer to a biometric prompt that the SDK asked for.
 */
public interface AuthCallback {
    /**
     * The user confirmed with the biometric prompt; the signature is the one the prompt unlocked.
     */
    void onSuccess(Signature signature);

    void onCancel();
}
