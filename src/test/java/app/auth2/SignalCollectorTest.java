/*
 * Each test sets the emulated device's location permission and GPS fix, then calls fetch. fetch
 * asks a SignalCollector for a geolocation and a wifi handset query and an attestation trust
 * query, and stores the two maps its callback gets in fields. The assertions read those fields
 * straight after fetch returns, so every answer must have arrived by then. A status code of 0 goes
 * with filled params. The queries with no source, and geolocation without permission, carry the
 * GENERAL_ERROR code.
 */
package app.auth2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A context request's handset and trust queries: the geolocation query answers with a fix (also once
 * the app's listener grants the permission), or with a failure when the permission is denied; queries
 * the SDK has no source for are answered as unsupported, and the callback gets both sides once every
 * query has answered.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SignalCollectorTest {
    private final Application context = RuntimeEnvironment.getApplication();
    /**
     * Null until the fetch callback runs. The first map it passes is read as the handset answers
     * and the second as the trust answers.
     */
    private Map<String, SyncConfig2.PolicyEntry> handset;
    private Map<String, SyncConfig2.PolicyEntry> trust;
    private final PermissionListenerSet permissions = new PermissionListenerSet();

    private void fetch() {
        // LinkedHashMap keeps geolocation before wifi; geolocation carries a max_age parameter and
        // wifi none.
        Map<String, Map<String, String>> handsetQueries = new LinkedHashMap<>();
        handsetQueries.put("geolocation", Collections.singletonMap("max_age", "60"));
        handsetQueries.put("wifi", Collections.<String, String>emptyMap());
        Map<String, Map<String, String>> trustQueries = Collections.singletonMap("attestation",
                Collections.<String, String>emptyMap());
        new SignalCollector(context, Looper.getMainLooper(), permissions)
                .fetchConfigs(handsetQueries, trustQueries, 0, (configs, defaults) -> {
                    handset = configs;
                    trust = defaults;
                });
    }

    private void provideFix() {
        LocationManager locations = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Enables the GPS provider in the shadow location manager, which then serves the fix below
        // as its last known location.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(-33.9);
        fix.setLongitude(18.4);
        fix.setAccuracy(10);
        // Stamped with the current elapsed time, so the fix has no age when it is read, well
        // inside the query's max_age of 60.
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    @Test
    public void geolocationAnswersWithTheFix() {
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        provideFix();

        fetch();

        assertNotNull(handset);
        SyncConfig2.PolicyEntry geolocation = handset.get("geolocation");
        assertEquals(0, geolocation.source.code);
        assertEquals("-33.9", geolocation.params.get("latitude"));
        assertEquals("18.4", geolocation.params.get("longitude"));
        assertEquals(ErrorMessages.GENERAL_ERROR.code, handset.get("wifi").source.code);
        assertEquals(ErrorMessages.GENERAL_ERROR.code, trust.get("attestation").source.code);
    }

    @Test
    public void permissionGrantedWhenAskedIsAnsweredWithTheFix() {
        provideFix();
        // The permission is missing when fetch starts. The listener grants it in the shadow first
        // and only then calls grant, so it is held when the collector goes on.
        permissions.addItem(callback -> {
            shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
            callback.grant();
        });

        fetch();

        assertNotNull(handset);
        assertEquals("-33.9", handset.get("geolocation").params.get("latitude"));
    }

    @Test
    public void deniedPermissionIsAnsweredAsAFailure() {
        // No permission and no listener, so the geolocation query is refused.
        fetch();

        assertNotNull(handset);
        SyncConfig2.PolicyEntry geolocation = handset.get("geolocation");
        assertEquals(ErrorMessages.GENERAL_ERROR.code, geolocation.source.code);
        // A failed answer has no params, while trust still holds its single attestation answer.
        assertEquals(0, geolocation.params.size());
        assertEquals(1, trust.size());
    }
}
