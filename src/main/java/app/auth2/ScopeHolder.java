/*
 * Dispatcher task that turns the stored url text into a token object through
 * controller.valueFactory and reports outcomes to a TokenService. buildResult calls fetchToken. A
 * ParseFailure there queues an ErrorNotifier with UNSUPPORTED_VERSION and then runs the base
 * failure handling. fail uses the same order for other codes. The notifier classes reach
 * tokenService through accessTokenService, so dispatcher and tokenService must be set before a
 * result or failure is produced.
 */
package app.auth2;

import app.auth.ErrorCode;
import app.auth.token.TokenService;
import java.util.concurrent.Executor;

class ScopeHolder extends Dispatcher {
    static int prevCounter = 0;
    static int nextCounter = 1;
    /**
     * Executor that runs the ErrorNotifier tasks; it must be non-null before any failure.
     */
    Executor dispatcher;
    static final Object ownerClass = ScopeHolder.class;
    /**
     * Text that fetchToken hands to valueFactory.fromString.
     */
    private String url;
    TokenService tokenService;

    static {
        int i = 1 + 7;
        prevCounter = i % 128;
        if (i % 2 != 0) {
            int i2 = 3 / 0;
        }
    }

    private Object fetchToken() {
        int i = prevCounter + 25;
        nextCounter = i % 128;
        try {
            if (i % 2 != 0) {
                return controller.valueFactory.fromString(url);
            }
            Object token = controller.valueFactory.fromString(url);
            int i2 = 2 / 0;
            return token;
        } catch (ParseFailure unused) {
            ErrorCode errorCode = ErrorCode.UNSUPPORTED_VERSION;
            dispatcher.execute(new ErrorNotifier(this, errorCode));
            // Calls super.fail, not this.fail, because this.fail would queue a second
            // ErrorNotifier for the same error.
            super.fail(errorCode);
            return null;
        }
    }

    /**
     * Static accessor that ErrorNotifier and SuccessNotifier use to reach the holder's
     * TokenService.
     */
    static TokenService accessTokenService(ScopeHolder getTrustToken) {
        int i = prevCounter + 117;
        nextCounter = i % 128;
        TokenService tokenService = getTrustToken.tokenService;
        if (i % 2 == 0) {
            throw null;
        }
        return tokenService;
    }

    @Override
    final Object buildError() {
        int i = prevCounter + 51;
        nextCounter = i % 128;
        Object obj = ownerClass;
        if (i % 2 == 0) {
            try {
                int i2 = 43 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        int i3 = nextCounter + 89;
        prevCounter = i3 % 128;
        if (i3 % 2 != 0) {
            throw null;
        }
        return obj;
    }

    @Override
    final void fail(ErrorCode errorCode) {
        // The notifier is queued before super.fail runs, so listeners are posted ahead of the
        // base task's failure handling.
        this.dispatcher.execute(new ErrorNotifier(this, errorCode));
        super.fail(errorCode);
        prevCounter = (nextCounter + 107) % 128;
        byte i = (byte) (prevCounter % 2);
    }

    @Override
    final Object buildResult() {
        prevCounter = (nextCounter + 49) % 128;
        byte i = (byte) (prevCounter % 2);
        Object fetchToken = fetchToken();
        prevCounter = (nextCounter + 81) % 128;
        byte i2 = (byte) (prevCounter % 2);
        return fetchToken;
    }

    protected ScopeHolder() {
        super(null);
    }
}
