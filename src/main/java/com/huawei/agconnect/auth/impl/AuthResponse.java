package com.huawei.agconnect.auth.impl;

/**
 * The "ret" result of a reply: code 0 means success, any other code names the failure told in msg.
 */
public class AuthResponse {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
