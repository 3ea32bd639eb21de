package app.auth2;

/**
 * Records the PIN the offline PIN listener gave (the label) on the request's selected button, then
 * hands the answer to the state machine.
 */
final class SessionStartTask implements Runnable {
    private static int runCount;
    private static int runState = 1;
    final PendingState holder;
    final String label;

    SessionStartTask(PendingState callback, String str) {
        this.holder = callback;
        this.label = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The event carries this request, so the answer is set before firing.
        PromptButton button = this.holder.request.selectedButton;
        if (button != null) {
            button.setLabel(this.label);
        }
        this.holder.stateMachine.handle(new AuthStateMachine.AnswerEvent(this.holder.request, this.holder.callback));
        int next = runCount + 27;
        runState = next % 128;
        int parity = next % 2;
    }
}
