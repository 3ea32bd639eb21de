/*
 * Persists AvailableOfferEntity rows in a SqlCipherEntityStore keyed by issuing account id, with
 * the same create, replace, find and clear shape as AcceptedOfferRepository.
 * AvailableOfferMapper.toEntities produces the entities this store takes, and toOffers converts
 * the ones findOffers returns.
 */
package com.albedor.scd.app.authorization2;

import android.content.Context;

import com.albedor.tpmw.core.encryption.StringEncryptor;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.storage.EncryptedPreferences;
import com.albedor.tpmw.storage.database.SqlCipherEntityStore;

import io.requery.meta.EntityModelBuilder;

import java.util.List;

/**
 * Local repository for {@link AvailableOfferEntity}.
 */

class AvailableOfferRepository {
    private final SqlCipherEntityStore<AvailableOfferEntity> store;

    AvailableOfferRepository(SqlCipherEntityStore<AvailableOfferEntity> store) {
        this.store = store;
    }

    static AvailableOfferRepository create(Context context, StringEncryptor encryptor) {
        EncryptedPreferences encryptedPreferences =
                EncryptedPreferences.open(context, "availableOfferRepoName", encryptor);
        // The model registers only AvailableOfferEntity.TYPE at schema version 1, so the table
        // layout comes from the attributes built in that class's static block.
        SqlCipherEntityStore<AvailableOfferEntity> storage =
                SqlCipherEntityStore.create(context, "fmizq", 1,
                        new EntityModelBuilder("AvailableOfferEntity")
                                .addType(AvailableOfferEntity.TYPE)
                                .build(), AvailableOfferEntity.class,
                        "38b099f2-eff9-4c1d-9bf2-b12a722510c0", encryptedPreferences);

        return new AvailableOfferRepository(storage);
    }

    void replaceOffers(String ibanId, List<AvailableOfferEntity> offers) throws CoreException {
        // Deleting by ISSUING_ACCOUNT_ID and then inserting replaces only this account's rows. Old
        // rows that share the composite key with the new ones are removed first, and an empty
        // offers list simply leaves the account with no rows.
        store.runInTransaction(dataStore -> {
                    dataStore.delete(AvailableOfferEntity.class)
                            .where(AvailableOfferEntity.ISSUING_ACCOUNT_ID.eq(ibanId))
                            .get()
                            .value();

                    dataStore.insert(offers);
                }
        );
    }

    void clear() {
        store.clearDatabase();
    }

    /**
     * Find all {@link AvailableOfferEntity} by account number id.
     *
     * @param ibanId Issuing account id.
     * @return All {@link AvailableOfferEntity} of specified account id.
     * @throws CoreException Unexpected error.
     */
    List<AvailableOfferEntity> findOffers(String ibanId) throws CoreException {
        // Matches on ISSUING_ACCOUNT_ID equality, which works because that attribute was built as
        // a StringAttribute.
        return store.findAllWhere(AvailableOfferEntity.ISSUING_ACCOUNT_ID, ibanId);
    }
}
