/*
 * Holds at most one cookie string in memory. Each setCookie replaces the previous value, and
 * getCookie wraps it so that an unset store yields an absent Optional.
 */
package com.albedor.tpmw.mws.cookie;

import com.google.common.base.Optional;

public class CookieStore {

    private String cookie;

    public Optional<String> getCookie() {
        return Optional.fromNullable(cookie);
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }
}
