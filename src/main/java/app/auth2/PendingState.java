package app.auth2;

import app.auth.ErrorCode;
import app.auth.callback.AuthAnswerCallback;
import app.auth.callback.DispatchCallback;

/**
 * An auth request's answer waiting to be sent: before it goes to the state machine, the app's
 * offline PIN listener is asked for the PIN that the selected button carries. A PIN error answers
 * the request with that error.
 */
public final class PendingState {
    private final AuthAnswerCallback callback;
    private final OfflinePinMultiDispatcher pinListeners;
    private final AuthRequest request;
    private final AuthStateMachine stateMachine;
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
                PromptButton button = request.selectedButton;
                if (button != null) {
                    button.setLabel(pin);
                }
                answer(null);
            }

            @Override
            public void onError(ErrorCode errorCode) {
                answer(errorCode);
            }
        });
    }

    private void answer(final ErrorCode error) {
        work.execute(new Runnable() {
            @Override
            public void run() {
                stateMachine.handle(error == null
                        ? new AuthStateMachine.AnswerEvent(request, callback)
                        : new AuthStateMachine.AnswerEvent(request, callback, error));
            }
        });
    }
}
