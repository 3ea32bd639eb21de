/*
 * Stand-in for com.huawei.agconnect.AGConnectOptions (AGConnect core, not served by Maven
 * Central): the settings of one instance. This host ships no AGConnect service file, so every path
 * reads as null.
 */
package com.huawei.agconnect;

public class AGConnectOptions {
    private final String identifier;

    AGConnectOptions(String identifier) {
        this.identifier = identifier;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getString(String path) {
        return null;
    }
}
