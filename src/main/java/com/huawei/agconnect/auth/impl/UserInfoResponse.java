/*
 * Profile reply carrying email, phone, display name, photo URL and metadata. emailVerified and
 * passwordSetted are read as ints and returned without conversion to booleans.
 */
package com.huawei.agconnect.auth.impl;

import com.huawei.agconnect.auth.AGConnectUserExtra;
import com.huawei.agconnect.https.annotation.Result;

public class UserInfoResponse extends BaseResponse {
    @Result("email")
    private String email;

    @Result("emailVerified")
    private int emailVerified;

    @Result("displayName")
    private String displayName;

    @Result("passwordSetted")
    private int passwordSetted;

    @Result("photoUrl")
    private String photoUrl;

    @Result("phone")
    private String phone;

    @Result("userMetaData")
    private UserMetaData userMetaData;

    public String getDisplayName() {
        return displayName;
    }

    public String getEmail() {
        return email;
    }

    public int getEmailVerified() {
        return emailVerified;
    }

    public int getPasswordSetted() {
        return passwordSetted;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public UserMetaData getUserMetaData() {
        return userMetaData;
    }

    /**
     * This declares no members of its own; it lets "userMetaData" be exposed as an
     * AGConnectUserExtra.
     */
    public static class UserMetaData implements AGConnectUserExtra {}
}
