package app.auth2;

/**
 * Watches a run of requests: how many are pending, retried and failed, and the last message.
 */
final class StateMonitor {
    private StateMonitor() {
    }

    /**
     * Hears of the run's state.
     */
    interface Listener {
    }
}
