package app.auth2;

import java.util.HashMap;
import java.util.Map;

/**
 * The last login answer of each service, by service id (null is a key like any other).
 */
final class LoginResultStore {
    private final Map<String, LoginResponse> results = new HashMap<>();

    final synchronized void put(String serviceId, LoginResponse response) {
        results.put(serviceId, response);
    }
}
