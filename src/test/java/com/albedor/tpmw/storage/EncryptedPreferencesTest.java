/*
 * Checks that EncryptedPreferences hands back a written string unchanged, while the plain
 * preference file under the same name never holds that string as written. The preferences are
 * opened over the file "secrets" with a stream-cipher string encryptor.
 */
package com.albedor.tpmw.storage;

import android.app.Application;
import android.content.Context;

import com.albedor.tpmw.core.encryption.StreamCipherImpl;
import com.albedor.tpmw.core.encryption.StringEncryptorImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Values go to the preference file encrypted and come back as written. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EncryptedPreferencesTest {

    @Test
    public void storesValuesEncrypted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        EncryptedPreferences preferences = EncryptedPreferences.open(app, "secrets",
            StringEncryptorImpl.create(StreamCipherImpl.create()));

        // commit() writes synchronously, so the file already holds the value when it is read back
        // through the platform below.
        preferences.edit().putString("pin", "1234").commit();

        assertEquals("1234", preferences.getString("pin", null));
        // Reads the same file through the platform's SharedPreferences, past the encryptor; the
        // map's text holds both keys and values, so "1234" must appear in neither.
        String stored = app.getSharedPreferences("secrets", Context.MODE_PRIVATE).getAll().toString();
        assertFalse(stored, stored.contains("1234"));
    }
}
