package com.albedor.scd.app.loyaltypay.store.repository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.albedor.scd.app.loyaltypay.model2.PointsBalance;
import com.albedor.scd.app.features.loyaltypay.store.repository.snapshot.PointsBalanceSnapshot;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.common.Timestamp;
import com.albedor.tpmw.core.errors.CoreException;

/**
 * Interface for the repository of points balances.
 */
public interface PointsBalanceRepository {

    /**
     * Stores a new points balance.
     *
     * @param accountId the account id.
     * @param pointsBalance the new balance
     * @throws CoreException on failure.
     */
    void savePointsBalance(@NonNull TextValue accountId, @NonNull PointsBalanceSnapshot pointsBalance) throws CoreException;

    /**
     * Gets the points balance of the specified account.
     *
     * @param accountId the account Id
     * @return the previously saved points balance.
     * @throws CoreException on failure.
     */
    PointsBalance getPointsBalance(@NonNull TextValue accountId) throws CoreException;

    /**
     * Gets the timestamp of the last update.
     *
     * @param accountId the account Id
     * @return the timestamp of the last update, or null if there is none.
     */
    @Nullable
    Timestamp getLastUpdateTime(@NonNull TextValue accountId);

    /**
     * LoyaltyDataSynchronizer treats a null from getLastUpdateTime as never synced. Its hasBalance
     * then returns true, and the sync status carries no success timestamp.
     */
    void clear();
}
