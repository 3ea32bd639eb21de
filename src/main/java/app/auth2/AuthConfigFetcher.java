/*
 * Fetches configurations: callers pass raw config and default string maps with a timestamp, and
 * the callback receives both as policy-entry maps.
 */
package app.auth2;

import java.util.Map;

public interface AuthConfigFetcher {
   void fetchConfigs(Map<String, Map<String, String>> configs, Map<String, Map<String, String>> defaults, long timestamp, AuthConfigFetcher.FetchCallback callback);

   public interface FetchCallback {
      void onConfigs(Map<String, SyncConfig2.PolicyEntry> configs, Map<String, SyncConfig2.PolicyEntry> defaults);
   }
}
