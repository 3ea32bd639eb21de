package com.albedor.scd.app.core.util;

import com.google.common.base.Preconditions;

import java.util.HashMap;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Provides human readable names for locale.
 * <p>
 * The class is thread safe.
 */
public final class LocaleNames {
    /**
     * Written only in the constructor; after that it is only read, and getInstance is
     * synchronized.
     */
    private final Logger logger = LoggerFactory.getLogger(LocaleNames.class);

    private final java.util.Map<java.lang.String, Locale> countryLocales;

    private static LocaleNames instance = null;

    private LocaleNames() {
        countryLocales = new HashMap<>();
        // Each country is stored under both its alpha-3 and alpha-2 code, so "CHE" and "CH" map to
        // the same Locale. All keys are upper case.
        for (String iso2 : Locale.getISOCountries()) {
            Locale locale = new Locale("", iso2);
            countryLocales.put(locale.getISO3Country().toUpperCase(), locale);
            countryLocales.put(locale.getCountry().toUpperCase(), locale);
        }
    }

    /**
     * Gets the singleton instance.
     *
     * @return The singleton instance
     */
    public static synchronized LocaleNames getInstance() {

        if (instance == null) {
            instance = new LocaleNames();
        }
        return instance;
    }

    /**
     * Gets the country name based on its two or three letter ISO code.
     *
     * @param isoCode The two or three letter country code as defined in ISO 3166-1
     * @return the country name or null in case the name could not be determined
     */
    public java.lang.String getCountryName(java.lang.String isoCode) {

        // A null or empty code throws here instead of returning null.
        Preconditions.checkNotNull(isoCode);
        Preconditions.checkArgument(!isoCode.isEmpty());

        // The code is looked up exactly as given; only upper-case keys exist in the map.
        Locale countryCodeLocale = this.countryLocales.get(isoCode);

        if (countryCodeLocale == null) {
            logger.error("Could not get locale for '{}'. Null is returned.", isoCode);
            return null;
        }

        // The name is given in the device's default display locale.
        return countryCodeLocale.getDisplayCountry();
    }
}
