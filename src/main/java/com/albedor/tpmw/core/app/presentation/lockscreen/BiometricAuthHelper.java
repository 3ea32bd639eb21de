package com.albedor.tpmw.core.app.presentation.lockscreen;

import android.content.Context;
import android.os.Build;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.biometric.BiometricPrompt;

import com.albedor.tpmw.core.app.presentation.biometric.BiometricPromptBuilder;
import com.albedor.tpmw.core.app.presentation.biometric.BiometricPromptDialog;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Chooses between the biometric prompt and the device credential screen, based on the Android
 * version.
 */
public final class BiometricAuthHelper {

    private static final Logger logger = LoggerFactory.getLogger(BiometricAuthHelper.class);

    private BiometricAuthHelper() {
        // Avoid instantiation of this utility class
    }

    /**
     * Both callbacks are required. build() throws IllegalStateException if either is unset.
     */
    public abstract static class AuthenticationCallback {

        public static AuthenticationCallback.Builder builder() {
            return new AutoValue_AuthenticationCallback.AuthenticationCallbackBuilder();
        }

        public abstract AuthenticationCallback.SuccessCallback getSuccessCallback();
        public abstract AuthenticationCallback.ErrorCallback getErrorCallback();

        public abstract static class Builder {

            /**
             * Sets a {@link SuccessCallback} that is executed when the user has successfully authenticate using biometrics
             */
            public abstract Builder setSuccessCallback(SuccessCallback successCallback);

            /**
             * Sets a {@link ErrorCallback} that is executed when the user has failed to authenticate using biometrics
             */
            public abstract Builder setErrorCallback(ErrorCallback errorCallback);

            public abstract AuthenticationCallback build();
        }

        public interface SuccessCallback {
            void onSuccess();
        }

        public interface ErrorCallback {
            void onError();
        }
    }

    /**
     * Every error, including a user cancel, goes to the error callback. errorCode and errString
     * are only logged.
     */
    private static BiometricPrompt.AuthenticationCallback createAuthenticationCallback(
            final Context context,
            final AuthenticationCallback callback) {
        return BiometricPromptBuilder.create(context)
                .onSuccess(result -> {
                    logger.debug("Lockscreen Authentication successful.");
                    callback.getSuccessCallback().onSuccess();
                })
                .onError((errorCode, errString) -> {
                    logger.debug("Lockscreen Authentication failed. Error Code: {}. Message: {}.", errorCode, errString);
                    callback.getErrorCallback().onError();
                })
                .build();
    }

    private static BiometricPrompt.PromptInfo createPromptInfo(
            final String title,
            @Nullable final String description) {
        return BiometricPromptDialog.promptInfoBuilder()
                .setTitle(title)
                .setDescription(description)
                .build();
    }

    /**
     * Starts biometric authentication or lockscreen if fallback is needed.
     * @param activity the {@link AppCompatActivity} that should start the authentication
     * @param title the title for the dialog or activity
     * @param callback {@link AuthenticationCallback} which will be informed about success and failure
     * @return the {@link BiometricPrompt}, or null if the lockscreen fallback is used
     */
    public static BiometricPrompt authenticate(
            final AppCompatActivity activity,
            final String title,
            final AuthenticationCallback callback) {
        return authenticateWithReason(activity, title, null, callback);
    }

    /**
     * Allows to specify a reason which will be shown under the title.
     */
    public static BiometricPrompt authenticateWithReason(
            final AppCompatActivity activity,
            final String title,
            final String reason,
            final AuthenticationCallback callback) {
        // Android Q and later use the biometric prompt. Older versions fall back to the credential
        // lock screen.
        if (isAndroidQOrLater()) {
            return BiometricPromptDialog.show(
                    activity,
                    createPromptInfo(title, reason),
                    createAuthenticationCallback(activity, callback));
        } else {
            LockscreenActivity.launchForResult(
                    activity,
                    new LockscreenResultCallback(callback),
                    title,
                    reason);
            // Callers must handle null. On the fallback path the result arrives only through the
            // callback.
            return null;
        }
    }

    private static boolean isAndroidQOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    /**
     * Maps the lock screen's boolean result onto exactly one of the two callbacks.
     */
    private static final class LockscreenResultCallback
            implements LockscreenActivity.AuthenticationState.AuthenticationListener {

        private final AuthenticationCallback callback;

        @Override
        public void onAuthenticationResult(boolean success) {
            if (success) {
                callback.getSuccessCallback().onSuccess();
            } else {
                callback.getErrorCallback().onError();
            }
        }

        private LockscreenResultCallback(AuthenticationCallback callback) {
            this.callback = callback;
        }
    }
}
