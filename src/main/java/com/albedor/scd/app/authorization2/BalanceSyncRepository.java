/*
 * Keeps one cached points balance per issuing account and records when each was last saved.
 * Balances pass through PointsBalanceMapper into a PointsBalanceStore database. Save times live in
 * a TimestampStore built over an EncryptedPreferences file. create wires all three, and the
 * package-private constructor accepts them directly. Every read and write is keyed by the account
 * id string, and buildTimestampKey derives the timestamp key from it.
 */
package com.albedor.scd.app.authorization2;

import android.content.Context;

import com.google.common.annotations.VisibleForTesting;
import com.google.common.base.Optional;
import com.albedor.scd.app.loyaltypay.model2.PointsBalance;
import com.albedor.scd.app.loyaltypay.store.repository.PointsBalanceRepository;
import com.albedor.scd.app.features.loyaltypay.store.repository.snapshot.PointsBalanceSnapshot;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.common.Timestamp;
import com.albedor.tpmw.core.device.Clock;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.encryption.StringEncryptor;
import com.albedor.tpmw.storage.EncryptedPreferences;
import com.albedor.tpmw.storage.timestamp.TimestampStore;

import java.util.Calendar;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BalanceSyncRepository implements PointsBalanceRepository {

    private final Logger log = LoggerFactory.getLogger(BalanceSyncRepository.class);

    private final EncryptedPreferences storage;
    private final PointsBalanceStore balanceStore;
    private final TimestampStore syncTimestampStore;

    BalanceSyncRepository(EncryptedPreferences storage,
                          PointsBalanceStore balanceStore,
                          TimestampStore syncTimestampStore) {

        this.storage = storage;
        this.balanceStore = balanceStore;
        this.syncTimestampStore = syncTimestampStore;
    }

    /**
     * The TimestampStore is built on the same preferences file that clear later wipes, so clearing
     * that file also removes every stored timestamp.
     */
    public static BalanceSyncRepository create(Context context, StringEncryptor encryptor, Clock clock) {
        EncryptedPreferences storage = EncryptedPreferences
                .open(context, "a460e151-6013-42b4-a687-a81d87b00d6c", encryptor);

        PointsBalanceStore pointsBalanceStore = PointsBalanceStore.create(context, encryptor);
        TimestampStore syncTimestampStore = new TimestampStore(storage, clock);

        return new BalanceSyncRepository(storage, pointsBalanceStore, syncTimestampStore);
    }

    @Override
    public PointsBalance getPointsBalance(TextValue issuingAccountId) throws CoreException {
        // Returns null rather than throwing when no row matches the account; a CoreException from
        // the store or the mapper still propagates.
        Optional<PointsBalanceEntity> balance = balanceStore.findBalance(issuingAccountId.getValue());

        return balance.isPresent() ? PointsBalanceMapper.toModel(balance.get()) : null;
    }

    @Override
    public Timestamp getLastUpdateTime(TextValue issuingAccountId) {

        // A failed timestamp read is logged and swallowed, so callers see null both for an account
        // never saved and for a read error.
        try {
            Optional<Calendar> lastSyncCalendar = syncTimestampStore.getTimestamp(buildTimestampKey(issuingAccountId));

            if (lastSyncCalendar.isPresent()) {
                return Timestamp.of(lastSyncCalendar.get().getTimeInMillis());
            }
        } catch (CoreException e) {
            log.error("Error fetching last sync timestamp.", e);
        }

        return null;
    }

    @Override
    public void savePointsBalance(TextValue issuingAccountId, PointsBalanceSnapshot pointsBalanceSnapshot) throws CoreException {
        PointsBalance balance = pointsBalanceSnapshot.getPointsBalance();
        // The balance row is replaced before the timestamp is touched, so if replaceBalance
        // throws, the previous sync time is kept. updateTimestamp receives only the key, so the
        // time written comes from inside TimestampStore, which create builds with the given Clock.
        balanceStore.replaceBalance(issuingAccountId.getValue(), PointsBalanceMapper.toEntity(issuingAccountId, balance));
        syncTimestampStore.updateTimestamp(buildTimestampKey(issuingAccountId));
    }

    @Override
    public void clear() {
        balanceStore.clearBalances();
        syncTimestampStore.clearAll();
        storage.edit().clear().commit();
    }

    @VisibleForTesting
    String buildTimestampKey(TextValue issuingAccountId) {
        // For an account id of A1 the key is timestampKey_A1.
        return String.format("%s_%s", "timestampKey", issuingAccountId.getValue());
    }

}
