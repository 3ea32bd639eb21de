/*
 * Stand-in for com.huawei.agconnect.common.api.AgcCrypto (AGConnect core, not served by Maven
 * Central): names the cipher for values kept in shared preferences. The stand-in SharedPrefUtil
 * keeps them in the app's private preferences as they are.
 */
package com.huawei.agconnect.common.api;

public final class AgcCrypto {
    private AgcCrypto() {
    }
}
