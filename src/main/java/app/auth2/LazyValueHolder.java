package app.auth2;

import app.auth.ErrorCode;

class LazyValueHolder extends BaseTask {
    static final Object instance;

    static {
        // All instances share one value, the class object, returned by getInstance.
        instance = LazyValueHolder.class;
    }

    public LazyValueHolder(SessionController controller) {
        super(controller);
        this.timeoutHandler = new TimeoutHandler(this);
    }

    @Override
    public final Object create() {
        return AuthMessage.getMessage();
    }

    @Override
    final boolean isReady() {
        return true;
    }

    @Override
    public final Object getInstance() {
        return instance;
    }

    @Override
    final void handleError(ErrorCode error) {
        SessionController c = this.controller;
        // If step 0 cannot run, only the base handling happens.
        if (!c.canRunStep(0)) {
            super.handleError(error);
            return;
        }

        // When a worker exists, a disconnect is requested and timers are created before the base
        // handling.
        TransactionWorker clientWorker = c.operationQueue;
        if (clientWorker != null) {
            clientWorker.requestDisconnect();
            c.operationQueue.createTimers();
        }
        super.handleError(error);
    }
}
