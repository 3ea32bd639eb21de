/*
 * Request for sending a verification code with action, email or phone, language and send interval.
 * sendInterval is an Integer so it can stay null; VerifyCodeManager sets it only for a nonzero
 * interval, while action defaults to 0.
 */
package com.huawei.agconnect.auth.impl;

import com.huawei.agconnect.https.annotation.Field;

public class VerifyCodeRequest extends BaseAuthRequest {
    @Field("action")
    private int action;
    @Field("email")
    private String email;
    @Field("lang")
    private String lang;
    @Field("phone")
    private String phone;
    @Field("sendInterval")
    private Integer sendInterval;

    public void setAction(int action) {
        this.action = action;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSendInterval(Integer sendInterval) {
        this.sendInterval = sendInterval;
    }
}
