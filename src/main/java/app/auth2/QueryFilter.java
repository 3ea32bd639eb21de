/*
 * Selects the entries of a SyncPayload list that match a string.
 */
package app.auth2;

import java.util.List;

public interface QueryFilter {
	List<?> selectMatching(List<SyncPayload> list, String str);
}
