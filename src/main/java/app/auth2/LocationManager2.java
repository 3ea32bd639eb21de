/*
 * Obtains one device location for a caller, first from the cached network and GPS fixes and
 * otherwise from live updates. Live updates stop when a fix is both accurate and recent enough, or
 * when a timeout fires. When no cached fix passes the accuracy and age checks, requestLocation
 * shares an AtomicBoolean and an AtomicReference between a SingleUpdateListener and a Timer task.
 * Whichever of the two sets the flag first calls the callback, so a request answers at most once.
 * Provider enabled states are read once in the constructor, so a provider switched on later is not
 * used.
 */
package app.auth2;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

final class LocationManager2 {
    final android.location.LocationManager locationManager;
    private final Context context;
    private final boolean gpsEnabled;
    private final boolean networkEnabled;
    private final Looper looper;

    LocationManager2(Context context, Looper looper) {
        this.context = context;
        this.looper = looper;
        this.locationManager = (android.location.LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        // Cache enabled status at construction time
        this.gpsEnabled = locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);
        this.networkEnabled = locationManager.isProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER);
    }

    interface LocationCallback {
        void onSuccess(Location location);
        void onFailure();
    }

    /**
     * Age in whole seconds, found by truncating both the current time and the fix time to seconds
     * before subtracting. From API 17 it uses the monotonic elapsed-realtime clock; before that it
     * compares wall-clock milliseconds with the fix's time. For example, now at 10.9 s and a fix
     * at 9.1 s give 10 - 9 = 1 second.
     */
    private static long getAgeSeconds(Location location) {
        final TimeUnit timeUnit;
        final long age;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            timeUnit = TimeUnit.NANOSECONDS;
            age = timeUnit.toSeconds(SystemClock.elapsedRealtimeNanos())
                    - timeUnit.toSeconds(location.getElapsedRealtimeNanos());
        } else {
            timeUnit = TimeUnit.MILLISECONDS;
            age = timeUnit.toSeconds(System.currentTimeMillis())
                    - timeUnit.toSeconds(location.getTime());
        }
        return age;
    }

    /**
     * The comparison is strict: with maxAge 30, a fix aged exactly 30 seconds is rejected. A null
     * location is never recent.
     */
    private static boolean isRecent(Location location, long maxAge) {
        return location != null && (getAgeSeconds(location) < maxAge);
    }

    //validate againset the maxAccuaracy and maxAge parameter
    private static boolean isUsable(Location location, long maxAccuracy,
                                    long maxAge) {
        return isAccurateEnough(location, maxAccuracy)
                && isRecent(location, maxAge);
    }

    /**
     * Compares strictly against maxAccuracy in the unit of Location.getAccuracy, which is meters.
     * A null location fails.
     */
    private static boolean isAccurateEnough(Location location, long maxAccuracy) {
        return location != null && (location.getAccuracy() < maxAccuracy);
    }

    /**
     * When only one provider has a cached fix, that fix is returned without any check, and null is
     * returned when neither has one. When both exist, a GPS fix passing both checks wins over a
     * passing network fix. If neither passes, the younger fix wins, and ties go to network.
     */
    private Location getBestLastKnownLocation(long maxAccuracy, long maxAge) {
        final Location gpsLocation;
        final Location networkLocation;

        networkLocation = locationManager.getLastKnownLocation(
                android.location.LocationManager.NETWORK_PROVIDER);

        gpsLocation = locationManager.getLastKnownLocation(
                android.location.LocationManager.GPS_PROVIDER);

        if (networkLocation == null) {
            // Only gpsLocation can be non-null
            return gpsLocation;
        } else if (gpsLocation == null) {
            // Only networkLocation can be non-null
            return networkLocation;
        } else {
            // Both networkLocation and gpsLocation are non-null
            if (isUsable(gpsLocation, maxAccuracy, maxAge)) {
                // Return the gpsLocation because it is good enough
                return gpsLocation;
            } else if (isUsable(networkLocation, maxAccuracy, maxAge)) {
                // Return networkLocation because it is good enough
                return networkLocation;
            } else {
                // Don't have a good location; Let's pick the newer location
                return (getAgeSeconds(gpsLocation) < getAgeSeconds(networkLocation)) ?
                        gpsLocation : networkLocation;
            }
        }
    }

    /**
     * Receives updates from both providers for one request. It shares the responded flag and the
     * best-so-far reference with the timeout task, so the two can race without answering twice.
     */
    final class SingleUpdateListener implements LocationListener {

        private final LocationCallback callback;
        private final LocationManager locationManager;
        private final Timer timer;
        private final AtomicReference<Location> bestLocation;
        private final AtomicBoolean responded;
        private final long maxAccuracy;
        private final long maxAge;

        SingleUpdateListener(LocationManager locationManager,
                             Timer timer,
                             long maxAccuracy,
                             long maxAge,
                             LocationCallback callback,
                             AtomicBoolean responded,
                             AtomicReference<Location> bestLocation) {
            this.callback = callback;
            this.locationManager = locationManager;
            this.timer = timer;
            this.maxAccuracy = maxAccuracy;
            this.maxAge = maxAge;
            this.responded = responded;
            this.bestLocation = bestLocation;
        }

        @Override
        public void onLocationChanged(Location latestLocation) {
            // Keeps the most accurate fix seen so far, even one that is too old, so the timeout
            // task has something to report. A lower accuracy value means a tighter fix.
            final Location currentBestLocation = this.bestLocation.get();
            if (currentBestLocation == null
                    || latestLocation.getAccuracy() < currentBestLocation.getAccuracy()) {
                this.bestLocation.set(latestLocation);
            }

            boolean isValidLocation = isUsable(latestLocation, this.maxAccuracy, this.maxAge);
            if (isValidLocation) {
                // Stops the timeout and unregisters from both providers in one call, since this
                // same listener object was registered for each.
                this.timer.cancel();
                this.locationManager.removeUpdates(this);

                if (responded.getAndSet(true)) {
                    // Another responder already answered
                    return;
                }

                // Dispatch a valid location result
                this.callback.onSuccess(latestLocation);
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            // Ignored
        }

        @Override
        public void onProviderEnabled(String provider) {
            // Ignored
        }

        @Override
        public void onProviderDisabled(String provider) {
            // Ignored
        }
    }

    /**
     * timeout and maxAge are in seconds. The callback runs here synchronously when a cached fix is
     * good enough; otherwise it runs later on the looper thread or on the timer's thread.
     */
    void requestLocation(long timeout, long maxAccuracy,
                         long maxAge, final LocationCallback callback) {
        // Check if we have a cached lastKnownLocation that is usable
        final Location lastKnownLocation = getBestLastKnownLocation(maxAccuracy, maxAge);

        if (isUsable(lastKnownLocation, maxAccuracy, maxAge)) {
            callback.onSuccess(lastKnownLocation);
            return;
        }

        // Seeded with the cached fix, which may be null or stale, so a timeout with no live
        // updates can still return it.
        final AtomicReference<Location> bestLocation = new AtomicReference<>(lastKnownLocation);

        // Set by whichever of the listener and the timer responds first
        final AtomicBoolean responded = new AtomicBoolean(false);

        final Timer timer = new Timer("SampleLocation");

        final SingleUpdateListener listener = new SingleUpdateListener(
                locationManager,
                timer,
                maxAccuracy,
                maxAge,
                callback,
                responded,
                bestLocation);

        // Timer: Register for a timeout
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Unregisters first so no new update arrives after this point. The responded flag
                // still settles a race with an update that is already being handled.
                locationManager.removeUpdates(listener);
                timer.cancel();

                // On timeout, the best fix collected so far is reported even if it fails the
                // accuracy or age checks. The caller gets onFailure only when there is no fix at
                // all.
                final Location location = bestLocation.get();
                final boolean hasLocation = location != null;

                  if (hasLocation) {
                      if (!responded.getAndSet(true)) {
                          // If we won the race, respond
                          callback.onSuccess(location);
                      }
                  } else {
                      if (!responded.getAndSet(true)) {
                          // If we won the race, respond
                          callback.onFailure();
                      }
                  }
            }
        }, TimeUnit.SECONDS.toMillis(timeout));

        // The timer is already scheduled, so a request with neither provider enabled still ends
        // when the timeout expires, with the stale cached fix or with onFailure.
        if (networkEnabled) {
            // Location: Register for network location updates
            locationManager.requestLocationUpdates(
                    android.location.LocationManager.NETWORK_PROVIDER,
                    MIN_TIME_BW_UPDATES,
                    MIN_DISTANCE_CHANGE_FOR_UPDATES,
                    listener,
                    looper);
        }

        if (gpsEnabled) {
            // Location: Register for GPS location updates
            locationManager.requestLocationUpdates(
                    android.location.LocationManager.GPS_PROVIDER,
                    MIN_TIME_BW_UPDATES,
                    MIN_DISTANCE_CHANGE_FOR_UPDATES,
                    listener,
                    looper);
        }
    }

    /**
     * Reflects the provider states cached at construction, not the current ones.
     */
    final boolean hasAnyProvider() {
        final boolean gotGpsProvider = this.gpsEnabled;
        final boolean gotNetworkProvider = this.networkEnabled;
        return gotGpsProvider || gotNetworkProvider;
    }

    /**
     * Either fine or coarse permission is enough.
     */
    final boolean hasLocationPermission() {
        return (PermissionChecker
                .checkPermissions(context, Manifest.permission.ACCESS_FINE_LOCATION))
                || PermissionChecker
                .checkPermissions(context, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * Update hints for both provider registrations: at most one update per 1000 ms and per 1 meter
     * of movement.
     */
    private static final long MIN_TIME_BW_UPDATES = 1000;
    private static final float MIN_DISTANCE_CHANGE_FOR_UPDATES = 1;
}
