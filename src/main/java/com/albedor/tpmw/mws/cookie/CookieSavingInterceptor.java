/*
 * OkHttp interceptor that lets the rest of the chain produce a response and then keeps its
 * Set-Cookie value in the shared CookieStore, where CookieAddingInterceptor picks it up.
 */
package com.albedor.tpmw.mws.cookie;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class CookieSavingInterceptor implements Interceptor {

    private final CookieStore cookieStore;

    public CookieSavingInterceptor(CookieStore cookieStore) {
        this.cookieStore = cookieStore;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());

        final String cookieHeader = response.header("Set-Cookie");

        // Responses without Set-Cookie leave the previously stored cookie in place.
        if (cookieHeader != null) {
            // Only the part before the first semicolon is kept, e.g. "sid=abc; Path=/" is stored
            // as "sid=abc".
            final int semicolon = cookieHeader.indexOf(";");

            // A cookie without attributes has no semicolon.
            cookieStore.setCookie(semicolon >= 0 ? cookieHeader.substring(0, semicolon) : cookieHeader);
        }

        return response;
    }
}
