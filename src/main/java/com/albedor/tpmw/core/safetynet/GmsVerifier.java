/*
 * Answers questions about Play services availability by asking GoogleApiAvailability about the
 * stored context. Nothing is cached, so each method makes a fresh query. ensureAvailable turns any
 * result other than SUCCESS into a CoreException that carries a GmsError holding that result.
 */
package com.albedor.tpmw.core.safetynet;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.albedor.tpmw.core.errors.CoreException;

/**
 * this verifies if a GMS is present and usable on a device.
 */
public class GmsVerifier implements VerifyAppsChecker {
    private final Context context;
    private final GoogleApiAvailability client;

    GmsVerifier(Context context, GoogleApiAvailability client) {
        this.context = context;
        this.client = client;
    }

    public static VerifyAppsChecker create(Context context) {
        return new GmsVerifier(context, GoogleApiAvailability.getInstance());
    }

    @Override
    public void ensureAvailable() throws CoreException {
        int errorCode = client.isGooglePlayServicesAvailable(context);
        if (errorCode != ConnectionResult.SUCCESS) {
            throw CoreException.forError(GmsError.fromErrorCode(errorCode))
                    .setMessage("Google Play services not available.")
                    .build();
        }
    }

    @Override
    public int getAvailability() {
        return client.isGooglePlayServicesAvailable(context);
    }

    @Override
    public boolean isUserRecoverable(int errorCode) {
        return client.isUserResolvableError(errorCode);
    }

    /**
     * Only SERVICE_INVALID counts as unsupported, so a device whose services are missing or need
     * an update still reports true here while isEnabled reports false.
     */
    @Override
    public boolean isSupported() {
        return getAvailability() != ConnectionResult.SERVICE_INVALID;
    }

    @Override
    public boolean isEnabled() {
        return getAvailability() == ConnectionResult.SUCCESS;
    }
}
