/*
 * Setters that both provider sign-in requests implement, so one type fills either.
 */
package com.huawei.agconnect.auth.impl;

public interface TokenRequestFields {
    void setExtraData(String str);

    void setProvider(int i);

    void setToken(String str);
}
