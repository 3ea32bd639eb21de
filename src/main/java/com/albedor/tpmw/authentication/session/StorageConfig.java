package com.albedor.tpmw.authentication.session;

import android.content.Context;

import com.albedor.tpmw.core.encryption.StringEncryptor;
import com.albedor.tpmw.core.reset.Clearable;
import com.albedor.tpmw.storage.EncryptedPreferences;

/**
 * The encrypted preferences that hold what the login remembers. Clearing it forgets all of it.
 */
public class StorageConfig implements Clearable {

    private final EncryptedPreferences preferences;

    StorageConfig(EncryptedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * @param context         the context
     * @param stringEncryptor the encryptor of the stored values
     */
    public static StorageConfig create(Context context, StringEncryptor stringEncryptor) {
        return new StorageConfig(
                EncryptedPreferences.open(context, "4c0f7a2e-3b51-4c8e-9a77-1d2e6f0b8c31", stringEncryptor));
    }

    EncryptedPreferences getPreferences() {
        return preferences;
    }

    @Override
    public void clear() {
        preferences.edit().clear().commit();
    }
}
