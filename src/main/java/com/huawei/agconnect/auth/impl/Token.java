package com.huawei.agconnect.auth.impl;

/**
 * A token of a sign-in reply and how long it stays valid, in seconds.
 */
public class Token {
    private String token;
    private long validPeriod;

    public String getToken() {
        return token;
    }

    public long getValidPeriod() {
        return validPeriod;
    }
}
