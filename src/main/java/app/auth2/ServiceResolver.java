package app.auth2;

import app.auth.Service;

/**
 * Finds the service with an id; an unknown id gives an unregistered service.
 */
public interface ServiceResolver {
    Service resolve(String serviceId);
}
