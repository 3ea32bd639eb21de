/*
 * Converts between AcceptedOffer records and PaymentAuthorizationEntity rows in both directions.
 * toEntity flattens the nested payment authorization and acceptance details into columns, turns
 * Timestamps into milliseconds and builds the key with concat. toRecord reverses each step, and
 * parseSchemeId removes the key prefix again. The list methods map element by element and keep the
 * input order.
 */
package com.albedor.scd.app.authorization2;

import com.albedor.scd.app.loyaltypay.model2.AcceptanceDetails;
import com.albedor.scd.app.loyaltypay.model2.AcceptedOffer;
import com.albedor.scd.app.loyaltypay.model2.PaymentAuthorization;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.common.Timestamp;
import com.albedor.tpmw.core.errors.CoreException;

import java.util.ArrayList;
import java.util.List;

final class PaymentAuthorizationMapper {

    /**
     * Removes the issuing account id prefix from id. With id built by concat, this leaves the
     * offer id: "S1" plus "R9" gives "S1R9", which becomes "R9".
     */
    private static TextValue parseSchemeId(PaymentAuthorizationEntity entity) {
        final String id = entity.getId();
        final String prefix = entity.getIssuingAccountId();
        return TextValue.of(id.startsWith(prefix) ? id.substring(prefix.length()) : id);
    }

    /**
     * The account id passed here becomes both the key prefix and the issuing account id of every
     * entity. A failing record stops the loop, and no partial list is returned.
     */
    static List<PaymentAuthorizationEntity> toEntities(final TextValue issuingAccountId,
                                                       final List<AcceptedOffer> records) throws CoreException {
        final List<PaymentAuthorizationEntity> entities = new ArrayList<>();
        for (final AcceptedOffer record : records) {
            entities.add(toEntity(issuingAccountId, record));
        }
        return entities;
    }

    /**
     * Example: schemeId "S1" and offer id "R9" give id "S1R9" and issuing account id "S1". Every
     * nested getter is called without a null check, so the record must carry both nested objects
     * and all three timestamps.
     */
    static PaymentAuthorizationEntity toEntity(final TextValue schemeId,
                                               final AcceptedOffer record) throws CoreException {
        final PaymentAuthorizationEntity entity = new PaymentAuthorizationEntity();
        entity.setId(concat(schemeId.getValue(), record.getId2().getValue()));
        entity.setIssuingAccountId(schemeId.getValue());
        entity.setExchangeRate(record.getExchangeRate2());
        entity.setValidFrom(record.getValidFrom2().getMilliseconds());
        entity.setValidTo(record.getValidTo2().getMilliseconds());
        entity.setPointsBalanceAtCreation(record.getPointsBalanceAtCreation());
        entity.setPaymentAuthorizationCurrencyAmount(record.getPaymentAuthorization2().getCurrencyAmount());
        entity.setPaymentAuthorizationDisplayName(record.getPaymentAuthorization2().getDisplayName());
        entity.setPaymentAuthorizationId(record.getPaymentAuthorization2().getId().getValue());
        entity.setAcceptanceDetailsCurrencyAmount(record.getAcceptanceDetails().getCurrencyAmount());
        entity.setAcceptanceDetailsDate(record.getAcceptanceDetails().getDate().getMilliseconds());
        entity.setAcceptanceDetailsPoints(record.getAcceptanceDetails().getPoints());
        return entity;
    }

    /**
     * Passes the arguments in the order the AcceptedOffer constructor expects: exchange rate,
     * offer id, payment authorization, validity bounds, points balance, then acceptance details.
     * Timestamps are rebuilt from the stored milliseconds.
     */
    static AcceptedOffer toRecord(final PaymentAuthorizationEntity entity) throws CoreException {
        return new AcceptedOffer(
                entity.getExchangeRate(),
                parseSchemeId(entity),
                new PaymentAuthorization(
                        entity.getPaymentAuthorizationCurrencyAmount(),
                        entity.getPaymentAuthorizationDisplayName(),
                        TextValue.of(entity.getPaymentAuthorizationId())
                ),
                Timestamp.of(entity.getValidFrom()),
                Timestamp.of(entity.getValidTo()),
                entity.getPointsBalanceAtCreation(),
                new AcceptanceDetails(
                        entity.getAcceptanceDetailsCurrencyAmount(),
                        Timestamp.of(entity.getAcceptanceDetailsDate()),
                        entity.getAcceptanceDetailsPoints()
                )
        );
    }

    /**
     * Builds a new list of the same length and order as the input, stopping at the first
     * CoreException.
     */
    static List<AcceptedOffer> toRecords(final List<PaymentAuthorizationEntity> authorizationEntities) throws CoreException {
        final List<AcceptedOffer> acceptedOffers = new ArrayList<>();
        for (final PaymentAuthorizationEntity entity : authorizationEntities) {
            acceptedOffers.add(toRecord(entity));
        }
        return acceptedOffers;
    }

    /**
     * Puts the two parts together with no separator. String.format prints a null argument as
     * "null".
     */
    static String concat(final String schemeId, final String recordId) {
        return String.format("%s%s", schemeId, recordId);
    }
}
