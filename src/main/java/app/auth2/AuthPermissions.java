/*
 * Holds a name and a map from each key to a set of permission strings.
 */
package app.auth2;

import java.util.Map;
import java.util.Set;

public final class AuthPermissions {
   public String name;
   public Map<String, Set<String>> permissions;
}
