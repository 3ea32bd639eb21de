/*
 * Stores per-account loyalty pay settings as one JSON document in encrypted preferences, and
 * notifies registered observers after each change. Reads go through settingsMap, which parses the
 * stored JSON again on every access. Writes replace the whole document through saveSettings,
 * stamped with the Clock time.
 */
package com.albedor.scd.app.loyalty.settings;

import android.annotation.SuppressLint;

import com.google.gson.Gson;
import com.albedor.scd.app.loyaltypay.model2.LoyaltyProgram;
import com.albedor.scd.app.loyaltypay.model2.LoyaltySetting;
import com.albedor.tpmw.core.device.Clock;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.common.observer.Subject;
import com.albedor.tpmw.storage.EncryptedPreferences;

class DefaultPaySettingsRepository(
    private val prefs: EncryptedPreferences,
    private val timeProvider: Clock
) : Subject<PaySettingsObservable.PaySettingsObserver>(), PaySettingsRepository,
    PaySettingsObservable {

    val gson: Gson by lazy { Gson() }

    private fun loadSettings(): PaySettings? {
        // A missing key yields an empty string, which Gson parses to null; malformed JSON is also
        // turned into null, so corrupt data reads as no settings.
        val json = prefs.getString(PREF_KEY_PAY_SETTINGS, "") ?: ""
        return try {
            gson.fromJson(json, PaySettings::class.java)
        } catch (exc: Exception) {
            null
        }
    }

    /**
     * Each access returns a freshly parsed map or a new empty HashMap, so edits to it are not
     * stored until saveSettings is called.
     */
    val settingsMap: MutableMap<String, LoyaltySetting>
        get() = this.loadSettings()?.settings ?: HashMap()

    companion object {
        private const val PREF_KEY_PAY_SETTINGS = "loyaltyPaySettings"

        fun create(prefs: EncryptedPreferences, timeProvider: Clock): DefaultPaySettingsRepository {
            return DefaultPaySettingsRepository(prefs, timeProvider)
        }
    }

    @Throws(CoreException::class)
    override fun saveSettings(settings: MutableMap<String, LoyaltySetting>) {
        val wrapper = PaySettings(settings, timeProvider.timeMillis)
        val json = gson.toJson(wrapper)
        prefs.edit().putString(PREF_KEY_PAY_SETTINGS, json).apply()
        notifyObservers { it.onPaySettingsChanged() }
    }

    @SuppressLint("ApplySharedPref")
    override fun clear() {
        // Clears every entry in these preferences, not only the pay settings key, and commits
        // before notifying observers.
        prefs.edit().clear().commit()
        notifyObservers { it.onPaySettingsChanged() }
    }

    override operator fun get(accountId: String): LoyaltySetting? {
        return settingsMap[accountId]
    }

    @Throws(CoreException::class)
    override fun putProgram(accountId: String, program: LoyaltySetting) {
        // Adds or replaces the entry for accountId, then rewrites the whole document through
        // saveSettings, which notifies observers.
        val settings = settingsMap.toMutableMap()
        settings[accountId] = program
        saveSettings(settings)
    }

    override fun getProgramsByType(): Map<LoyaltyProgram, List<String>> {
        // Unsupported programs are dropped and the rest are grouped by each setting's own
        // accountId, not by the map key; for example, a1 and a2 on program P plus an unsupported
        // a3 give {P: [a1, a2]}.
        val settings = settingsMap
        return settings
            .filterValues { LoyaltyProgram.Companion.isSupported(it.loyaltyProgram) }
            .values
            .groupBy { it.loyaltyProgram }
            .mapValues { it.value.map { it.accountId } }
    }

}
