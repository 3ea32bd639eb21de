package com.albedor.scd.app.services.loyaltypay.network.getdata

import com.albedor.tpmw.mws.MwsPayload

/**
 * Request for the loyalty data of an account.
 */
data class Request(

    /**
     * Account id for which the loyalty data is requested.
     */
    val issuingAccountId : String,

    /**
     * Request loyalty related data
     */
    val loyaltyDataRequest: IntLoyaltyDataRequest

) : MwsPayload
{
    // Every option defaults to null, so callers may set any subset of them.
    data class IntLoyaltyDataRequest(
        val returnAcceptedOffersPage: IntPaginationRequest? = null,
        val returnUpToDateAvailableOffers: Boolean? = null,
        val returnUpToDatePointsBalance: Boolean? = null
    ) : MwsPayload


    // The cursor has no default, so it must be passed explicitly, even as null.
    data class IntPaginationRequest(
        val cursor: String?
    ) : MwsPayload
}
