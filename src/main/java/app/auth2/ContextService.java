package app.auth2;

/**
 * Takes the context a push message brought for a service (its queries and how long they hold).
 */
public interface ContextService {
    void handle(ContextDto dto, String serviceId);
}
