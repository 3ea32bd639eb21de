/*
 * Holds the entered fields of one address and turns them into an AddressInfoModel for display.
 */
package com.albedor.scd.app.presentation.selfservices.addressmodel;

import com.albedor.scd.app.core.util.TextUtilsKt.joinNonNull;
import com.albedor.scd.app.presentation.selfservices.infoscreens.model.AddressInfoModel;

data class AddressFormModel(
    val streetName: String,
    val streetNumber: String,
    val addressLine2: String?,
    val addressLine3: String?,
    val zipCode: String,
    val city: String,
    val countryName: String,
    val countryCode: String
) {
    /**
     * Street name and number, and zip code and city, are each joined with a space, missing extra
     * lines become empty strings, and the country code is left out.
     */
    fun toAddressInfoModel(titleResource: Int? = null) = AddressInfoModel(
                joinNonNull(arrayOf(streetName, streetNumber), " ", true),
                addressLine2 ?: "",
                addressLine3 ?: "",
                joinNonNull(arrayOf(zipCode, city), " ", true),
                countryName,
                titleResource)
}
