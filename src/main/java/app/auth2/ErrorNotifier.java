/*
 * Runnable that reports a token error. It fetches the holder's TokenService through
 * ScopeHolder.accessTokenService and calls onError with a ClientService built on the holder's
 * controller and the stored code. It then logs the code at level 3. ScopeHolder queues it on its
 * dispatcher executor.
 */
package app.auth2;

import app.auth.ErrorCode;

final class ErrorNotifier implements Runnable {
    private static int lastIndex = 1;
    private static int runCount = 0;
    final ErrorCode code;
    final ScopeHolder holder;

    ErrorNotifier(ScopeHolder getTrustToken, ErrorCode errorCode) {
        this.holder = getTrustToken;
        this.code = errorCode;
    }

    @Override
    public final void run() {
        ScopeHolder.accessTokenService(this.holder).onError(new ClientService(this.holder.controller), this.code);
        String errorCode = this.code.toString();
        String[] parts = {"getTrustToken", "onError"};
        SdkLog.log(3, SdkLog.joinMessages(parts) + " - " + errorCode);
        runCount = (lastIndex + 3) % 128;
        if ((runCount % 2 != 0 ? 88 : 19) == 19) {
            return;
        }
        throw null;
    }
}
