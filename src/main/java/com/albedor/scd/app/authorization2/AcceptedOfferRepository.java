/*
 * Keeps PaymentAuthorizationEntity rows in a SqlCipherEntityStore, grouped by issuing account id.
 * create wires the store to EncryptedPreferences opened with the caller's encryptor. replaceOffers
 * swaps one account's rows in a single runInTransaction call, findOffers reads them back by
 * account, and clear empties the store without any account filter.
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
 * Local repository for {@link PaymentAuthorizationEntity}.
 */

class AcceptedOfferRepository {
    private final SqlCipherEntityStore<PaymentAuthorizationEntity> store;

    AcceptedOfferRepository(SqlCipherEntityStore<PaymentAuthorizationEntity> store) {
        this.store = store;
    }

    /**
     * The model given to the store holds only PaymentAuthorizationEntity, at schema version 1. The
     * string arguments select the preferences and the database, so changing any of them points the
     * repository at a different store.
     */
    static AcceptedOfferRepository create(Context context, StringEncryptor encryptor) {
        EncryptedPreferences encryptedPreferences =
                EncryptedPreferences.open(context, "acceptedOfferRepoName", encryptor);
        SqlCipherEntityStore<PaymentAuthorizationEntity> storage =
                SqlCipherEntityStore.create(context, "ymcho", 1,
                        new EntityModelBuilder("AcceptedOfferEntity")
                                .addType(PaymentAuthorizationEntity.$TYPE)
                                .build(), PaymentAuthorizationEntity.class,
                        "9c39b50c-5676-429c-9a5a-1081d7e9838d", encryptedPreferences);

        return new AcceptedOfferRepository(storage);
    }

    void replaceOffers(String accountNumberId, List<PaymentAuthorizationEntity> offers)
            throws
            CoreException {
        // The delete runs before the insert, so an empty offers list leaves the account with no
        // rows. Callers must set each entity's issuing account id to accountNumberId, or
        // findOffers(accountNumberId) will not return it.
        store.runInTransaction(dataStore -> {
                    // value() executes the requery delete; without it the query is only built and
                    // never run.
                    dataStore.delete(PaymentAuthorizationEntity.class)
                            .where(PaymentAuthorizationEntity
                                    .ISSUING_ACCOUNT_ID
                                    .eq(accountNumberId))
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
     * Find all {@link PaymentAuthorizationEntity} by account number id.
     *
     * @param ibanId Issuing account number id.
     * @return All {@link PaymentAuthorizationEntity} of specified account
     * number id.
     * @throws CoreException Unexpected error.
     */
    List<PaymentAuthorizationEntity> findOffers(String ibanId) throws CoreException {
        return store.findAllWhere(PaymentAuthorizationEntity.ISSUING_ACCOUNT_ID, ibanId);
    }
}
