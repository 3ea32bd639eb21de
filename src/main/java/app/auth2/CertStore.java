/*
 * Stores certificate paths per service id, optionally keyed by certificate id, and returns them as
 * a set.
 */
package app.auth2;

import java.util.Set;

public interface CertStore {
    void add(String serviceId, String certificatePath);
    void addEntry(String serviceId, String certificateId, String certificatePath);
    void remove(String serviceId);
    Set<String> getValues(String client);
}
