/*
 * Persists transaction pages per owner on the device. Rows go to an encrypted database through
 * TransactionStorage, each owner's before marker sits in encrypted preferences, and its last sync
 * time sits in a TimestampStore built on those same preferences. Every method first turns the
 * TransactionRequest into an owner token with OwnerConverter; that token scopes the rows and forms
 * the preference keys. save replaces an owner's rows and has to come first, because append refuses
 * to extend an owner that has no rows. clear wipes the database, the timestamps and the
 * preferences together.
 */
package com.albedor.tpmw.transaction.mapping;

import android.content.Context;

import com.google.common.annotations.VisibleForTesting;
import com.google.common.base.Optional;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.common.Timestamp;
import com.albedor.tpmw.core.encryption.StringEncryptor;
import com.albedor.tpmw.core.device.Clock;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.storage.EncryptedPreferences;
import com.albedor.tpmw.storage.timestamp.TimestampStore;
import com.albedor.tpmw.transaction.Transaction2;
import com.albedor.tpmw.transaction.TransactionPage2;
import com.albedor.tpmw.transaction.TransactionRequest;
import com.albedor.tpmw.transaction.errors.TransactionErrors;
import com.albedor.tpmw.transaction.converter.OwnerConverter;
import com.albedor.tpmw.transaction.repository.TransactionRepository;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StorageTransactionRepository implements TransactionRepository {

    private final Logger logger = LoggerFactory.getLogger(StorageTransactionRepository.class);

    private final EncryptedPreferences storage;
    private final TransactionStorage store;
    private final TimestampStore timestampStore;

    /**
     * Package-private so tests can pass in their own stores; create wires the timestamp store onto
     * the same preferences object.
     */
    StorageTransactionRepository(EncryptedPreferences storage, TransactionStorage store, TimestampStore timestampStore) {
        this.storage = storage;
        this.store = store;
        this.timestampStore = timestampStore;
    }

    /**
     * Wires all three stores from one context and encryptor, and layers the TimestampStore on the
     * preferences that also hold the before markers.
     */
    public static StorageTransactionRepository create(Context context, StringEncryptor encryptor, Clock clock) {
        final EncryptedPreferences storage = EncryptedPreferences.open(context,
                "9381904f-57ad-4523-ab46-bde2fb516f3b",
                encryptor);
        final TransactionStorage store = TransactionStorage.create(context, encryptor);
        final TimestampStore timestampStore = new TimestampStore(storage, clock);
        return new StorageTransactionRepository(storage, store, timestampStore);
    }

    @Override
    public int count(TransactionRequest owner) throws CoreException {
        final String ownerToken = OwnerConverter.formatOwner(owner);
        return store.countByOwner(ownerToken);
    }

    @Override
    public Optional<String> getBefore(TransactionRequest owner) throws CoreException {
        final String key = beforeKey(OwnerConverter.formatOwner(owner));
        // Returns whatever string save or append last stored under the owner's before key; the
        // null default yields absent only when nothing was ever stored for that owner.
        final String before = storage.getString(key, null);
        return Optional.fromNullable(before);
    }

    @Override
    public void save(TransactionRequest owner, TransactionPage2 page,
                     Optional<String> before, Timestamp currentTime) throws CoreException {
        final String ownerToken = OwnerConverter.formatOwner(owner);
        store.deleteByOwner(ownerToken);
        // The rows are built with the owner so they carry its token, and replaceAll deletes and
        // inserts inside one database transaction.
        store.replaceAll(ownerToken, TransactionMapper.toRecords(owner, page.getTransactions()));
        // Records the sync moment under the owner's timestamp key, which getTimestamp reads back.
        timestampStore.updateTimestamp(timestampKey(ownerToken));
        // An absent before is stored as an empty string, which getTransactions reads as no further
        // page.
        storage.edit().putString(beforeKey(ownerToken), before.or("")).apply();
    }

    @Override
    public void clear() {
        store.clearAll();
        timestampStore.clearAll();
        // Clearing the preferences drops the before marker of every owner.
        storage.edit().clear().commit();
    }

    @Override
    public Optional<Timestamp> getTimestamp(TransactionRequest owner) {
        // Read failures are logged and reported as absent, so a caller sees the same result as for
        // an owner that was never synced.
        try {
            final String ownerToken = OwnerConverter.formatOwner(owner);
            final Optional<Calendar> result = timestampStore.getTimestamp(timestampKey(ownerToken));
            if (result.isPresent()) {
                // Converts the stored Calendar to epoch milliseconds for Timestamp.
                return Optional.of(Timestamp.of(result.get().getTimeInMillis()));
            }
        } catch (CoreException e) {
            logger.error("Error fetching last sync timestamp.", e);
        }
        return Optional.absent();
    }

    @Override
    public Optional<Transaction2> findTransaction(TransactionRequest owner, TextValue reference) throws CoreException {
        // Looks up one row by the joined owner-and-reference key, which
        // TransactionStorage.findFirst matches against the id column.
        final String uniqueKey = TransactionMapper.joinKey(OwnerConverter.formatOwner(owner), reference.getValue());
        final Optional<TransactionRecord> first = store.findFirst(uniqueKey);
        if (first.isPresent()) {
            return Optional.of(TransactionMapper.toTransaction(first.get()));
        }
        return Optional.absent();
    }

    @Override
    public TransactionPage2 getTransactions(TransactionRequest owner) throws CoreException {
        final String ownerToken = OwnerConverter.formatOwner(owner);
        final List<TransactionRecord> transactionRecords = store.findAll(ownerToken);
        // A null list from the store gives an empty page with the flag false.
        if (transactionRecords != null) {
            // The page's second argument is true only when a non-empty before marker is stored for
            // this owner.
            return TransactionPage2.of(TransactionMapper.toTransactions(transactionRecords), !storage.getString(beforeKey(ownerToken), "").isEmpty());
        } else {
            return TransactionPage2.of(Collections.<Transaction2>emptyList(), false);
        }
    }

    @Override
    public void append(TransactionRequest owner, TransactionPage2 page, Optional<String> before) throws CoreException {
        final String ownerToken = OwnerConverter.formatOwner(owner);
        final List<TransactionRecord> transactionRecords = store.findAll(ownerToken);
        // Appending needs at least one stored row, so an owner that was saved with an empty page
        // also fails here.
        if (transactionRecords == null || transactionRecords.isEmpty()) {
            throw CoreException.forError(TransactionErrors.genericError())
                               .withMessage("You can't add more transactions to the repo without syncing the initial page.")
                               .build();
        }
        // New rows are placed after the existing ones, and replaceAll then rewrites the owner's
        // full list.
        final List<TransactionRecord> updated = new ArrayList<>();
        updated.addAll(transactionRecords);
        updated.addAll(TransactionMapper.toRecords(owner, page.getTransactions()));
        storage.edit().putString(beforeKey(ownerToken), before.or("")).apply();
        store.replaceAll(ownerToken, updated);
    }

    @VisibleForTesting String beforeKey(String ownerToken) {
        // Keys take the form "beforeKeyPrefix_<token>"; the distinct prefixes keep an owner's
        // before and timestamp entries apart inside the shared preferences.
        return String.format("%s_%s", "beforeKeyPrefix", ownerToken);
    }

    @VisibleForTesting String timestampKey(String ownerToken) {
        return String.format("%s_%s", "timestampKey", ownerToken);
    }

}
