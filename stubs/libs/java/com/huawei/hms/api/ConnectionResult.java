/*
 * Stand-in for com.huawei.hms.api.ConnectionResult (HMS base library, not served by Maven
 * Central): an availability result code of the mobile services.
 */
package com.huawei.hms.api;

public class ConnectionResult {
    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;
    public static final int SERVICE_VERSION_UPDATE_REQUIRED = 2;
    public static final int SERVICE_DISABLED = 3;
    public static final int SERVICE_INVALID = 9;

    public ConnectionResult(int errorCode) {
    }
}
