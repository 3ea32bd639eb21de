/*
 * Zero-argument function that returns a new default Gson on every call. DeviceRegistrationClient
 * hands it to a lazy holder, so each client creates a single Gson.
 */
package com.albedor.scd.app.services.deviceregistration;

import com.google.gson.Gson;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DeviceRegistrationGsonFactory extends Lambda<Gson> implements Function0<Gson> {
    public static final DeviceRegistrationGsonFactory instance = new DeviceRegistrationGsonFactory();

    DeviceRegistrationGsonFactory() {
        super(0);
    }

    @Override
    public final Gson invoke() {
        return new Gson();
    }
}
