package com.albedor.tpmw.settings.database;

import android.content.Context;

import com.albedor.tpmw.core.encryption.StringEncryptor;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.reset.Clearable;
import com.albedor.tpmw.storage.EncryptedPreferences;
import com.albedor.tpmw.storage.database.SqlCipherEntityStore;

import io.requery.meta.EntityModel;
import io.requery.meta.EntityModelBuilder;
import io.requery.query.Scalar;
import io.requery.query.WhereAndOr;

import java.util.List;

/**
 * Data store for Settings.
 */
public class SettingStore implements Clearable {

    private final SqlCipherEntityStore<SettingEntity2> store;

    private SettingStore(SqlCipherEntityStore<SettingEntity2> store) {
        this.store = store;
    }

    /**
     * Initialize store.
     *
     * @param context   A {@code Context} used to open the store.
     * @param encryptor An instance of {@code StringEncryptor} used to encrypt local data.
     * @return The created store.
     */
    public static SettingStore open(final Context context,
                                    final StringEncryptor encryptor) {
        // This model holds a single type, so the store only knows SettingEntity2.
        EntityModel model = new EntityModelBuilder("SettingEntity")
                .addType(SettingEntity2.entityType)
                .build();

        // Database name with schema version 1. The same identifier string is used for the store
        // and for its EncryptedPreferences.
        SqlCipherEntityStore<SettingEntity2> store = SqlCipherEntityStore.create(context,
                "ypiof", 1,
                model,
                SettingEntity2.class,
                "d4aa0d7a-b841-11e9-a2a3-2a2ae2dbcce4",
                EncryptedPreferences.open(context, "d4aa0d7a-b841-11e9-a2a3-2a2ae2dbcce4", encryptor));

        return new SettingStore(store);
    }

    // Commands

    @Override
    public void clear() {
        // Removes the rows of every owner, not only one.
        store.clearDatabase();
    }

    // Queries
    public List<SettingEntity2> findByOwner(String owner) throws CoreException {

        // Matches the owner column exactly, with the string produced by OwnerMapper.
        return store.findAllWhere(SettingEntity2.ownerAttribute, owner);
    }

    // Operations

    /**
     * Replaces all values previously saved for the provided {@code owner}. The old records are
     * removed from the store and the new are saved.
     *
     * @param owner    Reference of the owner.
     * @param settings New values to replace the saved ones.
     */
    void replaceSettings(String owner, final List<SettingEntity2> settings) throws CoreException {
        // The delete and the insert share one transaction, so a failing insert does not leave the
        // owner with its old rows gone. Calling value() on the Scalar is what executes the delete.
        // An empty list leaves the owner with no rows.
        store.runInTransaction((datastore) -> {
            ((Scalar) datastore.delete(SettingEntity2.class).where(SettingEntity2.ownerAttribute.eq(owner)).get()).value();
            datastore.insert(settings);
        });
    }

    /**
     * Changes only rows matching owner, key and type all at once. Zero matching rows is not an
     * error. value() executes the update.
     */
    void updateValues(String owner, String key, String type, String state, String value) throws CoreException {

        ((Scalar) ((WhereAndOr) ((WhereAndOr) store.getDataStore().update(SettingEntity2.class)
                .set(SettingEntity2.stateAttribute, state).set(SettingEntity2.valueAttribute, value)
                .where(SettingEntity2.ownerAttribute.eq(owner))
                .and(SettingEntity2.keyAttribute.eq(key))).and(SettingEntity2.typeAttribute.eq(type))).get()).value();
    }


    /**
     * Sets only the state and leaves value as it was.
     */
    void updateState(String owner, String key, String type, String state) throws CoreException {

        ((Scalar) ((WhereAndOr) ((WhereAndOr) store.getDataStore().update(SettingEntity2.class)
                .set(SettingEntity2.stateAttribute, state)
                .where(SettingEntity2.ownerAttribute.eq(owner))
                .and(SettingEntity2.keyAttribute.eq(key))).and(SettingEntity2.typeAttribute.eq(type))).get()).value();
    }
}
