package com.albedor.scd.app.services.apprating;

import com.google.gson.Gson;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Each invoke() call returns a new instance. INSTANCE itself is shared.
 */
final class GsonProvider extends Lambda<Gson> implements Function0<Gson> {
    public static final GsonProvider INSTANCE = new GsonProvider();

    @Override
    public final Gson invoke() {
        return new Gson();
    }

    GsonProvider() {
        super(0);
    }
}
