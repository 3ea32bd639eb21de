/*
 * Stand-in for com.huawei.agconnect.auth.EmailUser (AGConnect auth, not served by Maven Central):
 * the email, password and verification code of an account to create.
 */
package com.huawei.agconnect.auth;

import android.text.TextUtils;

public class EmailUser {
    private final String email;
    private final String password;
    private final String verifyCode;

    public EmailUser(String email, String password, String verifyCode) {
        this.email = email;
        this.password = password;
        this.verifyCode = verifyCode;
    }

    public String getEmail() {
        return email;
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
    public int verifyEmailUser(boolean passwordOptional) {
        if (TextUtils.isEmpty(email)) {
            return AGCAuthException.EMAIL_EMPTY;
        }
        if (!passwordOptional && TextUtils.isEmpty(password)) {
            return AGCAuthException.PASSWORD_EMPTY;
        }
        if (TextUtils.isEmpty(verifyCode)) {
            return AGCAuthException.EMAIL_VERIFY_CODE_EMPTY;
        }
        return 0;
    }
}
