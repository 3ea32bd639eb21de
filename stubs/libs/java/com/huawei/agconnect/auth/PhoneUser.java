/*
 * Stand-in for com.huawei.agconnect.auth.PhoneUser (AGConnect auth, not served by Maven Central):
 * the phone number, password and verification code of an account to create.
 */
package com.huawei.agconnect.auth;

import android.text.TextUtils;

public class PhoneUser {
    private final String countryCode;
    private final String phoneNumber;
    private final String password;
    private final String verifyCode;

    public PhoneUser(String countryCode, String phoneNumber, String password, String verifyCode) {
        this.countryCode = countryCode;
        this.phoneNumber = phoneNumber;
        this.password = password;
        this.verifyCode = verifyCode;
    }

    /**
     * Country code and number as one account string, "+86-123".
     */
    public String getPhone() {
        String code = countryCode != null && !countryCode.startsWith("+") ? "+" + countryCode : countryCode;
        return code + "-" + phoneNumber;
    }

    public String getPassword() {
        return password;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    /**
     * 0 when complete, else the AGCAuthException code of the first missing value.
     */
    public int verifyPhoneUser(boolean passwordOptional) {
        if (TextUtils.isEmpty(countryCode) || TextUtils.isEmpty(phoneNumber)) {
            return AGCAuthException.PHONE_EMPTY;
        }
        if (!passwordOptional && TextUtils.isEmpty(password)) {
            return AGCAuthException.PASSWORD_EMPTY;
        }
        if (TextUtils.isEmpty(verifyCode)) {
            return AGCAuthException.PHONE_VERIFY_CODE_EMPTY;
        }
        return 0;
    }
}
