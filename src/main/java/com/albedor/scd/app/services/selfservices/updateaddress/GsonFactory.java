/*
 * Produces a new Gson each time invoke runs; UpdateAddressClient passes the shared INSTANCE to
 * LazyKt.lazy so that it builds its Gson on first use.
 */
package com.albedor.scd.app.services.selfservices.updateaddress;

import com.google.gson.Gson;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class GsonFactory extends Lambda<Gson> implements Function0<Gson> {

    public static final GsonFactory INSTANCE = new GsonFactory();

    @Override
    public final Gson invoke() {
        return new Gson();
    }

    GsonFactory() {
        super(0);
    }
}
