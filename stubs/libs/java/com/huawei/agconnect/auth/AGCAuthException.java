/*
 * Stand-in for com.huawei.agconnect.auth.AGCAuthException (AGConnect auth, not served by Maven
 * Central): an auth failure with its code, either found on this side or reported by the service.
 */
package com.huawei.agconnect.auth;

import com.huawei.agconnect.auth.impl.AuthResponse;
import com.huawei.agconnect.auth.impl.BaseResponse;

public class AGCAuthException extends Exception {
    public static final int NULL_USER = 2;
    public static final int EMAIL_VERIFY_CODE_EMPTY = 6;
    public static final int PHONE_VERIFY_CODE_EMPTY = 7;
    public static final int EMAIL_EMPTY = 203817223;
    public static final int PHONE_EMPTY = 203817224;
    public static final int PASSWORD_EMPTY = 203818068;

    private final int code;

    public AGCAuthException(String message, int code) {
        super(message);
        this.code = code;
    }

    /**
     * From a reply whose "ret" result reports a failure; a reply without one counts as code -1.
     */
    public AGCAuthException(BaseResponse response) {
        this(response.getAuthResponse() != null ? response.getAuthResponse().getMsg() : "no result in reply",
                response.getAuthResponse() != null ? response.getAuthResponse().getCode() : -1);
    }

    public int getCode() {
        return code;
    }

    public static String getMsgByCode(int code) {
        switch (code) {
            case NULL_USER:
                return "no user signed in";
            case EMAIL_VERIFY_CODE_EMPTY:
            case PHONE_VERIFY_CODE_EMPTY:
                return "verify code can not be null or empty";
            case EMAIL_EMPTY:
                return "email can not be null or empty";
            case PHONE_EMPTY:
                return "phone can not be null or empty";
            case PASSWORD_EMPTY:
                return "password can not be null or empty";
            default:
                return "auth error " + code;
        }
    }
}
