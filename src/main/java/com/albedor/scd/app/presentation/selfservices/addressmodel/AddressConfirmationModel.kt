/*
 * Pairs an optional new address with an optional validity start time in milliseconds.
 */
package com.albedor.scd.app.presentation.selfservices.addressmodel;

data class AddressConfirmationModel(
    val newAddressContent: AddressFormModel?,
    val newAddressValidFromMillis: Long?
)
