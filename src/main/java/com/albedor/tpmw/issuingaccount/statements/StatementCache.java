/*
 * Stores statements per issuing account in an encrypted entity store and tracks each account's
 * sync status in encrypted preferences. refresh fetches one account's statements from the request,
 * replaces that account's stored rows in one transaction, and then marks the account's sync state
 * as succeeded. load and findStatementById read rows back and map them to domain statements. The
 * preferences object also backs the entity store, and clear wipes both.
 */
package com.albedor.tpmw.issuingaccount.statements;

import android.content.Context;

import com.google.common.base.Optional;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.device.Clock;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.common.cache.CacheLoader;
import com.albedor.tpmw.core.common.sync.SyncState;
import com.albedor.tpmw.core.encryption.StringEncryptor;
import com.albedor.tpmw.mws.v2.statementmanagement.GetStatementsRequestV2;
import com.albedor.tpmw.storage.EncryptedPreferences;
import com.albedor.tpmw.storage.database.SqlCipherEntityStore;
import com.albedor.tpmw.storage.sync.StorageSyncState;

import io.requery.meta.EntityModelBuilder;

import java.util.List;

import org.slf4j.LoggerFactory;

/**
 * Loads and synchronizes {@link Statement}s from MWS with the device.
 */
public final class StatementCache extends CacheLoader<List<Statement>, TextValue> {

  private final SqlCipherEntityStore<StatementRecordEntity> repository;
  private final EncryptedPreferences storage;
  private final Clock clock;
  private final GetStatementsRequestV2 request;

  private StatementCache(
      final SqlCipherEntityStore<StatementRecordEntity> repository,
      final EncryptedPreferences storage,
      final Clock clock,
      final GetStatementsRequestV2 request) {
    this.repository = repository;
    this.storage = storage;
    this.clock = clock;
    this.request = request;
  }

  public static StatementCache create(
      final Context context,
      final StringEncryptor database,
      final Clock clock,
      final GetStatementsRequestV2 request) {
    // This preferences instance is handed to the entity store below and also kept for sync state,
    // so one object serves both.
    final EncryptedPreferences storage = EncryptedPreferences.open(context, "tpmwStatementRepository", database);
    final SqlCipherEntityStore<StatementRecordEntity> repository = SqlCipherEntityStore.create(
        context,
        "poisl",
        1,
        new EntityModelBuilder("TpmwStatement")
            .addType(StatementRecordEntity.TYPE)
            .build(),
        StatementRecordEntity.class,
        "8bc3a778-91c3-11e9-bc42-526af7764f64",
        storage
    );
    return new StatementCache(repository, storage, clock, request);
  }

  private void storeStatements(final TextValue issuingAccountId, final List<StatementRecordEntity> statements) throws CoreException {
    // Delete and insert run in one transaction, so if the insert fails the account keeps its
    // earlier statements. Deleting by account id first drops statements the server no longer
    // returns, while rows of other accounts are left alone.
    repository.runInTransaction(t -> {
      t.delete(StatementRecordEntity.class).where(StatementRecordEntity.ISSUING_ACCOUNT_ID.eq(issuingAccountId.getValue())).get().value();
      t.insert(statements);
    });
  }

  private String syncRequiredKey(final TextValue issuingAccountId) {
    // The account id is appended to a fixed prefix; account "A1" gives the key
    // "tpmwStatementSyncRequiredPrefixA1".
    return "tpmwStatementSyncRequiredPrefix" + issuingAccountId.getValue();
  }

  @Override
  public void clear() {
    storage.edit().clear().apply();
    repository.clearDatabase();
  }

  @Override
  public List<Statement> load(final TextValue issuingAccountId) throws CoreException {
    // Returns the statements of this account only, as an immutable list built by StatementMapper.
    return StatementMapper.toDomainList(repository.findAllWhere(StatementRecordEntity.ISSUING_ACCOUNT_ID, issuingAccountId.getValue()));
  }

  Optional<Statement> findStatementById(final TextValue statementId) throws CoreException {
    // Searches by statement id across all accounts; returns absent when no row matches and
    // otherwise the first matching row, mapped to a domain statement.
    return repository.findFirstWhere(StatementRecordEntity.STATEMENT_ID, statementId.getValue()).transform(StatementMapper::toDomain);
  }

  @Override
  public void refresh(final TextValue issuingAccountId) throws CoreException {
    storeStatements(issuingAccountId, StatementMapper.toStatements(request.getStatements(issuingAccountId.getValue()).getBody(), issuingAccountId.getValue()));
    // Reached only after storing succeeds; if the request or the transaction throws, the sync
    // state is left unchanged.
    getState(issuingAccountId).onSyncSucceeded();
  }

  @Override
  public SyncState getState(final TextValue key) {
    // A new object is made on each call over the shared preferences, keyed by the account id and
    // the sync-required key above.
    return new StorageSyncState(LoggerFactory.getLogger(StatementCache.class), storage, clock, key.getValue(), syncRequiredKey(key));
  }
}
