package com.albedor.tpmw.storage.database;

import android.content.Context;

import com.google.common.base.Optional;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.storage.errors.StorageError;

import io.requery.Persistable;
import io.requery.PersistenceException;
import io.requery.Transaction;
import io.requery.meta.EntityModel;
import io.requery.meta.QueryAttribute;
import io.requery.sql.EntityDataStore;

import java.util.List;

/**
 * Central class to manage storage of entities.
 * <p/>
 *
 * @param <ENTITY>
 *            the type of the entities
 */
public abstract class BaseEntityStore<ENTITY extends Persistable> {

    protected final Context context;
    final String databaseName;
    final int version;
    final EntityModel model;
    private final Class<ENTITY> entityClass;

    /**
     * Nothing is opened here; each subclass builds the data store lazily through getDataStore().
     */
    BaseEntityStore(final Context context, final String databaseName, final int version, final EntityModel model, final Class<ENTITY> entityClass) {
        this.context = context;
        this.databaseName = databaseName;
        this.version = version;
        this.model = model;
        this.entityClass = entityClass;
    }

    /**
     * Deletes every row of entityClass, then inserts the new list. It is only called inside
     * runInTransaction, so a failed insert rolls back the delete too. An empty list leaves the
     * table empty.
     */
    private void replaceEntities(final List entities, final EntityDataStore<Persistable> dataStore) throws PersistenceException {
        dataStore.delete(entityClass).get().value();
        dataStore.insert(entities);
    }

    /**
     * Same as {@link #clearDatabase()}.
     */
    public void clear() {
        clearDatabase();
    }

    /**
     * Clear entire database. <b>Warning!</b> All data is deleted.
     */
    public void clearDatabase() {
        // Removes the whole database file named databaseName, not just the rows of entityClass.
        context.deleteDatabase(databaseName);
    }

    /**
     * @return the first entity
     */
    public Optional<ENTITY> findFirst() throws CoreException {
        // No ordering is applied, so "first" is whatever row the query returns first. No rows
        // gives an absent Optional.
        return Optional.fromNullable(getDataStore().select(entityClass).get().firstOrNull());
    }

    /**
     * Only equality matching on one attribute. No match gives an absent Optional.
     */
    public <V> Optional<ENTITY> findFirstWhere(final QueryAttribute<ENTITY, V> attribute, final V value) throws CoreException {
        return Optional.fromNullable(getDataStore().select(entityClass).where(attribute.eq(value)).get().firstOrNull());
    }

    /**
     * @return the list of all entities
     */
    public List<ENTITY> findAll() throws CoreException {
        return getDataStore().select(entityClass).get().toList();
    }

    /**
     * Equality match on one attribute. No match gives an empty list, not null.
     */
    public <V> List<ENTITY> findAllWhere(final QueryAttribute<ENTITY, V> attribute, final V value) throws CoreException {
        return getDataStore().select(entityClass).where(attribute.eq(value)).get().toList();
    }

    /**
     * Replaces all existing entities with the given entities, which are wrapped in a transaction.
     *
     * @param entities
     *            the entities to persist
     * @throws CoreException
     *            if the list of entities could not be persisted to the database
     */
    public void replaceAll(final List<ENTITY> entities) throws CoreException {
        runInTransaction(entityDataStore -> replaceEntities(entities, entityDataStore));
    }

    /**
     * Runs the given {@code transactionBlock} inside a requery transaction.
     * <p>
     * Wraps any runtime exception into a {@link CoreException}.
     *
     * @param transactionBlock
     *            the block to run
     * @throws CoreException
     *            if an exception occurred during the transaction
     */
    public synchronized void runInTransaction(final TransactionBlock transactionBlock) throws CoreException {
        // Stays null if getDataStore() or begin() throws, so the rollback and close below are
        // skipped for a transaction that never started.
        Transaction transaction = null;
        try {
            transaction = getDataStore().transaction().begin();
            // Only runtime exceptions are caught and wrapped below, which includes requery's
            // PersistenceException. A CoreException from getDataStore() propagates unchanged.
            transactionBlock.run(getDataStore());
            transaction.commit();
        } catch (final RuntimeException e) {
            if (transaction != null) {
                transaction.rollback();
            }
            // Rollback happens before this throw, and the finally block still closes the
            // transaction afterwards.
            throw CoreException.forError(StorageError.defaultError()).withCause(e).withMessage("Database transaction failed with exception").build();
        } finally {
            if (transaction != null) {
                transaction.close();
            }
        }
    }

    /**
     * Runs outside any transaction and outside the monitor that runInTransaction holds.
     */
    public void upsert(final ENTITY entity) throws CoreException {
        getDataStore().upsert(entity);
    }

    protected abstract EntityDataStore<Persistable> getDataStore() throws CoreException;

    public interface TransactionBlock {

        /**
         * Runs the statements in a transaction.
         *
         * @param dataStore
         *            the DB layer to work on
         * @throws PersistenceException
         *             to indicate an error in the statements
         */
        void run(EntityDataStore<Persistable> dataStore) throws PersistenceException;
    }
}
