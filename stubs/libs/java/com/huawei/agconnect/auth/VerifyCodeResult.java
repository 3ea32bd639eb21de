/*
 * Stand-in for com.huawei.agconnect.auth.VerifyCodeResult (AGConnect auth, not served by Maven
 * Central): how soon a new code may be asked for and how long a code stays valid.
 */
package com.huawei.agconnect.auth;

public class VerifyCodeResult {
    private final String shortestInterval;
    private final String validityPeriod;

    public VerifyCodeResult(String shortestInterval, String validityPeriod) {
        this.shortestInterval = shortestInterval;
        this.validityPeriod = validityPeriod;
    }

    public String getShortestInterval() {
        return shortestInterval;
    }

    public String getValidityPeriod() {
        return validityPeriod;
    }
}
