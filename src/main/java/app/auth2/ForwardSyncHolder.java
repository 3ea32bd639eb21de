package app.auth2;

/**
 * The parser side of one item type's forward sync: the event source that takes its items.
 */
public final class ForwardSyncHolder {
    final EventSource eventSource;

    public ForwardSyncHolder(EventSource eventSource) {
        this.eventSource = eventSource;
    }
}
