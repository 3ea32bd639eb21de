package com.albedor.scd.app.authorization2;

import com.albedor.scd.app.loyaltypay.model2.AvailableOffer;
import com.albedor.scd.app.loyaltypay.model2.PaymentAuthorization;
import com.albedor.scd.app.loyaltypay.model2.RedemptionParameter;
import com.albedor.scd.app.loyaltypay.model2.RedemptionParameters;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.common.Timestamp;
import com.albedor.tpmw.core.errors.CoreException;

import java.util.ArrayList;
import java.util.List;

/**
 * Helper class to map {@link AvailableOffer}.
 */
final class AvailableOfferMapper {
    /**
     * Builds the {@link TextValue} id of an offer by removing the issuing account id from the
     * entity id.
     *
     * @param v Entity to read the ids from.
     * @return New instance of {@link TextValue}.
     */
    private static TextValue toAccountNumber(AvailableOfferEntity v) {
        // The entity id is the account id followed by the offer id, so removing the account id
        // gives back the offer id. For example, account "A1" and offer "77" give id "A177", and
        // this returns "77".
        String id = v.getId();
        String prefix = v.getIssuingAccountId();
        return TextValue.of(id.startsWith(prefix) ? id.substring(prefix.length()) : id);
    }

    /**
     * Convert a {@link List} of {@link AvailableOffer} to a {@link List} of {@link
     * AvailableOfferEntity}.
     *
     * @param accountNumberId Issuing account number id.
     * @param v               List of {@link AvailableOffer} to be converted.
     * @return New instance of {@link List} of {@link AvailableOfferEntity}.
     */
    static List<AvailableOfferEntity> toEntities(TextValue accountNumberId,
                                                 List<AvailableOffer> v) throws CoreException {
        // An empty input gives an empty list, and input order is kept. A CoreException from any
        // element stops the whole conversion.
        List<AvailableOfferEntity> availableOfferEntities = new ArrayList<AvailableOfferEntity>();
        for (AvailableOffer ao : v) {
            availableOfferEntities.add(toEntity(accountNumberId, ao));
        }
        return availableOfferEntities;
    }

    /**
     * Convert a {@link AvailableOffer} to a {@link AvailableOfferEntity}.
     *
     * @param accountNumberId Issuing account number id.
     * @param v               {@link AvailableOffer} to be converted.
     */
    static AvailableOfferEntity toEntity(TextValue accountNumberId,
                                         AvailableOffer v) throws CoreException {
        AvailableOfferEntity availableOfferEntity = new AvailableOfferEntity();
        // Prefixing the offer id with the account id makes the id distinct per account, which the
        // composite key and toAccountNumber rely on.
        availableOfferEntity.setId(concat(accountNumberId.getValue(), v.getId3().getValue()));
        availableOfferEntity.setIssuingAccountId(accountNumberId.getValue());
        availableOfferEntity.setExchangeRate(v.getExchangeRate3());
        // Both bounds are stored as epoch milliseconds, and toOffer turns them back with
        // Timestamp.of.
        availableOfferEntity.setValidFrom(v.getValidFrom3().getMilliseconds());
        availableOfferEntity.setValidTo(v.getValidTo3().getMilliseconds());
        availableOfferEntity.setPointsBalanceAtCreation(v.getPointsBalanceAtCreation());
        availableOfferEntity
                .setPaymentAuthorizationCurrencyAmount(v.getPaymentAuthorization3()
                        .getCurrencyAmount());
        availableOfferEntity
                .setPaymentAuthorizationDisplayName(v.getPaymentAuthorization3()
                        .getDisplayName());
        availableOfferEntity.setPaymentAuthorizationId(v.getPaymentAuthorization3().getId()
                .getValue());
        // Each redemption parameter is split into a currency column and a points column.
        availableOfferEntity
                .setRedemptionParameterDefaultCurrencyAmount(v.getRedemptionDetails().getDefaultValue()
                        .getMonetaryAmount());
        availableOfferEntity
                .setRedemptionParameterDefaultPoints(v.getRedemptionDetails().getDefaultValue()
                        .getRedeemablePoints());
        availableOfferEntity
                .setRedemptionParameterMinCurrencyAmount(v.getRedemptionDetails().getMin()
                        .getMonetaryAmount());
        availableOfferEntity
                .setRedemptionParameterMinPoints(v.getRedemptionDetails().getMin()
                        .getRedeemablePoints());
        availableOfferEntity
                .setRedemptionParameterMaxCurrencyAmount(v.getRedemptionDetails().getMax()
                        .getMonetaryAmount());
        availableOfferEntity
                .setRedemptionParameterMaxPoints(v.getRedemptionDetails().getMax()
                        .getRedeemablePoints());
        availableOfferEntity
                .setRedemptionParameterIsRedeemable(v.getRedemptionDetails().isRedeemable());
        return availableOfferEntity;
    }

    /**
     * Convert a {@link AvailableOfferEntity} to a {@link AvailableOffer}.
     *
     * @param v {@link AvailableOfferEntity} to be converted.
     */
    static AvailableOffer toOffer(AvailableOfferEntity v) throws CoreException {
        // RedemptionParameters is built with default, max and min in that order, which differs
        // from the order toEntity writes the columns.
        return new AvailableOffer(v.getExchangeRate(),
                toAccountNumber(v),
                new PaymentAuthorization(v.getPaymentAuthorizationCurrencyAmount(),
                        v.getPaymentAuthorizationDisplayName(), TextValue.of(v
                        .getPaymentAuthorizationId())),
                Timestamp.of(v.getValidFrom()),
                Timestamp.of(v.getValidTo()),
                v.getPointsBalanceAtCreation(),
                new RedemptionParameters(new RedemptionParameter(v
                        .getRedemptionParameterDefaultCurrencyAmount(), v
                        .getRedemptionParameterDefaultPoints()),
                        new RedemptionParameter(v
                                .getRedemptionParameterMaxCurrencyAmount(), v
                                .getRedemptionParameterMaxPoints()),
                        new RedemptionParameter(v
                                .getRedemptionParameterMinCurrencyAmount(), v
                                .getRedemptionParameterMinPoints()),
                        v.getRedemptionParameterIsRedeemable())
        );
    }

    /**
     * Convert a {@link List} of {@link AvailableOfferEntity} to a {@link List} of {@link
     * AvailableOffer}.
     *
     * @param v List of {@link AvailableOfferEntity} to be converted.
     */
    static List<AvailableOffer> toOffers(List<AvailableOfferEntity> v) throws CoreException {
        List<AvailableOffer> availableOffers = new ArrayList<AvailableOffer>();
        for (AvailableOfferEntity aoe : v) {
            availableOffers.add(toOffer(aoe));
        }
        return availableOffers;
    }

    /**
     * String.format writes a null argument as the text "null", so a missing part gives an id such
     * as "null77" rather than an exception. For example, "A1" and "77" give "A177".
     */
    static String concat(String v1, String v2) {
        return String.format("%s%s", v1, v2);
    }
}
