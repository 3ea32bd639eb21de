package com.albedor.scd.app.features.loyaltypay.store.repository.snapshot;

import com.albedor.scd.app.loyaltypay.model2.PointsBalance;
import com.albedor.tpmw.core.common.Timestamp;

/**
 * A points balance as the bank reported it. The time it was fetched is not kept: the repository
 * stamps its own sync time when it saves the balance.
 */
public final class PointsBalanceSnapshot {

    private final PointsBalance pointsBalance;

    public PointsBalanceSnapshot(PointsBalance pointsBalance, Timestamp timestamp) {
        this.pointsBalance = pointsBalance;
    }

    public PointsBalance getPointsBalance() {
        return pointsBalance;
    }
}
