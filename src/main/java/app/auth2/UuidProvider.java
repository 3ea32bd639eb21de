/*
 * Supplies a list of UUIDs on request.
 */
package app.auth2;

import java.util.List;
import java.util.UUID;

public interface UuidProvider {
    List<UUID> getUuids();
}
