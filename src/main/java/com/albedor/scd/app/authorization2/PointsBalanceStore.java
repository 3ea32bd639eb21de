/*
 * Wraps an encrypted SqlCipherEntityStore of PointsBalanceEntity rows keyed by issuing account id.
 * create opens a preferences file and builds the database from a model that holds only
 * PointsBalanceEntity.typeDefinition. The other methods replace, clear or look up rows.
 */
package com.albedor.scd.app.authorization2;

import android.content.Context;

import com.google.common.base.Optional;
import com.albedor.tpmw.storage.EncryptedPreferences;
import com.albedor.tpmw.storage.database.SqlCipherEntityStore;

import io.requery.meta.EntityModelBuilder;

import com.albedor.tpmw.core.encryption.StringEncryptor;
import com.albedor.tpmw.core.errors.CoreException;

class PointsBalanceStore {
    private static final String ENCRYPTED_PREFERENCES_LABEL = "fvksm";
    private static final String ENCRYPTED_PREFERENCES_KEY = "f2b2ae72-7b75-4f45-a612-c10c8eef24ed";
    private static final int DATABASE_VERSION = 1;
    private static final String REPOSITORY_NAME = "pointsBalanceRepoName";
    private static final String MODEL_NAME = "PointsBalanceEntity";
    private final SqlCipherEntityStore<PointsBalanceEntity> store;

    PointsBalanceStore(SqlCipherEntityStore<PointsBalanceEntity> store) {
        this.store = store;
    }

    /**
     * Builds a new store on each call. The preferences file and ENCRYPTED_PREFERENCES_KEY go into
     * SqlCipherEntityStore.create alongside the one-type entity model.
     */
    static PointsBalanceStore create(Context context, StringEncryptor encryptor) {
        EncryptedPreferences preferences = EncryptedPreferences.open(context, REPOSITORY_NAME, encryptor);
        SqlCipherEntityStore<PointsBalanceEntity> sqlCipherEntityStore =
            SqlCipherEntityStore.create(context, ENCRYPTED_PREFERENCES_LABEL, DATABASE_VERSION,
                new EntityModelBuilder(MODEL_NAME).addType(PointsBalanceEntity.typeDefinition).build(),
                PointsBalanceEntity.class, ENCRYPTED_PREFERENCES_KEY, preferences);

        return new PointsBalanceStore(sqlCipherEntityStore);
    }

    void replaceBalance(String accountId, PointsBalanceEntity balance) throws CoreException {
        // The delete and the insert run in one runInTransaction block, leaving a single row for
        // the account after each call. get().value() is what executes the requery delete; until
        // then it is only a built query.
        store.runInTransaction(dataStore -> {
            dataStore.delete(PointsBalanceEntity.class)
                .where(PointsBalanceEntity.issuingAccountIdAttribute.eq(accountId)).get().value();
            dataStore.insert(balance);
        });

    }

    void clearBalances() {
        store.clearDatabase();
    }

    Optional<PointsBalanceEntity> findBalance(String accountId) throws CoreException {
        // Looks up the row whose key column equals accountId; BalanceSyncRepository maps an absent
        // result to null.
        return store.findFirstWhere(PointsBalanceEntity.issuingAccountIdAttribute, accountId);
    }
}
