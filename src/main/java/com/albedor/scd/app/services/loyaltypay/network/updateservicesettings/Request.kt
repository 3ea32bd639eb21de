/*
 * Pairs an issuing account id with an offer-creation flag as an MwsPayload.
 */
package com.albedor.scd.app.services.loyaltypay.network.updateservicesettings

import com.albedor.tpmw.mws.MwsPayload

data class Request(val issuingAccountId: String, val enableOfferCreation: Boolean) : MwsPayload
