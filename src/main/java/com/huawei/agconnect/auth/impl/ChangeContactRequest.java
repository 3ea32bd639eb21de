/*
 * Request for changing a user's contact details, filled by setters with language, new email or new
 * phone, and the verification code for the new contact; any field not set stays null.
 */
package com.huawei.agconnect.auth.impl;

import com.huawei.agconnect.https.annotation.Field;

public class ChangeContactRequest extends BaseAuthRequest {
    @Field("lang")
    private String lang;
    @Field("newEmail")
    private String newEmail;
    @Field("newPhone")
    private String newPhone;
    @Field("newVerifyCode")
    private String newVerifyCode;

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setNewEmail(String newEmail) {
        this.newEmail = newEmail;
    }

    public void setNewPhone(String newPhone) {
        this.newPhone = newPhone;
    }

    public void setNewVerifyCode(String newVerifyCode) {
        this.newVerifyCode = newVerifyCode;
    }
}
