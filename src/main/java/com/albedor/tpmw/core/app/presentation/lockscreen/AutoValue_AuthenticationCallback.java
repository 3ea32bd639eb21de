/*
 * Immutable value holding the success and error callbacks used by the biometric helper. Instances
 * come only from the nested builder, since the constructor is private. The setters reject null at
 * once and build refuses to finish while either callback is unset, so both fields are always
 * non-null. equals, hashCode and toString derive from the two callbacks.
 */
package com.albedor.tpmw.core.app.presentation.lockscreen;

final class AutoValue_AuthenticationCallback extends BiometricAuthHelper.AuthenticationCallback {

    private final BiometricAuthHelper.AuthenticationCallback.SuccessCallback successCallback;

    private final BiometricAuthHelper.AuthenticationCallback.ErrorCallback errorCallback;

    @Override
    public BiometricAuthHelper.AuthenticationCallback.ErrorCallback getErrorCallback() {
        return errorCallback;
    }

    @Override
    public BiometricAuthHelper.AuthenticationCallback.SuccessCallback getSuccessCallback() {
        return successCallback;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof BiometricAuthHelper.AuthenticationCallback) {
            BiometricAuthHelper.AuthenticationCallback that = (BiometricAuthHelper.AuthenticationCallback) o;
            // Compares with each callback's own equals through the getters, so two values built
            // from the same callback instances are equal.
            return (this.successCallback.equals(that.getSuccessCallback()))
                 && (this.errorCallback.equals(that.getErrorCallback()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds each callback's hash in turn: start at 1, multiply by 1000003, XOR the success
        // hash, multiply again, then XOR the error hash. Field order matters, so swapped callbacks
        // give a different hash.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= successCallback.hashCode();
        h$ *= 1000003;
        h$ ^= errorCallback.hashCode();
        return h$;
    }

    @Override
    public String toString() {
        return "AuthenticationCallback{"
             + "successCallback=" + successCallback + ", "
             + "errorCallback=" + errorCallback
            + "}";
    }

    private AutoValue_AuthenticationCallback(
                BiometricAuthHelper.AuthenticationCallback.SuccessCallback successCallback,
                BiometricAuthHelper.AuthenticationCallback.ErrorCallback errorCallback) {
            this.successCallback = successCallback;
            this.errorCallback = errorCallback;
    }

    /**
     * Mutable. Each setter returns the same builder for chaining, and build can be called again to
     * create another value from the current fields.
     */
    static final class AuthenticationCallbackBuilder extends BiometricAuthHelper.AuthenticationCallback.Builder {
        private BiometricAuthHelper.AuthenticationCallback.SuccessCallback successCallback;
        private BiometricAuthHelper.AuthenticationCallback.ErrorCallback errorCallback;
        @Override
        public BiometricAuthHelper.AuthenticationCallback build() {
            // Collects every missing name before failing: with neither callback set, the message
            // reads "Missing required properties: successCallback errorCallback".
            String missing = "";
            if (this.successCallback == null) {
                missing += " successCallback";
            }
            if (this.errorCallback == null) {
                missing += " errorCallback";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValue_AuthenticationCallback(
                successCallback,
                errorCallback);
        }
        /**
        * Sets a {@link BiometricAuthHelper.AuthenticationCallback.ErrorCallback} that is executed when the user has failed to authenticate using biometrics
        */
        public BiometricAuthHelper.AuthenticationCallback.Builder setErrorCallback(BiometricAuthHelper.AuthenticationCallback.ErrorCallback errorCallback) {
            // Null is rejected here with a NullPointerException, so build only has to detect
            // setters that were never called.
            if (errorCallback == null) {
                throw new NullPointerException("Null errorCallback");
            }
            this.errorCallback = errorCallback;
            return this;
        }
        /**
        * Sets a {@link BiometricAuthHelper.AuthenticationCallback.SuccessCallback} that is executed when the user has successfully authenticate using biometrics
        */
        public BiometricAuthHelper.AuthenticationCallback.Builder setSuccessCallback(BiometricAuthHelper.AuthenticationCallback.SuccessCallback successCallback) {
            if (successCallback == null) {
                throw new NullPointerException("Null successCallback");
            }
            this.successCallback = successCallback;
            return this;
        }

    }

}
