package com.albedor.scd.app.storage;

import android.content.Context;

import com.albedor.tpmw.core.encryption.StringEncryptor;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.storage.EncryptedPreferences;
import com.albedor.tpmw.storage.database.SqlCipherEntityStore;
import com.google.common.base.Optional;

import java.util.List;

import io.requery.Persistable;
import io.requery.meta.EntityModel;
import io.requery.meta.QueryAttribute;

/**
 * An encrypted cache of one entity type: a SQLCipher database whose passphrase is kept in encrypted
 * preferences. A save replaces the whole content with the given entities.
 */
public final class EntityRepository<ENTITY extends Persistable> {

    private final SqlCipherEntityStore<ENTITY> store;
    private final QueryAttribute<ENTITY, String> idAttribute;

    private EntityRepository(SqlCipherEntityStore<ENTITY> store, QueryAttribute<ENTITY, String> idAttribute) {
        this.store = store;
        this.idAttribute = idAttribute;
    }

    public static <ENTITY extends Persistable> EntityRepository<ENTITY> create(Context context, StringEncryptor encryptor,
            Config<ENTITY> config) {
        EncryptedPreferences preferences = EncryptedPreferences.open(context, config.preferencesName, encryptor);
        SqlCipherEntityStore<ENTITY> store = SqlCipherEntityStore.create(context, config.databaseName,
                config.databaseVersion, config.model, config.entityClass, config.passphraseKey, preferences);
        return new EntityRepository<>(store, config.idAttribute);
    }

    /**
     * Replaces every stored entity by the given ones, in one transaction.
     */
    public void save(List<ENTITY> entities) throws CoreException {
        store.replaceAll(entities);
    }

    public <V> List<ENTITY> findByAttribute(QueryAttribute<ENTITY, V> attribute, V value) throws CoreException {
        return store.findAllWhere(attribute, value);
    }

    public Optional<ENTITY> findById(String id) throws CoreException {
        return store.findFirstWhere(idAttribute, id);
    }

    /**
     * Deletes the database and its passphrase; the next use starts with an empty one.
     */
    public void close() {
        store.clearDatabase();
    }

    /**
     * Where and how one entity type is kept.
     */
    public static final class Config<ENTITY extends Persistable> {
        final String preferencesName;
        final String databaseName;
        final int databaseVersion;
        final EntityModel model;
        final Class<ENTITY> entityClass;
        final QueryAttribute<ENTITY, String> idAttribute;
        final String passphraseKey;

        public Config(String preferencesName, String databaseName, int databaseVersion, EntityModel model,
                Class<ENTITY> entityClass, QueryAttribute<ENTITY, String> idAttribute, String passphraseKey) {
            this.preferencesName = preferencesName;
            this.databaseName = databaseName;
            this.databaseVersion = databaseVersion;
            this.model = model;
            this.entityClass = entityClass;
            this.idAttribute = idAttribute;
            this.passphraseKey = passphraseKey;
        }
    }
}
