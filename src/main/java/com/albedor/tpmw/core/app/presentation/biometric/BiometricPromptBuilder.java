package com.albedor.tpmw.core.app.presentation.biometric;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricPrompt;

/**
 * Callback of a biometric prompt that hands a success and an error on to the listeners it was built
 * with. A failed attempt (finger not recognised) is not final, the prompt stays open, so only
 * success and error are reported.
 */
public final class BiometricPromptBuilder extends BiometricPrompt.AuthenticationCallback {

    private final SuccessListener successListener;
    private final ErrorListener errorListener;

    private BiometricPromptBuilder(SuccessListener successListener, ErrorListener errorListener) {
        this.successListener = successListener;
        this.errorListener = errorListener;
    }

    /**
     * Starts a callback; the context is the one the prompt is shown in.
     */
    public static Builder create(Context context) {
        return new Builder();
    }

    @Override
    public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
        successListener.onSuccess(result);
    }

    @Override
    public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
        errorListener.onError(errorCode, errString);
    }

    public interface SuccessListener {
        void onSuccess(BiometricPrompt.AuthenticationResult result);
    }

    public interface ErrorListener {
        void onError(int errorCode, CharSequence errString);
    }

    public static final class Builder {
        private SuccessListener successListener;
        private ErrorListener errorListener;

        private Builder() {
        }

        public Builder onSuccess(SuccessListener successListener) {
            this.successListener = successListener;
            return this;
        }

        public Builder onError(ErrorListener errorListener) {
            this.errorListener = errorListener;
            return this;
        }

        /**
         * Both listeners are required, so no outcome of the prompt goes unnoticed.
         */
        public BiometricPromptBuilder build() {
            if (successListener == null || errorListener == null) {
                throw new IllegalStateException("Success and error listeners are required.");
            }
            return new BiometricPromptBuilder(successListener, errorListener);
        }
    }
}
