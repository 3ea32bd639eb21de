package com.albedor.scd.app.services.loyaltypay.network.updateoffer

import com.albedor.scd.app.services.loyaltypay.network.general.IntCurrencyAmount
import com.albedor.tpmw.mws.MwsPayload

/**
 * Request for accepting an offer
 */
data class Request(

    /**
     * Timestamp when the acceptance was done
     */
    val acceptanceTimestamp: Long,

    /**
     * Identification of the amount of currency
     */
    val currencyAmount: IntCurrencyAmount,

    /**
     * Identifier of the Loyalty offer
     */
    val offerId: String,

    /**
     * Points related to the accepted offer.
     */
    val points: Long,

    /**
     * The terms and conditions URL related to the offer that was accepted
     */
    val termsAndConditionsUrl: String

) : MwsPayload
