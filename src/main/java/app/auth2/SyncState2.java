/*
 * Runs the signup exchange as a Dispatcher: buildResult turns the signup data into the request,
 * and onAnswer reads the server's receipt. An accepted receipt marks the controller registered,
 * saves its service record and reports success. Each failure path reports onError through the
 * executor before the inherited fail runs.
 */
package app.auth2;

import app.auth.ErrorCode;
import app.auth.callback.SignupCallback;

/**
 * Registers the app with a service: sends the signup code and tells the callback the outcome.
 */
final class SyncState2 extends Dispatcher {
    static final Object TAG = "signup";

    private final SignupCallback callback;
    private final SignupData signupData;
    private final Executor executor;

    SyncState2(SessionController controller, SignupCallback callback, SignupData signupData, Executor executor) {
        super(controller);
        this.callback = callback;
        this.signupData = signupData;
        this.executor = executor;
        this.continuation = new Runnable() {
            @Override
            public void run() {
            }
        };
    }

    @Override
    final Object buildResult() {
        try {
            return SignupRequest.buildSignupRequest(controller.protocolVersion, signupData);
        } catch (ParseFailure e) {
            // A ParseFailure yields null instead of a request.
            return null;
        }
    }

    @Override
    final Object buildError() {
        return TAG;
    }

    /**
     * The server's receipt: success registers the service, anything else fails the signup.
     */
    @Override
    final void onAnswer(Object answer) {
        // The answer may be a Vector whose second element is the message text, or any other
        // object, whose string form is used.
        String receipt = String.valueOf(answer instanceof java.util.Vector ? ((java.util.Vector) answer).elementAt(1) : answer);
        boolean accepted;
        try {
            accepted = JsonMessages.isReceiptSuccessful(receipt);
        } catch (RuntimeException e) {
            // A receipt that cannot be parsed counts as a malformed payload; a parsed but
            // unsuccessful one falls through to the business error below.
            fail(ErrorCode.MALFORMED_PAYLOAD);
            return;
        }
        if (!accepted) {
            fail(ErrorCode.GENERAL_BUSINESS_ERROR);
            return;
        }
        // The flag is set before the callback is queued, so the app already sees the service as
        // registered when onSuccess runs.
        controller.registered = true;
        controller.context.repositories.services().save(controller.config);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(new ClientService(controller));
            }
        });
        finish();
    }

    @Override
    final void fail(final ErrorCode error) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                callback.onError(new ClientService(controller), error);
            }
        });
        // The error callback is queued before the inherited fail runs.
        super.fail(error);
    }
}
