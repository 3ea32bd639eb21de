package com.albedor.scd.app.services.loyaltypay.network.general

import com.albedor.tpmw.mws.MwsPayload
import java.math.BigDecimal

/**
 * Complex data type for representing an amount of currency.
 */
data class IntCurrencyAmount (

    /**
     * The amount of money.
     */
    val amount: BigDecimal,

    /**
     * Code of the currency of the amount.
     */
    val currency: String

) : MwsPayload
