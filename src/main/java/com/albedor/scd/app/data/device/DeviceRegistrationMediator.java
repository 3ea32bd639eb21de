package com.albedor.scd.app.data.device;

import android.content.Context;
import android.content.SharedPreferences;

import com.albedor.tpmw.core.encryption.StringEncryptor;
import com.albedor.tpmw.core.reset.Clearable;

/**
 * The cache of the device registration (device binding), in the "DeviceRegistration" preferences.
 * Cleared with the rest of the app data; the string encryptor it is given is not kept, as nothing
 * is stored through it.
 */
public final class DeviceRegistrationMediator implements Clearable {

    private final SharedPreferences preferences;

    public DeviceRegistrationMediator(Context context, StringEncryptor encryptor) {
        this.preferences = context.getSharedPreferences("DeviceRegistration", Context.MODE_PRIVATE);
    }

    @Override
    public void clear() {
        preferences.edit().clear().apply();
    }
}
