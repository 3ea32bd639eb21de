/*
 * Wraps an encrypted requery entity store that holds TransactionRecord rows. create opens the
 * database together with a preferences file it hands to the store. replaceAll, findAll,
 * countByOwner and deleteByOwner scope their work to one owner through the owner column. findFirst
 * matches the id column instead, and clearAll drops every row.
 */
package com.albedor.tpmw.transaction.mapping;

import android.content.Context;

import com.google.common.base.Optional;
import com.albedor.tpmw.core.encryption.StringEncryptor;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.storage.EncryptedPreferences;
import com.albedor.tpmw.storage.database.SqlCipherEntityStore;

import io.requery.meta.EntityModelBuilder;

import java.util.List;

class TransactionStorage {

    private final SqlCipherEntityStore<TransactionRecord> store;

    TransactionStorage(SqlCipherEntityStore<TransactionRecord> store) {
        this.store = store;
    }

    /**
     * Database name, schema version 2 and a model built only from TransactionRecord.TYPE are fixed
     * here, alongside the store's own preferences file.
     */
    static TransactionStorage create(Context context, StringEncryptor encryptor) {
        final EncryptedPreferences transactionRepoStore = EncryptedPreferences.open(context,
                "transactionRepoName",
                encryptor);
        final SqlCipherEntityStore<TransactionRecord> store = SqlCipherEntityStore.create(context,
                "kvizq",
                2,
                new EntityModelBuilder("TransactionEntity").addType(TransactionRecord.TYPE).build(),
                TransactionRecord.class,
                "510deac5-7084-4f2e-9a0b-5a520863745a",
                transactionRepoStore);
        return new TransactionStorage(store);
    }

    void replaceAll(String ownerToken, List<TransactionRecord> transactionRecords) throws CoreException {
        // The delete and the insert run inside runInTransaction, so an owner's rows are swapped as
        // one unit.
        store.runInTransaction(entityStore -> {
            entityStore.delete(TransactionRecord.class)
                       .where(TransactionRecord.OWNER_ATTRIBUTE.eq(ownerToken))
                       .get()
                       .value();
            entityStore.insert(transactionRecords);
        });
    }

    void clearAll() {
        store.clearDatabase();
    }

    /**
     * The argument is matched against the id column; StorageTransactionRepository passes the
     * joined owner-and-reference key here.
     */
    Optional<TransactionRecord> findFirst(String ownerToken) throws CoreException {
        return store.findFirstWhere(TransactionRecord.ID_ATTRIBUTE, ownerToken);
    }

    List<TransactionRecord> findAll(String ownerToken) throws CoreException {
        return store.findAllWhere(TransactionRecord.OWNER_ATTRIBUTE, ownerToken);
    }

    int countByOwner(String ownerToken) throws CoreException {
        // Counts the owner's rows in the database without loading them.
        return store.getDataStore()
                    .count(TransactionRecord.class)
                    .where(TransactionRecord.OWNER_ATTRIBUTE.eq(ownerToken))
                    .get()
                    .value();
    }


    void deleteByOwner(String ownerToken) throws CoreException {
        store.getDataStore()
             .delete(TransactionRecord.class)
             .where(TransactionRecord.OWNER_ATTRIBUTE.eq(ownerToken))
             .get()
             .value();
    }
}
