package com.albedor.scd.app.services.loyaltypay.network.updatenotificationsettings

import com.albedor.tpmw.mws.MwsPayload

/**
 * Sets the offer notification setting of an account.
 */
data class Request(

    /**
     * Account id whose notification setting is updated
     */
    val accountId: String,

    /**
     * True if offer notifications should be enabled, false otherwise
     */
    val enableOfferNotification: Boolean

) : MwsPayload
