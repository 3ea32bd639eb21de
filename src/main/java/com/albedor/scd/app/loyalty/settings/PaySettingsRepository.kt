/*
 * Keeps loyalty pay settings keyed by account ID. It supports whole-map saves, reads and writes
 * for a single account, and grouping of account IDs by loyalty program.
 */
package com.albedor.scd.app.loyalty.settings;

import com.albedor.scd.app.loyaltypay.model2.LoyaltyProgram;
import com.albedor.scd.app.loyaltypay.model2.LoyaltySetting;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.reset.Clearable;

interface PaySettingsRepository : Clearable {

    @Throws(CoreException::class)
    fun saveSettings(settings: MutableMap<String, LoyaltySetting>)

    /**
     * Returns null when the account has no stored setting.
     */
    fun get(accountId: String) : LoyaltySetting?

    @Throws(CoreException::class)
    fun putProgram(accountId: String, program: LoyaltySetting)

    fun getProgramsByType(): Map<LoyaltyProgram, List<String>>

}
