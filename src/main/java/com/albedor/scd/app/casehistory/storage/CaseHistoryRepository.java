/*
 * Wraps an encrypted SQL entity store holding CaseTask rows for the case history and offers a
 * whole-table replace, clear, lookup by id and list-all. create() builds the store with its own
 * encrypted preferences file and an entity model containing CaseTask. The other methods are
 * package-private and are called by DefaultCaseHistoryStore, which does the model mapping.
 */
package com.albedor.scd.app.casehistory.storage;

import android.content.Context;

import com.google.common.base.Optional;
import com.albedor.tpmw.core.encryption.StringEncryptor;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.storage.EncryptedPreferences;
import com.albedor.tpmw.storage.database.SqlCipherEntityStore;

import io.requery.meta.EntityModelBuilder;

import java.util.List;

public final class CaseHistoryRepository {

    private static final String NAMESPACE = "hiyxj";
    private static final int DATABASE_VERSION = 2;
    private static final String DATABASE_NAME = "b49a8094-61c4-48db-94f2-2fbad62d29f0";

    private static final String PREF_FILE_NAME = "historyCaseRepoName";

    private final SqlCipherEntityStore<CaseTask> store;

    private CaseHistoryRepository(SqlCipherEntityStore<CaseTask> store) {
        this.store = store;
    }

    public static CaseHistoryRepository create(Context context, StringEncryptor encryptor) {
        EncryptedPreferences encryptedPreferences = EncryptedPreferences.open(context, PREF_FILE_NAME, encryptor);

        SqlCipherEntityStore<CaseTask> store = SqlCipherEntityStore.create(
                context,
                NAMESPACE,
                DATABASE_VERSION,
                new EntityModelBuilder("ScdHistoryCase").addType(CaseTask.ENTITY_TYPE).build(),
                CaseTask.class,
                DATABASE_NAME,
                encryptedPreferences
        );

        return new CaseHistoryRepository(store);
    }

    /**
     * Deletes every CaseTask row and inserts the given list inside a single runInTransaction
     * callback, so afterwards the table holds exactly the new list; an empty list leaves it empty.
     * value() is what runs the requery delete; without it, the delete would only be built.
     */
    void replaceAll(final List<CaseTask> caseTasks) throws CoreException {
        store.runInTransaction(transactionStore -> {
            transactionStore.delete(CaseTask.class).get().value();
            transactionStore.insert(caseTasks);
        });
    }

    void clear() {
        store.clearDatabase();
    }

    Optional<CaseTask> find(final String taskId) throws CoreException {
        return store.findFirstWhere(CaseTask.ID, taskId);
    }

    List<CaseTask> findAll() throws CoreException {
        return store.findAll();
    }
}
