/*
 * Serialized wrapper that pairs the settings map with the clock time of its save.
 */
package com.albedor.scd.app.loyalty.settings;

import com.albedor.scd.app.loyaltypay.model2.LoyaltySetting;

class PaySettings(val settings: MutableMap<String, LoyaltySetting>, private val timestamp: Long)
