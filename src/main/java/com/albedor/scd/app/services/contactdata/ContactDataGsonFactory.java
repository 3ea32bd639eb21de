/*
 * Zero-argument function that returns a new default Gson on each invocation. ContactDataClient
 * wraps it in a lazy holder, so each client builds only one Gson.
 */
package com.albedor.scd.app.services.contactdata;

import com.google.gson.Gson;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ContactDataGsonFactory extends Lambda<Gson> implements Function0<Gson> {
    public static final ContactDataGsonFactory instance = new ContactDataGsonFactory();

    ContactDataGsonFactory() {
        super(0);
    }

    @Override
    public final Gson invoke() {
        return new Gson();
    }
}
