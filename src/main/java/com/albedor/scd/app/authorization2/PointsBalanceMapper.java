/*
 * Converts between the PointsBalance model and the PointsBalanceEntity row; BalanceSyncRepository
 * uses it on save and load.
 */
package com.albedor.scd.app.authorization2;

import com.albedor.scd.app.loyaltypay.model2.LoyaltyProgram;
import com.albedor.scd.app.loyaltypay.model2.PointsBalance;
import com.albedor.scd.app.loyaltypay.model2.SyncStatus;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.common.Timestamp;
import com.albedor.tpmw.core.errors.CoreException;

final class PointsBalanceMapper {

    /**
     * Builds a fresh entity whose key is the given account id. The program is stored as its value
     * text, the status as its label, and the sync date as milliseconds.
     */
    static PointsBalanceEntity toEntity(TextValue issuingAccountId, PointsBalance balance) throws CoreException {
        PointsBalanceEntity entity = new PointsBalanceEntity();

        entity.setIssuingAccountId(issuingAccountId.getValue());
        entity.setBalance(balance.getBalance());
        entity.setLoyaltyMembershipNumber(balance.getLoyaltyMembershipNumber());
        entity.setLoyaltyProgram(balance.getLoyaltyProgram().getValue());
        entity.setStatus(balance.getStatus().getLabel());
        entity.setLastSyncDate(balance.getLastSyncDate().getMilliseconds());

        return entity;
    }

    /**
     * Reverses toEntity column by column. Loading depends on SyncStatus.valueOf accepting the
     * label text and LoyaltyProgram.fromValue accepting the value text that toEntity wrote.
     */
    static PointsBalance toModel(PointsBalanceEntity entity) throws CoreException {
        return new PointsBalance(
            entity.getBalance(),
            entity.getLoyaltyMembershipNumber(),
            LoyaltyProgram.fromValue(entity.getLoyaltyProgram()),
            SyncStatus.valueOf(entity.getStatus()),
            Timestamp.of(entity.getLastSyncDate())
        );
    }
}
