/*
 * Stand-in for com.google.android.gms.safetynet.SafetyNet (play-services-safetynet, not served by
 * Maven Central). Hands out the one SafetyNetClient of this host.
 */
package com.google.android.gms.safetynet;

import android.content.Context;

public final class SafetyNet {

    private static final SafetyNetClient CLIENT = new SafetyNetClient();

    private SafetyNet() {
    }

    public static SafetyNetClient getClient(Context context) {
        return CLIENT;
    }
}
