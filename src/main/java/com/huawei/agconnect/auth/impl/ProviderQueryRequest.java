/*
 * Query request holding the provider number as text, so setProvider(3) stores "3".
 */
package com.huawei.agconnect.auth.impl;

import com.huawei.agconnect.https.annotation.Query;

public class ProviderQueryRequest extends BaseAuthRequest {
    @Query("provider")
    private String provider;

    public void setProvider(int provider) {
        this.provider = String.valueOf(provider);
    }
}
