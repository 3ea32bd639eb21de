/*
 * A Dispatcher that yields the controller's value-factory bytes as its result and its own class
 * object as its error value, and always reports a timeout.
 */
package app.auth2;

import app.auth.ErrorCode;

class LazyValueHolder extends Dispatcher {
    static final Object instance;

    static {
        instance = LazyValueHolder.class;
    }

    public LazyValueHolder(SessionController controller) {
        super(controller);
        this.handler = new TimeoutHandler(this);
    }

    @Override
    final Object buildResult() {
        return controller.valueFactory.toBytes();
    }

    @Override
    final boolean isTimedOut() {
        return true;
    }

    @Override
    final Object buildError() {
        return instance;
    }

    @Override
    final void fail(ErrorCode error) {
        SessionController c = this.controller;
        if (!c.canRunStep(0)) {
            super.fail(error);
            return;
        }

        // Only when step 0 may run is a present operation queue told to disconnect and create
        // timers before the base failure runs.
        TransactionWorker clientWorker = c.operationQueue;
        if (clientWorker != null) {
            clientWorker.requestDisconnect();
            c.operationQueue.createTimers();
        }
        super.fail(error);
    }
}
