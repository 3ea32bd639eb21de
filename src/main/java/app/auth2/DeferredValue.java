/*
 * Supplies a relay observer's result by resolving the connection manager's message router against
 * the session, and reports its own class as the error value.
 */
package app.auth2;

class DeferredValue extends RelayObserver {
    static final Object CLASS_KEY = DeferredValue.class;

    public DeferredValue(ConnectionManager wafer, Session session) {
        super(wafer.server);
        this.source = wafer.messageRouter;
        this.key = session;
    }

    @Override
    final Object buildResult() {
        return source.resolveWith(key);
    }

    @Override
    final Object buildError() {
        return CLASS_KEY;
    }

    private Resolvable source;
    private Session key;
}
