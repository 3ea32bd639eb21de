package com.albedor.tpmw.mws.pushsync;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import app.util.Sha256;

import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.mws.v2.pushconfig.PushServiceNames;
import com.albedor.tpmw.pushnotification.sdk.model.PushConfig;

/**
 * Remembers the push service and token that were last sent, in private SharedPreferences. Only one
 * entry is kept, so marking a new config replaces the previous one.
 */
public final class SyncedPushConfigStore {

    // Holds the derived value of push service and push token.
    private static final String TOKEN_KEY = "12049287-57e8-45b8-befc-62884884b078";
    // Uses the name of the push service in plain text.
    private static final String SERVICE_KEY = "c3bdc9c0-96ca-11eb-a8b3-0242ac130003";

    private final SharedPreferences mPreferences;

    private SyncedPushConfigStore(SharedPreferences preferences) {
        mPreferences = preferences;
    }

    public static SyncedPushConfigStore create(Context context) {
        final SharedPreferences preferences = context.getSharedPreferences("10991327-04cc-454a-9f89-91a29dfb8d0a", Context.MODE_PRIVATE);
        return new SyncedPushConfigStore(preferences);
    }

    /**
     * Service name and token are joined as "service_token" and hashed, so a change to either
     * makes isSynced false.
     */
    private String buildKey(PushConfig pushConfig) throws CoreException {
        final String serviceName = PushServiceNames.toServiceName(pushConfig.getService());
        final String key = String.format("%s_%s", serviceName, pushConfig.getToken());
        return Sha256.hashString(key);
    }

    /**
     * False when nothing has been stored yet, because equals(null) is false.
     */
    synchronized boolean isSynced(PushConfig pushConfig) throws CoreException {
        final String key = buildKey(pushConfig);

        final String storedKey = mPreferences.getString(TOKEN_KEY, null);

        return key.equals(storedKey);
    }

    @SuppressLint("ApplySharedPref")
    synchronized void markSynced(PushConfig pushConfig) throws CoreException {
        final SharedPreferences.Editor edit = mPreferences.edit();
        final String key = buildKey(pushConfig);

        edit.putString(TOKEN_KEY, key);
        edit.putString(SERVICE_KEY, PushServiceNames.toServiceName(pushConfig.getService()));

        // commit() writes synchronously.
        edit.commit();
    }
}
