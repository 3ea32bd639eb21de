/*
 * Stand-in for com.huawei.agconnect.common.api.AAID (AGConnect core, not served by Maven Central):
 * the anonymous id of this app install, made once per process on this host.
 */
package com.huawei.agconnect.common.api;

import java.util.UUID;

public final class AAID {
    public static final AAID INSTANCE = new AAID();

    private final String id = UUID.randomUUID().toString();

    private AAID() {
    }

    public String getId() {
        return id;
    }
}
