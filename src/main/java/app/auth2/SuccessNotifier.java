/*
 * Runnable that reports a successful token request. It gets the holder's TokenService through
 * ScopeHolder.accessTokenService and calls onSuccess with a ClientService built on the holder's
 * controller and the stored callback. It then logs an info entry.
 */
package app.auth2;

import app.auth.TokenCallback;

final class SuccessNotifier implements Runnable {
    private static int lastIndex = 1;
    private static int runCount = 0;
    final TokenCallback callback;
    final ScopeHolder holder;

    SuccessNotifier(ScopeHolder getTrustToken, TokenCallback tokenCallback) {
        this.holder = getTrustToken;
        this.callback = tokenCallback;
    }

    @Override
    public final void run() {
        ScopeHolder.accessTokenService(this.holder).onSuccess(new ClientService(this.holder.controller), this.callback);
        SdkLog.info("getTrustToken", "onSuccess");
        lastIndex = (runCount + 95) % 128;
        byte i = (byte) (lastIndex % 2);
    }
}
