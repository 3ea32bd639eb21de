/*
 * Checks in order whether any location provider exists, then whether the app has location
 * permission, and only then asks LocationManager2 for a single fix, reading the limits from the
 * query's settings each time it fetches. Each outcome reports to the responder under the
 * "geolocation" query name: a fix gives latitude, longitude, accuracy and time as strings with a
 * new AnswerType, and every other outcome gives an empty map with the answer from
 * GeoConstants.resolve.
 */
package app.auth2;

import android.location.Location;

import java.util.HashMap;
import java.util.Map;

import app.auth.callback.LocationPermissionCallback;
import app.auth.listener.Dispatcher;

/**
 * Answers the "geolocation" context query with one location fix. The query's own settings give the
 * timeout and the largest age (seconds) and accuracy (meters) a fix may have. Without the location
 * permission the app's listener is asked for it, and a grant fetches again; a refusal, no provider or
 * no fix answers the query without values.
 */
final class GeoLocationHandler implements ServiceHandle {
    static final String QUERY = "geolocation";
    private static final long DEFAULT_TIMEOUT = 30;
    private static final long DEFAULT_MAX_ACCURACY = 100;
    private static final long DEFAULT_MAX_AGE = 300;

    private final LocationManager2 locations;
    private final Map<String, String> settings;
    private final Dispatcher permissionListener;

    GeoLocationHandler(LocationManager2 locations, Map<String, String> settings, Dispatcher permissionListener) {
        this.locations = locations;
        // A null settings map becomes an empty one, so every limit falls back to its default.
        this.settings = settings == null ? new HashMap<String, String>() : settings;
        this.permissionListener = permissionListener;
    }

    @Override
    public final void fetch(final long logLevel, final GeoResponder responder) {
        if (!locations.hasAnyProvider()) {
            responder.onResult(QUERY, new HashMap<String, String>(), GeoConstants.resolve(GeoConstants.Region.code, QUERY));
            return;
        }
        if (!locations.hasLocationPermission()) {
            permissionListener.onLocationPermission(new LocationPermissionCallback() {
                @Override
                public void grant() {
                    // A grant runs fetch again with the same arguments, so the provider and
                    // permission checks run again before any request.
                    fetch(logLevel, responder);
                }

                @Override
                public void deny() {
                    responder.onResult(QUERY, new HashMap<String, String>(), GeoConstants.resolve(GeoConstants.Region.code, QUERY));
                }
            });
            return;
        }
        // Arguments go in the order timeout, max_accuracy, max_age, each read fresh from settings
        // on this call.
        locations.requestLocation(setting("timeout", DEFAULT_TIMEOUT), setting("max_accuracy", DEFAULT_MAX_ACCURACY),
                setting("max_age", DEFAULT_MAX_AGE), new LocationManager2.LocationCallback() {
                    @Override
                    public void onSuccess(Location location) {
                        Map<String, String> values = new HashMap<>();
                        values.put("latitude", String.valueOf(location.getLatitude()));
                        values.put("longitude", String.valueOf(location.getLongitude()));
                        values.put("accuracy", String.valueOf(location.getAccuracy()));
                        values.put("time", String.valueOf(location.getTime()));
                        // A new AnswerType with its default fields is the answer for a query that
                        // got values.
                        responder.onResult(QUERY, values, new AnswerType());
                    }

                    @Override
                    public void onFailure() {
                        responder.onResult(QUERY, new HashMap<String, String>(), GeoConstants.resolve(GeoConstants.Region.code, QUERY));
                    }
                });
    }

    private long setting(String name, long fallback) {
        String value = settings.get(name);
        if (value == null) {
            return fallback;
        }
        try {
            // Example: " 45 " gives 45; a missing value or one like "abc" gives the fallback; a
            // negative number is returned as parsed.
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
