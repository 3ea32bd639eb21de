package app.auth2;

/**
 * Records a negative FeatureFlag answer for the label, then notifies the state machine.
 */
final class SessionStartTask implements Runnable {
    private static int runCount;
    private static int runState = 1;
    final AuthFlow.Handler.Callback holder;
    final String label;

    SessionStartTask(AuthFlow.Handler.Callback callback, String str) {
        this.holder = callback;
        this.label = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The event carries this session, so the answer is set before firing.
        this.holder.session.answer = new FeatureFlag(new AuthFlow.Label(this.label), false);
        this.holder.machine.fire(new AuthStateMachine.AnswerEvent(this.holder.session, this.holder.payload));
        int next = runCount + 27;
        runState = next % 128;
        int parity = next % 2;
    }
}
