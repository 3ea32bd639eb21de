/*
 * Turns a CountryCode into a country display name in the default locale, using a Locale with an
 * empty language and that region.
 */
package com.albedor.tpmw.core.app.presentation.util;

import com.albedor.tpmw.core.common.CountryCode;

import java.util.Locale;

public final class CountryNames {

  public static final CountryNames INSTANCE = new CountryNames();

  private CountryNames() {}

  public static final String getCountryName(CountryCode countryCode) {
    return new Locale("", countryCode.getValue()).getDisplayCountry(Locale.getDefault());
  }
}
