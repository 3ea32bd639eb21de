package com.albedor.tpmw.storage.database;

import android.content.Context;

import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.storage.EncryptedPreferences;

import io.requery.Persistable;
import io.requery.android.sqlcipher.SqlCipherDatabaseSource;
import io.requery.meta.EntityModel;
import io.requery.sql.EntityDataStore;

import java.util.UUID;

/**
 * Central class to manage storage of entities inside an SQLCipher encrypted database.
 * <p>
 * The database passphrase is persisted using an EncryptedPreferences instance and its key is provided in the constructor.
 *
 * @param <ENTITY>
 *            the type of the entities
 */
public class SqlCipherEntityStore<ENTITY extends Persistable> extends BaseEntityStore<ENTITY> {

    /**
     * Package-private so another factory can be passed in through the package-private constructor.
     */
    private final SqlCipherEntityStore.DataSourceFactory sourceFactory;

    private final String passphraseKey;
    private final EncryptedPreferences preferences;
    private EntityDataStore<Persistable> dataStore;
    private SqlCipherDatabaseSource source;

    SqlCipherEntityStore(final Context context, final String databaseName, final int version, final EntityModel model, final Class<ENTITY> entityClass,
            final String passphraseKey, final EncryptedPreferences preferences, final SqlCipherEntityStore.DataSourceFactory sourceFactory) {
        super(context, databaseName, version, model, entityClass);
        this.passphraseKey = passphraseKey;
        this.preferences = preferences;
        this.sourceFactory = sourceFactory;
    }

    /**
     * Creates the store for persisting entities representing a certain class.
     *
     * @param context
     *            the context for creating the database
     * @param storeName
     *            the name of the database where the entities are stored
     * @param databaseVersion
     *            the version of the database
     * @param model
     *            the entity model used to generate the DB
     * @param entityClass
     *            the class describing the entity schema
     * @param <ENTITY>
     *            the type of the entities
     * @param passphraseKey
     *            the key used to store the encrypted database passphrase
     * @param preferences
     *            the preferences to store the database passphrase
     * @return a persistence manager
     */

    public static <ENTITY extends Persistable> SqlCipherEntityStore<ENTITY> create(final Context context, final String storeName, final int databaseVersion,
            final EntityModel model, final Class<ENTITY> entityClass, final String passphraseKey, final EncryptedPreferences preferences) {
        return new SqlCipherEntityStore<>(context, storeName, databaseVersion, model, entityClass, passphraseKey, preferences,
                new SqlCipherEntityStore.DataSourceFactory());
    }

    /**
     * The passphrase is a random UUID string, created on first use and stored under passphraseKey.
     * It is committed before the database is created with it, so every later open reads the same
     * value.
     */
    private String getPassphrase() throws CoreException {
        String passphrase = preferences.getString(passphraseKey, null);
        if (passphrase == null) {
            passphrase = UUID.randomUUID().toString();
            preferences.edit().putString(passphraseKey, passphrase).commit();
        }
        return passphrase;
    }

    /**
     * Deletes the entire database and its stored passphrase. <b>Warning!</b> All data is deleted.
     */
    @Override
    public synchronized void clearDatabase() {
        // Order matters: the open store is closed and the file deleted first, and the cached store
        // is dropped so the next getDataStore() reopens a fresh database. Only then is the
        // passphrase removed, so that fresh database gets a newly generated one.
        if (dataStore != null) {
            dataStore.close();
            source.close();
        }
        super.clearDatabase();
        dataStore = null;
        preferences.edit().remove(passphraseKey).commit();
    }

    /**
     * Synchronized with clearDatabase so the cached dataStore is never built from a passphrase
     * that is being removed concurrently.
     */
    @Override
    public synchronized EntityDataStore<Persistable> getDataStore() throws CoreException {
        if (dataStore == null) {
            // getPassphrase() is only reached on first use or after clearDatabase(), so a new
            // passphrase can only appear for a new database file.
            source = sourceFactory.createSource(context, model, databaseName, getPassphrase(), version);
            dataStore = new EntityDataStore<>(source.getConfiguration());
        }
        return dataStore;
    }

    static class DataSourceFactory {
        SqlCipherDatabaseSource createSource(final Context context, final EntityModel model, final String databaseName, final String passphrase,
                final int version) {
            final SqlCipherDatabaseSource source = new SqlCipherDatabaseSource(context, model, databaseName, passphrase, version);
            // Keeps requery's SQL statement logging off for the encrypted database.
            source.setLoggingEnabled(false);

            return source;
        }
    }
}
