package com.albedor.scd.app.features.loyaltypay.store.repository.snapshot;

import com.albedor.scd.app.loyaltypay.model2.PointsBalance;
import com.albedor.tpmw.core.common.Timestamp;

/**
 * A points balance as the bank reported it, with the time it was fetched.
 */
public final class PointsBalanceSnapshot {

    private final PointsBalance pointsBalance;
    private final Timestamp timestamp;

    public PointsBalanceSnapshot(PointsBalance pointsBalance, Timestamp timestamp) {
        this.pointsBalance = pointsBalance;
        this.timestamp = timestamp;
    }

    public PointsBalance getPointsBalance() {
        return pointsBalance;
    }

    public Timestamp getTimestamp() {
        return timestamp;
    }
}
