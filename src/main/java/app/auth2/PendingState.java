package app.auth2;

import app.auth.ErrorCode;
import app.auth.callback.AuthAnswerCallback;
import app.auth.callback.DispatchCallback;

/**
 * An auth request's answer waiting to be sent: the app's offline PIN listener is asked for the PIN
 * the selected button carries; SessionStartTask then records it on the button and hands the answer
 * to the state machine. A PIN error answers the request with that error.
 */
public final class PendingState {
    final AuthAnswerCallback callback;
    private final OfflinePinMultiDispatcher pinListeners;
    final AuthRequest request;
    final AuthStateMachine stateMachine;
    private final ForwardTaskExecutor work;

    PendingState(AuthAnswerCallback callback, OfflinePinMultiDispatcher pinListeners, AuthRequest request,
                 AuthStateMachine stateMachine, ForwardTaskExecutor work, CallbackExecutor callbacks) {
        this.callback = callback;
        this.pinListeners = pinListeners;
        this.request = request;
        this.stateMachine = stateMachine;
        this.work = work;
    }

    void a() {
        pinListeners.dispatch(request, new DispatchCallback() {
            @Override
            public void onSuccess(String pin) {
                work.execute(new SessionStartTask(PendingState.this, pin));
            }

            @Override
            public void onError(final ErrorCode errorCode) {
                work.execute(new Runnable() {
                    @Override
                    public void run() {
                        stateMachine.handle(new AuthStateMachine.AnswerEvent(request, callback, errorCode));
                    }
                });
            }
        });
    }
}
