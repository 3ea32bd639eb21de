/*
 * Password policy reply. Both values keep the raw strings from shortestInterval and
 * validityPeriod; no parsing or units are applied here.
 */
package com.huawei.agconnect.auth.impl;

import com.huawei.agconnect.https.annotation.Result;

public class PasswordPolicyResponse extends BaseResponse {
    @Result("shortestInterval")
    private String shortestInterval;

    @Result("validityPeriod")
    private String validityPeriod;

    public String getShortestInterval() {
        return shortestInterval;
    }

    public String getValidityPeriod() {
        return validityPeriod;
    }
}
