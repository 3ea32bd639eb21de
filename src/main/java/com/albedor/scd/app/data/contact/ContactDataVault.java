package com.albedor.scd.app.data.contact;

import android.content.Context;
import android.content.SharedPreferences;

import com.albedor.scd.app.presentation.contactdata.model.UserDataModel;
import com.albedor.tpmw.core.encryption.StringEncryptor;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.reset.Clearable;
import com.google.gson.Gson;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Keeps the user's contact data between screens: stored as JSON, encrypted by the core string encryptor,
 * in the "ContactDataVault" preferences. Cleared with the rest of the app data.
 */
public final class ContactDataVault implements Clearable {

    private static final String USER_DATA = "userData";

    private final Logger logger = LoggerFactory.getLogger(ContactDataVault.class);
    private final SharedPreferences preferences;
    private final StringEncryptor encryptor;
    private final Gson gson = new Gson();

    public ContactDataVault(Context context, StringEncryptor encryptor) {
        this.preferences = context.getSharedPreferences("ContactDataVault", Context.MODE_PRIVATE);
        this.encryptor = encryptor;
    }

    /**
     * @return the stored contact data, or null when none is stored or it cannot be read.
     */
    public UserDataModel getUserData() {
        final String encrypted = preferences.getString(USER_DATA, null);
        if (encrypted == null) {
            return null;
        }
        try {
            return gson.fromJson(encryptor.decrypt(encrypted), UserDataModel.class);
        } catch (CoreException e) {
            logger.error("Stored contact data cannot be decrypted", e);
            return null;
        }
    }

    public void setUserData(UserDataModel userData) {
        try {
            preferences.edit().putString(USER_DATA, encryptor.encrypt(gson.toJson(userData))).apply();
        } catch (CoreException e) {
            logger.error("Contact data cannot be encrypted, it is not stored", e);
        }
    }

    @Override
    public void clear() {
        preferences.edit().clear().apply();
    }
}
