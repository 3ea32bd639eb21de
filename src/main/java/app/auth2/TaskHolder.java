/*
 * A BaseSession that always reports itself cancelled, returns its class object as the error marker
 * and settings' value as the result, and binds a TimeoutHandler to itself after construction.
 */
package app.auth2;

class TaskHolder extends BaseSession {
    static final Object marker = TaskHolder.class;

    @Override // app.auth2.BaseSession
    final Object buildError() {
        return marker;
    }

    public TaskHolder(ConnectionManager connectionRunner) {
        super(connectionRunner);
        this.handler = new TimeoutHandler(this);
    }

    @Override // app.auth2.BaseSession
    final Object buildResult() {
        return settings.getValue();
    }

    @Override // app.auth2.BaseSession
    final boolean isCancelled() {
        return true;
    }
}
