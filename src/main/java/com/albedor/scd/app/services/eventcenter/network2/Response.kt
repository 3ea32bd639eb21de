package com.albedor.scd.app.services.eventcenter.network2

import com.google.gson.annotations.SerializedName
import com.albedor.tpmw.mws.MwsPayload

/**
 * Response containing list loyalty pay settings for accounts and also some settings info that is used.
 *
 * @property loyaltyPaySettings Loyalty Pay settings for account.
 */
data class Response(
    val loyaltyPaySettings: List<LoyaltyPaySetting>
) : MwsPayload {

    /**
     * Loyalty Pay settings for an account.
     *
     * @property accountId Identifier of the account.
     * @property loyaltyProgram Name of the loyalty program.
     * @property settingsInfo The settings info object.
     */
    data class LoyaltyPaySetting(
        val accountId: String,
        val loyaltyProgram: String,
        val settingsInfo: SettingsInfo?
    ) : MwsPayload

    /**
     * Holds info for Loyalty Pay settings that is used.
     *
     * @property isNew Flag serialized as `new`.
     * @property offerCreationEnabled Flag indicating whether offer creation is enabled.
     * @property offerNotificationEnabled Flag indicating whether offer notifications are enabled.
     */
    data class SettingsInfo(
        @SerializedName("new") val isNew: Boolean = false,
        val offerCreationEnabled: Boolean = false,
        val offerNotificationEnabled: Boolean = false
    ) : MwsPayload
}
