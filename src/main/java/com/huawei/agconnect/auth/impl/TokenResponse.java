package com.huawei.agconnect.auth.impl;

/**
 * The "userInfo" result of a sign-in reply: the user's id.
 */
public class TokenResponse {
    private String uid;

    public String getUid() {
        return uid;
    }
}
