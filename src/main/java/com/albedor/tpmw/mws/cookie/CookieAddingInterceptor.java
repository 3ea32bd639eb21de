/*
 * OkHttp interceptor that attaches the cookie held in a shared CookieStore to every outgoing
 * request. CookieSavingInterceptor fills the same store from responses, so a value received on one
 * call is sent on the next.
 */
package com.albedor.tpmw.mws.cookie;

import com.google.common.base.Optional;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CookieAddingInterceptor implements Interceptor {

    private final CookieStore cookieStore;

    public CookieAddingInterceptor(CookieStore cookieStore) {
        this.cookieStore = cookieStore;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Optional<String> cookie = cookieStore.getCookie();

        Request.Builder requestBuilder = chain.request().newBuilder();

        // With nothing stored yet, the rebuilt request goes out without a Cookie header.
        if (cookie.isPresent()) {
            requestBuilder.addHeader("Cookie", cookie.get());
        }

        return chain.proceed(requestBuilder.build());
    }
}
