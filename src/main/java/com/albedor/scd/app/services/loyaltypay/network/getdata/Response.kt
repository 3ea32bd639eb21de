/*
 * Plain data holders for a loyalty data response: Response groups an optional accepted-offers
 * page, optional available offers and an optional points balance, and each nested type also
 * implements MwsPayload.
 */
package com.albedor.scd.app.services.loyaltypay.network.getdata

import com.albedor.scd.app.services.loyaltypay.network.general.IntCurrencyAmount
import com.albedor.tpmw.mws.MwsPayload
import java.math.BigDecimal

/**
 * Any of the three sections may be null, so readers must handle each being absent.
 */
data class Response(
    val acceptedOffersPage: IntAcceptedOffersPage?,
    val availableOffers: List<IntLoyaltyAvailableOffer>?,
    val pointsBalance: IntPointsBalance?
) : MwsPayload {

    /**
     * balance is a BigDecimal, so point values keep exact decimal digits; lastSyncDate is a raw
     * Long.
     */
    data class IntPointsBalance(
        val balance: BigDecimal,
        val loyaltyMembershipNumber: String,
        val loyaltyProgram: String,
        val status: String,
        val lastSyncDate: Long
    ) : MwsPayload

    data class IntLoyaltyAcceptedOffer(
        val offer: IntLoyaltyOffer,
        val acceptanceDetails: IntAcceptanceDetails
    ) : MwsPayload

    /**
     * offers is non-null but may be empty; cursor is nullable.
     */
    data class IntAcceptedOffersPage(
        val offers: List<IntLoyaltyAcceptedOffer>,
        val cursor: String?
    ) : MwsPayload

    data class IntAcceptanceDetails(
        val currencyAmount: IntCurrencyAmount,
        val date: Long,
        val points: BigDecimal
    ) : MwsPayload

    data class IntLoyaltyAvailableOffer(
        val offer: IntLoyaltyOffer,
        val redemptionParameters: IntRedemptionParameters
    ) : MwsPayload

    /**
     * validFrom and validTo are raw Longs; no ordering between them is enforced here.
     */
    data class IntLoyaltyOffer(
        val exchangeRate: BigDecimal,
        val id: String,
        val paymentAuthorization: IntPaymentAuthorization,
        val validFrom: Long,
        val validTo: Long,
        val pointBalanceAtCreation: BigDecimal
    ) : MwsPayload

    data class IntPaymentAuthorization(
        val currencyAmount: IntCurrencyAmount,
        val displayName: String,
        val id: String
    ) : MwsPayload

    /**
     * min, max and defaultValue are never checked against each other or against redeemable.
     */
    data class IntRedemptionParameters(
        val defaultValue: IntRedemptionParameter,
        val max: IntRedemptionParameter,
        val min: IntRedemptionParameter,
        val redeemable: Boolean
    ) : MwsPayload

    data class IntRedemptionParameter(
        val currencyAmount: IntCurrencyAmount,
        val redeemablePoints: BigDecimal
    ) : MwsPayload
}
