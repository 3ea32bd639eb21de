/*
 * Stand-in for com.huawei.agconnect.auth.VerifyCodeSettings (AGConnect auth, not served by Maven
 * Central): what a verification code is asked for, in which language, and how often it may be
 * sent (seconds, 0 for the service's own).
 */
package com.huawei.agconnect.auth;

public class VerifyCodeSettings {
    private final int action;
    private final String lang;
    private final int sendInterval;

    public VerifyCodeSettings(int action, String lang, int sendInterval) {
        this.action = action;
        this.lang = lang;
        this.sendInterval = sendInterval;
    }

    public int getAction() {
        return action;
    }

    public String getLang() {
        return lang;
    }

    public int getSendInterval() {
        return sendInterval;
    }

    public interface OnVerifyCodeCallBack {
        void onVerifySuccess(String shortestInterval, String validityPeriod);

        void onVerifyFailure(Exception exception);
    }
}
