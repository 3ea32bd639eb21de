package app.auth2;

class DeferredValue extends RelayObserver {
    static final Object CLASS_KEY = DeferredValue.class;

    public DeferredValue(RouterConnection wafer, Session session) {
        super(wafer.parent);
        this.source = wafer.resolver;
        this.key = session;
    }

    @Override
    final Object buildResult() {
        return source.resolveWith(key);
    }

    @Override
    final Object buildError() {
        // Every error result is this one shared class object, not a new value.
        return CLASS_KEY;
    }

    private Resolvable source;
    private Session key;
}
