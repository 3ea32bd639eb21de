/*
 * Keeps a local encrypted copy of the issuing accounts and refreshes it from the remote service.
 * create wires together an encrypted preference store, a SqlCipherEntityStore built on
 * IssuingAccountRecord's type, and a StorageSyncState that shares those preferences. refresh
 * fetches and maps the response, snapshots the current accounts, and replaces every stored record.
 * It then marks the sync as succeeded, removes cached entries for accounts that are gone, and asks
 * accountStore to update each remaining one. Reads map stored records back to IssuingAccount
 * through IssuingAccountMapper.
 */
package com.albedor.tpmw.issuingaccount.balance;

import android.content.Context;

import com.google.common.base.Optional;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.encryption.StringEncryptor;
import com.albedor.tpmw.core.f.repository.EntityStore;
import com.albedor.tpmw.core.common.sync.SyncPolicy;
import com.albedor.tpmw.core.common.sync.SyncState;
import com.albedor.tpmw.core.device.Clock;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.imagecache.ImageCache;
import com.albedor.tpmw.core.imagecache.ImageUpdater;
import com.albedor.tpmw.issuingaccount.IssuingAccount;
import com.albedor.tpmw.storage.EncryptedPreferences;
import com.albedor.tpmw.storage.database.SqlCipherEntityStore;
import com.albedor.tpmw.storage.sync.StorageSyncState;

import org.apache.commons.collections4.CollectionUtils;

import io.requery.meta.EntityModelBuilder;

import java.util.List;

import org.slf4j.LoggerFactory;

public class IssuingAccountRepository extends EntityStore<IssuingAccount> {

  private final ImageUpdater accountStore;
  private final ImageCache accountSyncer;
  private final SqlCipherEntityStore<IssuingAccountRecord> storage;
  private final SyncState syncStore;
  private final IssuingAccountsRequestWrapper requestWrapper;

  /**
   * Private: callers go through create, which builds the storage and the sync state.
   */
  private IssuingAccountRepository(
      SqlCipherEntityStore<IssuingAccountRecord> storage,
      SyncState syncStore, IssuingAccountsRequestWrapper requestWrapper, ImageUpdater accountStore, ImageCache accountSyncer) {
    this.accountStore = accountStore;
    this.accountSyncer = accountSyncer;
    this.storage = storage;
    this.syncStore = syncStore;
    this.requestWrapper = requestWrapper;
  }

  public static IssuingAccountRepository create(
      Context context,
      StringEncryptor cryptor,
      Clock clock, IssuingAccountsRequestWrapper requestWrapper, ImageUpdater accountStore, ImageCache accountSyncer) {
    EncryptedPreferences encryptedPreferences = EncryptedPreferences.open(context, "tpmwIssuingAccountRepository", cryptor);
    // A fixed database name with schema version 2, and a model holding only the
    // IssuingAccountRecord type. The same encrypted preferences are passed to the store.
    SqlCipherEntityStore entityStore = SqlCipherEntityStore.create(
        context,
        "boorn", 2, new EntityModelBuilder("TpmwIssuingAccountEntity")
            .addType(IssuingAccountRecord.entityType)
            .build(),
        IssuingAccountRecord.class,
        "d6b3ac1d-ce5a-4851-abc4-a6a4520ea78e", encryptedPreferences);
    // The sync state keeps its data in the shared encrypted preferences under the two given keys.
    StorageSyncState syncState = new StorageSyncState(LoggerFactory.getLogger(
        IssuingAccountRepository.class),
        encryptedPreferences, clock, "tpmwSyncTimestampKey", "tpmwIssAccountUpdateIfRequiredKey");
    return new IssuingAccountRepository(entityStore, syncState, requestWrapper, accountStore,
        accountSyncer);
  }

  /**
   * Removes from accountSyncer, by id, each account of the old list that the fresh list no longer holds.
   */
  private void removeStale(final List<IssuingAccount> old,
      final List<IssuingAccount> fresh)
      throws CoreException {
    // subtract compares with IssuingAccount.equals, so which entries count as gone depends on that
    // equality and not only on id. For example, old [A, B] and fresh [B] remove A's id.
    for (IssuingAccount a : CollectionUtils.subtract(old, fresh)) {
      this.accountSyncer.remove(a.getId());
    }
  }

  private void broadcastAccounts(final List<IssuingAccount> all) {
    for (IssuingAccount a : all) {
      // Every remaining account is pushed with forcePolicy, whether or not it changed.
      accountStore.update(a.getId(), SyncPolicy.forcePolicy());
    }
  }

  @Override
  public void clear() {
    // Both stores are reset: first the sync state, then every database row.
    syncStore.clear();
    storage.clearDatabase();
  }

  @Override
  public Optional<IssuingAccount> findBy(final TextValue id)
      throws CoreException {
    // Matches the key column against the raw id text. The result is absent when no row matches;
    // otherwise it is the first matching record mapped to IssuingAccount.
    return storage.findFirstWhere(IssuingAccountRecord.accountId, id.getValue())
        .transform(
            IssuingAccountMapper::toIssuingAccount);
  }

  @Override
  public List<IssuingAccount> findAll() throws CoreException {
    return IssuingAccountMapper.toIssuingAccounts(storage.findAll());
  }

  @Override
  public void refresh() throws CoreException {
    // The remote fetch and mapping run first, so a CoreException there leaves the stored accounts
    // and the sync state untouched.
    final List<IssuingAccountRecord> issuingAccountRecords = IssuingAccountMapper.mapAccounts(
        requestWrapper.getResponseBody());
    // This snapshot is taken before replaceAll and is the only view of the previous accounts that
    // removeStale gets.
    final List<IssuingAccount> oldAccounts = findAll();

    storage.replaceAll(issuingAccountRecords);
    // Marked successful as soon as the new records are stored, before the cache cleanup and the
    // updates run.
    syncStore.onSyncSucceeded();

    final List<IssuingAccount> newAccounts = findAll();
    removeStale(oldAccounts, newAccounts);
    broadcastAccounts(newAccounts);
  }

  @Override
  public SyncState getGraph() {
    return syncStore;
  }
}
