package com.albedor.scd.app.data.device;

import android.content.Context;
import android.content.SharedPreferences;

import com.albedor.tpmw.core.encryption.StringEncryptor;
import com.albedor.tpmw.core.reset.Clearable;

/**
 * The encrypted cache of the device registration (device binding), in the "DeviceRegistration"
 * preferences; its values pass through the core string encryptor. Cleared with the rest of the app data.
 */
public final class DeviceRegistrationMediator implements Clearable {

    private final SharedPreferences preferences;
    private final StringEncryptor encryptor;

    public DeviceRegistrationMediator(Context context, StringEncryptor encryptor) {
        this.preferences = context.getSharedPreferences("DeviceRegistration", Context.MODE_PRIVATE);
        this.encryptor = encryptor;
    }

    @Override
    public void clear() {
        preferences.edit().clear().apply();
    }
}
