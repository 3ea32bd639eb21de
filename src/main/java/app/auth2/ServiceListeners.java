package app.auth2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The services of a session that wait for a task, by the task's tag.
 */
final class ServiceListeners {
    private final Map<Object, List<Service>> listeners = new HashMap<>();

    /**
     * A copy of the services waiting under key; empty when none does.
     */
    final synchronized List<Service> getListeners(Object key) {
        List<Service> waiting = listeners.get(key);
        return waiting == null ? new ArrayList<Service>() : new ArrayList<>(waiting);
    }
}
